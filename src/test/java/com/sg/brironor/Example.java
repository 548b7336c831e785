/*
 * Runs the whole flow as one Robolectric test and prints outcomes instead of asserting them. The
 * splash's permission request is answered, its forward is followed to the start screen, and the
 * test waits until that screen finishes. The SDK adapter is then built on that screen and driven
 * through payment, pause and resume, exit and the no-ad handler. The age property feeds the game
 * center's real-name lookup, so it has to be set before the adapter is built.
 */
package com.sg.brironor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sg.brironor.pay.AdListener;
import com.sg.brironor.pay.ExitCallback;
import com.sg.brironor.pay.PayCallback;
import com.sg.brironor.pay.PayConfig;
import com.sg.brironor.pay.ProductInfo;
import com.sg.brironor.statistics.NoAdAdHandler;
import com.sg.brironor.statistics.SplashActivity;
import com.sg.brironor.unity.OppoUnitySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/** The start: plays the Android host and the game around this library, printing each outcome. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // At 20 the player is not a minor, so neither the play window nor the payment caps apply.
        System.setProperty("gamecenter.age", "20"); // the signed-in player's real-name record: an adult

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        System.out.println("splash asks: " + Arrays.toString(asked.requestedPermissions));
        // Robolectric records the permission request as a started activity. Draining it here lets
        // the later getNextStartedActivity return the forward instead.
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        // Grants the permissions in the application as well as in the result array, so the app's
        // own permission checks also see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] allowed = new int[asked.requestedPermissions.length];
        Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash forwards to " + next.getComponent().getClassName() + ", finished: " + splash.isFinishing());

        // Builds whatever class the splash named, so the example follows the splash's real target.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The start screen finishes after a real delay, so the loop sleeps in wall-clock time and
        // idles the main looper until it is finishing.
        while (!screen.isFinishing()) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("start screen finished after its 2 s");

        PayConfig config = new PayConfig();
        config.products.put(1, new ProductInfo("gold", "100 gold", 600));
        config.products.put(2, new ProductInfo("gift", "a gift", 1));
        OppoUnitySdk sdk = new OppoUnitySdk(screen, config);
        // Moving the looper 4 s forward lets the delayed notice dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("channel " + sdk.getChannelName() + ", notice: " + shadowOf(notice).getMessage());

        // Pay state 2 for product 1 (600 fen) goes to the game center, which answers unpaid here,
        // so payFail is printed.
        sdk.payItem(2, 1, new PayCallback() {
            public void paySuccess(int productId) { System.out.println("paid " + productId); }
            public void payFail(int productId, String msg) { System.out.println("pay failed " + productId + ": " + msg); }
            public void payCancel(int productId) { System.out.println("pay cancelled " + productId); }
        });
        sdk.pauseGame();
        sdk.resumeGame();
        System.out.println("paused and resumed");
        // Switch 10 is unset, so exit() is the callback that runs.
        sdk.exitGame(new ExitCallback() {
            public void exit() { System.out.println("exit confirmed"); }
            public void cancel() { System.out.println("exit cancelled"); }
        });
        // Any result other than 2 calls failed with "no ad!".
        new NoAdAdHandler().handleAdResult(1, new HashMap<>(), new AdListener() {
            public void click() { System.out.println("ad clicked"); }
            public void failed(String msg) { System.out.println("ad failed: " + msg); }
        });
    }
}
