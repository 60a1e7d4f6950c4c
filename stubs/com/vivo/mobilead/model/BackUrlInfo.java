package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's return link of a landing page. */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    @Override
    public String toString() {
        return backUrl + " " + btnName;
    }
}
