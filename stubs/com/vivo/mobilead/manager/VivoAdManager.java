package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the vivo ad SDK's manager. Once initialised with a media id, the ad stand-ins serve
 * a plain house ad for every request; before that, every request fails with NOT_INITIALISED.
 */
public class VivoAdManager {
    public static final String NOT_INITIALISED = "VivoAdManager is not initialised with a media id";
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        this.mediaId = mediaId;
        Log.i("VivoAdManager", "init mediaId=" + mediaId);
    }

    public boolean isInitialised() {
        return mediaId != null;
    }

    /** The plain house ad: a solid block with a readable word on it. */
    public static View houseAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
