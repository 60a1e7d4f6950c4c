/*
 * showAd posts onAdShow even when load failed or was never called, and no ad is ever displayed.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's interstitial: load reports ready, showAd reports shown. */
public class VivoInterstitialAd {
    private static final String TAG = "VivoInterstitialAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        Log.i(TAG, "load " + params);
        if (VivoAdManager.getInstance().isInitialised()) {
            handler.post(listener::onAdReady);
        } else {
            handler.post(() -> listener.onAdFailed(new VivoAdError(1, VivoAdManager.NOT_INITIALISED)));
        }
    }

    public void showAd() {
        Log.i(TAG, "showAd");
        handler.post(listener::onAdShow);
    }
}
