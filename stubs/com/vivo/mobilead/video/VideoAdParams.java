package com.vivo.mobilead.video;

/** Stand-in for the vivo ad SDK's rewarded video request parameters, made by its Builder. */
public class VideoAdParams {
    private final String positionId;

    private VideoAdParams(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId;
    }

    public static class Builder {
        private final VideoAdParams params;

        public Builder(String positionId) {
            params = new VideoAdParams(positionId);
        }

        public VideoAdParams build() {
            return params;
        }
    }
}
