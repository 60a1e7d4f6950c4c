/*
 * backUrlInfo is only kept for toString; no landing page or return link is ever shown here.
 */
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's interstitial request parameters, made by its Builder. */
public class InterstitialAdParams {
    private final String positionId;
    private BackUrlInfo backUrlInfo;

    private InterstitialAdParams(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId + " backUrlInfo=" + backUrlInfo;
    }

    public static class Builder {
        private final InterstitialAdParams params;

        public Builder(String positionId) {
            params = new InterstitialAdParams(positionId);
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
        }

        public InterstitialAdParams build() {
            return params;
        }
    }
}
