/*
 * Presents the house ad at once and dismisses it after a fixed 3000 ms whatever fetchTimeout says,
 * with no fetch; close() cancels both posts.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in for the vivo ad SDK's splash ad: the house ad is presented over the activity, then
 * dismissed SHOWN_MS later; close() drops what is still pending.
 */
public class VivoSplashAd {
    private static final long SHOWN_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.i("VivoSplashAd", "loadAd " + params);
        if (!VivoAdManager.getInstance().isInitialised()) {
            handler.post(() -> listener.onNoAD(new AdError(1, VivoAdManager.NOT_INITIALISED)));
            return;
        }
        handler.post(() -> {
            activity.addContentView(VivoAdManager.houseAdView(activity), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
        });
        handler.postDelayed(listener::onADDismissed, SHOWN_MS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
