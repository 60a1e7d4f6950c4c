/*
 * Drives the splash path under Robolectric: the SDKs are set up at launch, the splash requests its
 * ad, and once the ad is dismissed or missing the splash starts LoadSoActivity, which leads on to
 * the game screen. Most tests build the activity directly and idle the main looper, because the
 * vivo ad classes post every callback there, so the looper decides when each step runs. AppHost is
 * used where the whole launch path is checked.
 */
package com.Velnero.BlockCraft3D;

import static com.Velnero.BlockCraft3D.AppHost.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startInitialisesTheSdksAndOpensTheSplash() {
        // launch() opens the manifest's launcher intent, so this also proves the splash is the
        // entry point and the application is created first.
        Activity splash = new AppHost().launch();
        // idle() runs only what is due now: the ad's present callback, posted at once, runs, but
        // the dismissal posted 3000 ms later does not.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getApplication() instanceof app);
        assertTrue(said("VivoUnionSDK").contains("initSdk appId=" + app.APP_ID + " debug=false"));
        assertTrue(said("VivoAdManager").contains("init mediaId=YOUR_MEDIA_ID"));
        // onADPresent shows up here only because VOpenLog was enabled at start-up; while disabled
        // it drops every message.
        assertTrue("VOpenLog's log is on", said("zzz").contains("onADPresent"));
    }

    @Test
    public void splashAdShownThenDismissedMovesOnToLoadSo() {
        AppHost host = new AppHost();
        Activity splash = host.launch();
        // Checked straight after launch, with no idling, so the splash must request its ad during
        // its own start-up.
        assertTrue(said("VivoSplashAd").contains("loadAd positionId=YOUR_SPLASH_POSITION_ID fetchTimeout=3000"
                + " appTitle=像素大战 appDesc=娱乐休闲首选游戏 splashOrientation=2"));

        // At 2 s the 3000 ms dismissal has not fired, so only the splash is on the path; by 4 s it
        // has, and runFor opens the LoadSo intent that the splash started.
        host.runFor(Duration.ofSeconds(2));
        assertEquals(List.of(SplashActivity.class), host.path);
        host.runFor(Duration.ofSeconds(2));
        assertEquals(LoadSoActivity.class, host.path.get(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDismissedWhilePausedMovesOnAtTheNextResume() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause();
        // The dismissal fires during these 4 s while the splash is paused, yet no start is
        // recorded until resume() below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.resume();
        assertStartedLoadSo(splash.get());
    }

    @Test
    public void withNoSplashAdItMovesOnAtOnce() {
        // Replaces the media id set at start-up with null, which makes the ad manager report
        // itself uninitialised, so loadAd posts onNoAD and the idle below delivers it.
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertStartedLoadSo(splash);
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Back is consumed on the down event, and the up event does not finish the splash either.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void loadSoLeadsOnToTheGameScreen() {
        LoadSoActivity loadSo = Robolectric.buildActivity(LoadSoActivity.class).setup().get();

        Intent next = shadowOf(loadSo).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loadSo.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so call this once for each start that
     * is expected.
     */
    private static void assertStartedLoadSo(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadSoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
