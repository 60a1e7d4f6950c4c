package com.Velnero.BlockCraft3D;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs the app as Android would under Robolectric: it launches the manifest's launcher intent,
 * runs the main looper, and starts each activity that the one in front asks for, pausing it first
 * and stopping (and, once finished, destroying) it after. Its test is the app's start (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    final List<Class<?>> path = new ArrayList<>();
    ActivityController<? extends Activity> front;

    @Test
    public void start() {
        launch();
        runFor(Duration.ofSeconds(10));
        Log.i("AppHost", "went through " + path + "; in front: " + front.get() + " showing "
                + ((ViewGroup) front.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    Activity launch() {
        Application application = RuntimeEnvironment.getApplication();
        return open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /** Lets the app run for the given time, in steps of 100 ms. */
    void runFor(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
        }
    }

    private Activity open(Intent intent) {
        ActivityController<? extends Activity> previous = front;
        if (previous != null) {
            previous.pause();
        }
        try {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        path.add(front.get().getClass());
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return front.get();
    }

    /** The messages logged under the tag so far. */
    static List<String> said(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
