/*
 * Tests the game screen against a player view and vivo ad classes that log what they receive; each
 * assertion reads those log lines through AppHost.said, or reads toasts, dialogs and the content
 * view. Each test gets its own controller from the field below, with a "unity" extra that the
 * player echoes as its command line. setup() runs create, start and resume. Ad callbacks are
 * posted to the main looper, so every test idles it before checking, and timed steps are reached
 * with idleFor.
 */
package com.Velnero.BlockCraft3D;

import static com.Velnero.BlockCraft3D.AppHost.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;
import com.umeng.commonsdk.statistics.AnalyticsConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The argument is empty, with the trailing space kept: the Lockthree unlock carries no index,
     * unlike Lockfour, which carries the activity's index.
     */
    private static final String LOCKTHREE = "UnitySendMessage Hotbar Lockthree ";

    /**
     * JUnit makes a fresh test instance per test, so each test gets a new, not yet created
     * activity.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class).putExtra("unity", "-logFile"));

    @Test
    public void gameScreenHostsThePlayerAndHandsItWhatItGets() {
        // create() alone, so the content view, the title feature and focus are checked before
        // start and resume are reported.
        UnityPlayerActivity game = controller.create().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertTrue(game.mUnityPlayer.isFocused());
        controller.start().resume().visible();

        Intent again = new Intent("again");
        controller.newIntent(again);
        game.onLowMemory();
        controller.configurationChange(new Configuration());
        controller.windowFocusChanged(false);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0));
        controller.pause().stop().destroy();

        List<String> unity = said("Unity");
        // Matched with startsWith, because newIntent and configurationChanged also print their
        // argument's text.
        for (String call : new String[] {"created, unity=-logFile", "start", "resume", "newIntent " + again,
                "lowMemory", "configurationChanged", "windowFocusChanged false", "pause", "stop", "destroy"}) {
            assertTrue(call, unity.stream().anyMatch(line -> line.startsWith(call)));
        }
        // Only these four events are counted; the lifecycle calls above do not add injectEvent
        // lines.
        assertEquals("key-up, multiple, touch and generic motion", 4,
                unity.stream().filter(line -> line.startsWith("injectEvent")).count());
    }

    @Test
    public void onlyACriticalTrimReachesThePlayer() {
        UnityPlayerActivity game = controller.setup().get();

        // RUNNING_LOW is not passed on, but RUNNING_CRITICAL is; said() returns every Unity line
        // logged so far, so the second check holds only once the critical trim has logged
        // lowMemory.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(said("Unity").contains("lowMemory"));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(said("Unity").contains("lowMemory"));
    }

    @Test
    public void vivoLoginStoresTheTokenAndAsksForTheRealName() throws Exception {
        UnityPlayerActivity game = controller.setup().get();
        // The login result is posted to the main looper, and idling delivers it before the toast
        // and mUid are checked; mUid is private, hence the reflection.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast("登录成功"));
        Field uid = UnityPlayerActivity.class.getDeclaredField("mUid");
        uid.setAccessible(true);
        assertFalse(((String) uid.get(game)).isEmpty());
        assertTrue(said("VivoUnionSDK").contains("getRealNameInfo"));
    }

    @Test
    public void fiveSecondsInABottomBannerIsAddedAndAVideoRequested() {
        UnityPlayerActivity game = controller.setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // At 4 s the content view holds only the player and no video has been requested; after 2 s
        // more, at 6 s, the bottom banner and the video request have both appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, content.getChildCount());
        assertTrue(said("VivoVideoAd").isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View banner = content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner container holds exactly one child, the banner's ad view.
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.rl_banner_bottom)).getChildCount());
        assertTrue(said("VivoVideoAd").contains("loadAd positionId=YOUR_VIDEO_POSITION_ID"));
    }

    @Test
    public void eachGameAdCallFromAnyThreadReplacesTheBannerAndShowsAnInterstitial() throws Exception {
        UnityPlayerActivity game = controller.setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        int calls = 0;
        // Each Show method runs on a new thread and is joined, then the main looper is idled so
        // the work it posted to the UI thread is done. After call n the content view still holds
        // the player and one banner, n - 1 earlier banners have been destroyed and n shows are
        // logged; for example, after the third call that means 2 destroys and 3 shows.
        for (Runnable call : new Runnable[] {game::ShowStart, game::ShowPause, game::ShowSE, game::ShowDelete}) {
            Thread thread = new Thread(call);
            thread.start();
            thread.join();
            shadowOf(Looper.getMainLooper()).idle();
            calls++;
            assertEquals("the player and one banner", 2, content.getChildCount());
            assertEquals(calls - 1, said("VivoBannerAd").stream().filter("destroy"::equals).count());
            assertEquals(calls, said("aaa").stream().filter("广告展示成功"::equals).count());
        }
    }

    @Test
    public void aCompletedVideoUnlocksByIndexAndTheNextOneIsPreloaded() {
        UnityPlayerActivity game = controller.setup().get();
        // Six seconds covers the video request made at five seconds and its load, so the first
        // ShowVedio4 finds a loaded video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // ShowVedio4 sends this index with its unlock, giving Lockfour 2.
        game.index = "2";
        game.ShowVedio4();
        shadowOf(Looper.getMainLooper()).idle();
        // A loaded video plays only once, so each later show succeeds only because the previous
        // completion requested a new video, which the idle in between loads.
        game.ShowVedio3();
        shadowOf(Looper.getMainLooper()).idle();
        game.ShowVedio4();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("UnitySendMessage Hotbar Lockfour 2", LOCKTHREE, LOCKTHREE), sent());
        assertFalse(ShadowToast.showedToast("广告加载失败"));
    }

    @Test
    public void aVideoAskedForBeforeAnyLoadedFailsAndIsRequestedAgain() {
        UnityPlayerActivity game = controller.setup().get();

        // Before the five-second request nothing is loaded, so the show fails with a toast and no
        // unlock; a new request is made, and the idle loads it, so the second ShowVedio3 unlocks.
        game.ShowVedio3();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("广告加载失败"));
        assertTrue(sent().isEmpty());

        game.ShowVedio3();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(LOCKTHREE), sent());
    }

    @Test
    public void backOpensTheExitDialogAndConfirmFinishes() {
        UnityPlayerActivity game = controller.setup().get();
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The positive button confirms the exit; the idle runs anything the click posts before
        // finishing is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void cancellingTheExitDialogLeavesTheGameRunning() {
        UnityPlayerActivity game = controller.setup().get();

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the dialog and leaves the activity running.
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void umengIsSetUpAndEachResumeAndPauseReported() {
        controller.setup();
        // Static settings made during setup: initialised, the vivo channel, manual page mode and
        // sub-process events.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("vivo", UMConfigure.sChannel);
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertTrue(AnalyticsConstants.SUB_PROCESS_EVENT);

        // Umeng keeps the first application context that it is given, and records on a worker looper.
        SharedPreferences umeng = UMGlobalContext.getAppContext().getSharedPreferences("umeng_general_config", 0);
        // a_end_time is 0 after the resume report; one second of main-looper time later, the pause
        // report stores a positive value. Each check idles every looper first, so the worker's
        // write is done.
        idleAllLoopers();
        assertEquals("resume reported", 0, umeng.getLong("a_end_time", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause();
        idleAllLoopers();
        assertTrue("pause reported", umeng.getLong("a_end_time", -1) > 0);
    }

    /**
     * Idles each looper once, in turn; work that one looper posts to another whose turn has
     * already passed waits for the next call.
     */
    private static void idleAllLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    /**
     * Only the messages sent to the game, in log order; toList() gives a list that equals List.of
     * with the same items.
     */
    private static List<String> sent() {
        return said("Unity").stream().filter(line -> line.startsWith("UnitySendMessage")).toList();
    }
}
