/*
 * These values are only printed by toString, which the splash test matches in full; no request or
 * splash screen uses them.
 */
package com.vivo.mobilead.splash;

/** Stand-in for the vivo ad SDK's splash ad request parameters, made by its Builder. */
public class SplashAdParams {
    private final String positionId;
    private int fetchTimeout;
    private String appTitle;
    private String appDesc;
    private int splashOrientation;

    private SplashAdParams(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId + " fetchTimeout=" + fetchTimeout + " appTitle=" + appTitle
                + " appDesc=" + appDesc + " splashOrientation=" + splashOrientation;
    }

    public static class Builder {
        private final SplashAdParams params;

        public Builder(String positionId) {
            params = new SplashAdParams(positionId);
        }

        public void setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            params.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            params.appDesc = appDesc;
        }

        public void setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
