/*
 * Shows a vivo splash ad at launch, then opens LoadSoActivity and finishes itself. onCreate calls
 * doInit, which builds the ad parameters in fetchSplashAd and passes them to loadAd, which creates
 * and loads the ad. If no ad arrives, the listener moves on at once. After a dismissal it goes
 * through next(), which shares the canJump flag with onPause and onResume, so the jump happens
 * only while the activity is in the foreground.
 */
package com.Velnero.BlockCraft3D;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class SplashActivity extends Activity {
    private static final String TAG = "zzz";

    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    /**
     * Set true on each resume and false on each pause; a dismissal seen while it is false only
     * arms it, and the next resume makes the jump.
     */
    public boolean canJump = false;
    
    /**
     * Time the load started, in milliseconds, used to log how long the ad took to appear.
     */
    long start;

    private int mStartedCount = 0;
   
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        doInit();

    }

    protected void doInit() {
        fetchSplashAd(this);  //  获取开屏广告
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    /**
     * 获取广告
     * 这里设置请求超时的时候固定时间为3000毫秒
   
     */
    protected void fetchSplashAd(Activity activity) {

        builder = new SplashAdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout(3000);
        builder.setAppTitle("像素大战");
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setSplashOrientation(1); // 按需求更改此处的设置
        builder.setSplashOrientation(2);
        loadAd(this, mSplashAdListener);

    }

    /**
     * 加载广告
     */
    protected void loadAd(Activity activity,SplashAdListener listener){
        // Builds from the builder field, so fetchSplashAd must have set it first; start is taken
        // after loadAd returns.
        vivoSplashAd = new VivoSplashAd(activity,listener,builder.build());
        vivoSplashAd.loadAd();
        start = System.currentTimeMillis();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {

        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            VOpenLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            Log.e(TAG, "onNoAD: 没有广告："+error.getErrorMsg() );
            if(vivoSplashAd != null) {
                vivoSplashAd.close();
            }

            toNextActivity();
        }

        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            Log.e(TAG, "onADPresent: 广告展示成功");
            Log.e("adkakdkad",""+(System.currentTimeMillis()-start));
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
        }
    };

    /**
     * Example: dismissed while resumed, canJump is true and the jump happens now; dismissed while
     * paused, canJump becomes true and the following onResume calls next() again, which then
     * jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }

    }

    private void toNextActivity() {
        Intent intent = new Intent(this, LoadSoActivity.class);
        startActivity(intent);
        finish();
    }

  

    @Override
    protected void onPause() {
        super.onPause();
        
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
      
        if(canJump) {
            next();
        }
        canJump = true;
    }

  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Home and back are consumed so they cannot leave the splash screen; other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
