/*
 * No video is played: showAd posts start, completion and close back to back, and a second showAd
 * without a new loadAd reports onVideoError.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in for the vivo ad SDK's rewarded video: a loaded video plays once, through to its end at
 * once.
 */
public class VivoVideoAd {
    private static final String TAG = "VivoVideoAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + params);
        if (VivoAdManager.getInstance().isInitialised()) {
            loaded = true;
            handler.post(listener::onAdLoad);
        } else {
            handler.post(() -> listener.onAdFailed(VivoAdManager.NOT_INITIALISED));
        }
    }

    public void showAd(Activity activity) {
        Log.i(TAG, "showAd");
        if (!loaded) {
            handler.post(() -> listener.onVideoError("no video loaded"));
            return;
        }
        loaded = false;
        handler.post(listener::onVideoStart);
        handler.post(listener::onVideoCompletion);
        handler.post(listener::onVideoCloseAfterComplete);
    }
}
