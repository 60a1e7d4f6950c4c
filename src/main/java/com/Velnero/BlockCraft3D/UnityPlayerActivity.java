/*
 * Hosts the Unity player as the whole screen and forwards lifecycle, memory, focus and input
 * events to it, with vivo account, exit and ad calls and Umeng analytics around it. onCreate
 * builds the player and starts the vivo login; 5 seconds later it shows the bottom banner and
 * starts the first rewarded-video load. The public Show* methods post work to the UI thread
 * through the static act reference. Four of them rebuild the banner and load an interstitial,
 * which shows itself once it is ready; the other two play the rewarded video. When a video closes
 * after completing, a message to the Unity object Hotbar picks an unlock method from the index
 * field.
 */
package com.Velnero.BlockCraft3D;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerActivity extends Activity {
    /**
     * Static reference to the most recently created instance, set in onCreate; the Show* methods
     * post through it and the login callback uses it as the toast context.
     */
    private static UnityPlayerActivity act;
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    /**
     * Banner wrapper currently added to the content; displayBottomAd removes it from its parent
     * before adding a new one.
     */
    private RelativeLayout view;
    private RelativeLayout mRlBannerBottom;
    private VivoBannerAd mBottomVivoBannerAd;
    /**
     * Holds the auth token from the last login, not the open id; empty until a login succeeds.
     */
    private String mUid = "";
    private VivoVideoAd mVivoVideoAd;
    private VivoInterstitialAd mVivoInterstitialAd;
    public String TAG = "zzz";
    /**
     * True only between onAdLoad and the next requestVideoAd or load failure; playVideoAd shows
     * the video only while it is true.
     */
    private boolean isCanPlayVideo = false;
    /**
     * Created with the activity, so it posts to that thread's looper; used for the delayed ad
     * start and cleared in onDestroy.
     */
    private final Handler mHandler = new Handler();
    /**
     * Chooses the unlock message sent after a completed video: empty at first, set to "0" by
     * ShowVedio3.
     */
    public String index = "";

    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String openId, String authToken, String s2) {

            // The auth token is what gets stored as the uid; a real-name query follows each
            // successful login.
            mUid = authToken;
            Toast.makeText(act, "登录成功", Toast.LENGTH_SHORT).show();
            fillRealName();
        }

        @Override
        public void onVivoAccountLogout(int i) {

        }

        @Override
        public void onVivoAccountLoginCancel() {

        }
    };

    /**
     * Used only for interstitials: showing happens in onAdReady, so an interstitial appears as
     * soon as its load finishes rather than when showInterstitial returns.
     */
    private IAdListener mIAdListener = new IAdListener() {
        /**
         * 广告展示
         */
        @Override
        public void onAdShow() {
            Log.e("aaa","广告展示成功");
            VOpenLog.i(TAG, "onAdShow");
        }

        /**
         * 广告加载失败
         * @param vivoAdError 用于表示广告请求错误的错误码与错误信息
         */
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e("aaa","广告加载失败");
            VOpenLog.i(TAG, "reason: " + vivoAdError);
            Log.e(TAG, "onAdFailed2: interstitial:" + vivoAdError.getErrorMsg() + " code=" + vivoAdError.getErrorCode());

        }

        @Override
        public void onAdReady() {
            VOpenLog.i(TAG, "onAdReady");

            // Shows whichever interstitial showInterstitial created last, because each call
            // replaces this field.
            if (mVivoInterstitialAd != null) {
                mVivoInterstitialAd.showAd();
            }
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClick() {
           Log.e("aaa","广告被点击");
            VOpenLog.i(TAG, "onAdClick");
        }

        /**
         * 插屏关闭
         */
        @Override
        public void onAdClosed() {
            Log.e("aaa","广告关闭");
            VOpenLog.i(TAG, "onAdClosed");
        }
    };


    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        /**
         * 视频广告加载成功
         */
        @Override
        public void onAdLoad() {
            Log.v(TAG, "onAdLoad");
            isCanPlayVideo = true;
        }

        /**
         * 广告请求失败
         *
         * @param s 广告请求失败时的提示信息
         */
        @Override
        public void onAdFailed(String s) {
            Log.e(TAG, "video onAdFailed2: "+"广告请求失败：" + s);
            isCanPlayVideo = false;
        }

        /**
         * 视频广告开始播放
         */
        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
            // Preloads the next video as soon as this one starts; requestVideoAd clears
            // isCanPlayVideo until the new load reports back.
            requestVideoAd();
        }

        /**
         * 视频广告播放完成
         */
        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "onVideoCompletion");
        }

        /**
         * 视频广告播放错误
         *
         * @param s 错误信息
         */
        @Override
        public void onVideoError(String s) {
            Log.v(TAG, "onVideoError");
        }

        /**
         * 视频广告关闭
         */
        @Override
        public void onVideoClose(int i) {
            Log.v(TAG, "onVideoClose");
        }

        /**
         * 视频广告播放完成后关闭
         */
        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "onVideoCloseAfterComplete");
            // Example: index "0" sends Lockthree with an empty argument; any other value,
            // including the initial empty string, sends Lockfour with index as the argument.
            if ("0".equals(index))
            {
                UnityPlayer.UnitySendMessage("Hotbar", "Lockthree", "");
            }
            else
            {
                UnityPlayer.UnitySendMessage("Hotbar", "Lockfour", index);
            }
        }

        /**
         * 在指定时间内广告请求（广告过多）
         */
        @Override
        public void onFrequency() {
            Log.v(TAG, "onFrequency 广告请求过于频繁");
        }

        /**
         * 同一广告已经被请求的次数超过上限（同一广告请求超过上限）
         */
        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
        }

        @Override
        public void onNetError(String s) {
            Log.v(TAG, "onNetError");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The "unity" extra goes through the override hook and is written back before UnityPlayer
        // is constructed, so the player reads the adjusted value.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        act = this;
        // The player becomes the whole content view and takes focus so key events reach it;
        // banners are later added on top of it.
        mUnityPlayer = new UnityPlayer(this);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //调用登录接口，「可选接口」根据需求调用，不想给用户看到任何登录界面就可以不用调用
        VivoUnionSDK.login(act);
        // 设置账号监听器
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
        // Banner display and the first video load run 5000 ms after creation; onDestroy drops this
        // if it has not run yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayBottomAd();
                requestVideoAd();
            }
        },5000);
        // Umeng is started with channel "vivo" and manual page collection, and its session is
        // tracked in onPause and onResume.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * ShowStart, ShowPause, ShowSE and ShowDelete have the same body: each can be called from any
     * thread, and on the UI thread it rebuilds the banner and loads a new interstitial.
     */
    public void ShowStart()
    {
        Log.e("aaa","进来了1");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayBottomAd();
                showInterstitial();
            }
        });
    }

    public void ShowPause()
    {
        Log.e("aaa","进来了2");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayBottomAd();
                showInterstitial();
            }
        });
    }

    public void ShowSE()
    {
        Log.e("aaa","进来了3");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayBottomAd();
                showInterstitial();
            }
        });
    }

    public void ShowDelete()
    {  Log.e("aaa","进来了4");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayBottomAd();
                showInterstitial();
            }
        });
    }

    //注：视频广告播放完成后给unity发消息，由unity执行对应的解锁行为。
    public void ShowVedio3() {
        // index is set to "0" on the calling thread before the play request is posted, so the
        // completion callback sends Lockthree.
        Log.e("aaa","进来了5");
        index = "0";
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                playVideoAd();


            }
        });

    }

    /**
     * Leaves index as it is, so the completion message depends on whatever value index already
     * holds.
     */
    public void ShowVedio4()
    {
        Log.e("aaa","进来了6");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                playVideoAd();


            }
        });
    }

    /**
     * 提交实名信息接口封装
     */

    private void fillRealName() {
        // Both callbacks are empty, so the real-name result is not used anywhere.
        VivoUnionSDK
                .getRealNameInfo(UnityPlayerActivity.this, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isReal, int minor) {

                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                    }

                });
    }

    @Override protected void onNewIntent(Intent intent) {
        // Replace the stored intent so the player sees the latest one.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected void onDestroy ()
    {
        // The pending banner and video start is dropped; the player is torn down before the
        // activity's own destruction.
        mHandler.removeCallbacksAndMessages(null);
        // The player's own teardown runs before the activity's super.onDestroy.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    /**
     * Pauses the player after the activity; the Umeng pause pairs with the Umeng resume below for
     * session timing.
     */
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    /**
     * Start and stop are passed to the player after the activity's own handling.
     */
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Release memory when the system is running critically low
    @Override public void onTrimMemory (int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multi-key events go straight to the player; super.dispatchKeyEvent sends the others to
        // onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key-up goes to the player; onKeyDown passes it every key but back.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        Log.e(TAG, "进到退出");
        // Back opens the vivo exit dialog and the activity finishes only on confirm; returning
        // true means back never closes the activity directly.
        if(keyCode == KeyEvent.KEYCODE_BACK){//必须保留，拦截返回按键
            Log.e(TAG, "进到退出");
            //调用退出接口
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitConfirm() {
                  finish();
                }
            });
            return true;//拦截
        }
        // Other keys go to the player.
        return mUnityPlayer.injectEvent(event);//不拦截
    }
    /**
     * Touch and generic motion events go to the player unchanged, and its result is returned.
     */
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Returns the argument unchanged; a subclass can override it to rewrite the Unity command
     * line.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine; }
    
    /**
     * Must run on the UI thread because it changes views; the Show* methods post it there.
     */
    private void displayBottomAd() {
        Log.e(TAG, "displayBottomAd: ");
        // Each call replaces the banner: the previous ad is destroyed and its layout removed.
        if (mBottomVivoBannerAd != null) {
            mBottomVivoBannerAd.destroy();
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Inflated without a root, so the layout params come from addContentView below: full
        // width, content height, pinned to the bottom over the player.
        view = (RelativeLayout) LayoutInflater.from(UnityPlayerActivity.this).inflate(R.layout.activity_banner_bottom, null, false);
        mRlBannerBottom = view.findViewById(R.id.rl_banner_bottom);
        Log.e(TAG, "displayBottomAd: 11");
        mBottomVivoBannerAd = new VivoBannerAd(this,
                getBuilder().build(),
                new IAdListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow: banner");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.e(TAG, "onAdFailed1: banner"+" code="+vivoAdError.getErrorCode()+" msg:"+vivoAdError.getErrorMsg());
                    }

                    @Override
                    public void onAdReady() {
                        Log.e(TAG, "onAdReady: banner");
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
        Log.e(TAG, "displayBottomAd: 22");
        View adView = mBottomVivoBannerAd.getAdView();
        // When the SDK has no ad view yet, the empty container is still added and stays in place
        // until the next call.
        if (adView != null) {
            mRlBannerBottom.addView(adView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addContentView(view, params);
    }
    
    private BannerAdParams.Builder getBuilder() {
        // The banner position is reloaded every 15 seconds.
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        builder.setRefreshIntervalSeconds(15); // banner刷新时间
        return builder;
    }
    
    /**
     * Each call creates and loads a new interstitial and drops the reference to the previous one;
     * mIAdListener shows it when it is ready.
     */
    public void showInterstitial() {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
            mVivoInterstitialAd = new VivoInterstitialAd(this, builder.build(),
                    mIAdListener);
        mVivoInterstitialAd.load();
    }
    
    public void requestVideoAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POSITION_ID");
         mVivoVideoAd = new VivoVideoAd(this, builder.build(), mVideoAdListener);
        // The flag is cleared before loading, so playVideoAd cannot show the replaced ad while the
        // new one loads.
        isCanPlayVideo = false;
        mVivoVideoAd.loadAd();
    }

    public void playVideoAd() {
        // If no video has loaded, the user gets a toast and a new load starts; a later call plays
        // it once onAdLoad has set the flag.
        if (mVivoVideoAd != null && isCanPlayVideo) {
            Log.e(TAG, "playVideoAd: is not null");
            mVivoVideoAd.showAd(this);
        } else {
            Toast.makeText(this, "广告加载失败", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "playVideoAd: 本地没有广告");
            requestVideoAd();
        }
    }
    
}
