/*
 * The constructor posts ready and shown, or a failure, without any network request, and destroy()
 * only logs.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's banner: it loads when made, and its ad view is the house ad. */
public class VivoBannerAd {
    private final View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        Log.i("VivoBannerAd", "load " + params);
        Handler handler = new Handler(Looper.getMainLooper());
        if (VivoAdManager.getInstance().isInitialised()) {
            adView = VivoAdManager.houseAdView(activity);
            handler.post(listener::onAdReady);
            handler.post(listener::onAdShow);
        } else {
            adView = null;
            handler.post(() -> listener.onAdFailed(new VivoAdError(1, VivoAdManager.NOT_INITIALISED)));
        }
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        Log.i("VivoBannerAd", "destroy");
    }
}
