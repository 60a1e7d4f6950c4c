package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK's rewarded video listener. */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoError(String reason);

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onFrequency();

    void onRequestLimit();

    void onNetError(String reason);
}
