/*
 * Checks the launch chain under Robolectric. SplashActivity asks only for the permissions not yet
 * held among phone state, storage and fine location. It swallows back and home while it waits, and
 * forwards to StartActivity on any answer, granted or denied, or at once when nothing is missing.
 * RequestPermissionsActivity forwards straight away, and StartActivity shows a bitmap background,
 * then finishes no sooner than two seconds later. Every forward is checked through the next
 * started intent and the activity finishing.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;

import com.sg.brironor.noad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    static final String START = "com.sg.brironor.statistics.StartActivity";

    /**
     * Consumes the next started intent, so any earlier intent, such as the permission dialog, must
     * be drained first.
     */
    static void assertForwardedToStart(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(START, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashAsksOnlyUngrantedPermissionsThenForwardsWhenRefused() {
        // With phone state already held, the request should name just the other two, in this
        // order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Nothing else has started while the answer is pending, so the splash is waiting.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A true return means the key is consumed, and the splash is still not finishing
        // afterwards.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());

        // Both permissions refused still forwards, so a refusal never blocks the game.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertForwardedToStart(splash);
    }

    @Test
    public void splashForwardsWhenTheUserGrants() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // A fresh application holds none of the three, so all three are asked for.
        assertEquals(3, request.requestedPermissions.length);
        shadowOf(splash).getNextStartedActivity(); // the permission dialog

        // Granted in the application too, so a re-check after the result agrees with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});
        assertForwardedToStart(splash);
    }

    @Test
    public void splashForwardsAtOnceWhenAllAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null request shows the splash asked nothing when all three were held.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertForwardedToStart(splash);
    }

    @Test
    public void requestPermissionsActivityForwardsToStartActivity() {
        RequestPermissionsActivity gate = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        assertForwardedToStart(gate);
    }

    @Test
    public void startActivityShowsBgAndFinishesAfterTwoSeconds() throws InterruptedException {
        long created = System.nanoTime();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.findViewById(R.id.splash_image).getBackground() instanceof BitmapDrawable);

        // The finish is driven by elapsed time, so the loop waits in real time. The 6 s cap makes
        // the test fail instead of hanging.
        while (!start.isFinishing() && System.nanoTime() - created < 6_000_000_000L) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.isFinishing());
        // Timed from before creation, so this proves at least 2 s passed before the finish.
        assertTrue(System.nanoTime() - created >= 2_000_000_000L);
    }
}
