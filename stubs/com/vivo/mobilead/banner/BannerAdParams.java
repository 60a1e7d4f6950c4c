/*
 * refreshIntervalSeconds is only kept for toString here; nothing refreshes a banner, as the SDK's
 * interval would.
 */
package com.vivo.mobilead.banner;

/** Stand-in for the vivo ad SDK's banner request parameters, made by its Builder. */
public class BannerAdParams {
    private final String positionId;
    private int refreshIntervalSeconds;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId + " refreshIntervalSeconds=" + refreshIntervalSeconds;
    }

    public static class Builder {
        private final BannerAdParams params;

        public Builder(String positionId) {
            params = new BannerAdParams(positionId);
        }

        public void setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            params.refreshIntervalSeconds = refreshIntervalSeconds;
        }

        public BannerAdParams build() {
            return params;
        }
    }
}
