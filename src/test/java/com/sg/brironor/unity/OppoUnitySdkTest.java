/*
 * Drives the adapter against a counting game center installed as GameCenterSDK.instance. The
 * player's age and the online switches come from system properties, which are cleared after each
 * test so they cannot leak. The tests cover start-up (login, age monitoring, the delayed notice,
 * the first-day record) and real-name failures. They also cover routing by pay state, a minor's
 * cap, exit and notice suppression.
 */
package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.sg.brironor.pay.ExitCallback;
import com.sg.brironor.pay.PayCallback;
import com.sg.brironor.pay.PayConfig;
import com.sg.brironor.pay.ProductInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OppoUnitySdkTest {
    /** The game center with a paid answer, and a count of what the adapter asked of it. */
    static class TestCenter extends GameCenterSDK {
        /**
         * When set, doSinglePay answers success at once instead of the default unpaid failure.
         */
        boolean paid;
        int logins, pays, leisure;

        @Override
        public void doLogin(Context context, ApiCallback callback) {
            logins++;
            // Calling super keeps the login result tied to whether init received an app secret.
            super.doLogin(context, callback);
        }

        @Override
        public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
            pays++;
            if (paid) callback.onSuccess("paid");
            else super.doSinglePay(activity, payInfo, callback);
        }

        @Override
        public void jumpLeisureSubject() {
            // Only counts, so a test can see whether the adapter opened the leisure subject.
            leisure++;
        }
    }

    /** Records what reaches the game. */
    static class Game implements PayCallback, ExitCallback {
        List<String> events = new ArrayList<>();

        public void paySuccess(int productId) { events.add("success " + productId); }
        public void payFail(int productId, String msg) { events.add("fail " + productId); }
        public void payCancel(int productId) { events.add("cancel " + productId); }
        public void exit() { events.add("exit"); }
        public void cancel() { events.add("cancel"); }
    }

    Activity activity;
    TestCenter center = new TestCenter();
    Game game = new Game();
    PayConfig config = new PayConfig();

    @Before
    public void setUp() {
        // At 30 the player is an adult: no play window, no payment caps, and no monitor task
        // posted.
        System.setProperty("gamecenter.age", "30");
        // Installed before any adapter is built, since getInstance returns this field.
        GameCenterSDK.instance = center;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config.products.put(1, new ProductInfo("gold", "100 gold", 600));
        // Prices are 600 and 1 fen; the price of 1 matters for the pay2 fallback below.
        config.products.put(2, new ProductInfo("gift", "a gift", 1));
    }

    @After
    public void tearDown() {
        System.clearProperty("gamecenter.age");
        System.clearProperty("common.switch.10");
        System.clearProperty("common.switch.19");
    }

    OppoUnitySdk start() {
        return new OppoUnitySdk(activity, config);
    }

    /**
     * Advances the paused main looper's clock, running every delayed post that falls due within
     * that time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startLogsInMonitorsTheAgeAndShowsTheNoticeAfterFourSeconds() {
        OppoUnitySdk sdk = start();
        assertEquals(1, center.logins);
        assertEquals(30, AntiAddictionUtils.age);
        // Nothing is shown before the delay has passed.
        assertNull(ShadowDialog.getLatestDialog());

        idle(4000);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice instanceof NoticeDialog);
        // The notice text is the OTHER_CONFIG meta-data value.
        assertEquals(sdk.getMetaValue("com.sg.brironor.unity", "OTHER_CONFIG"), shadowOf(notice).getMessage().toString());

        // Start-up records today's date, with the month 1-based, and firstIn = 1 in "kbzuser".
        SharedPreferences user = activity.getSharedPreferences("kbzuser", Context.MODE_PRIVATE);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), user.getInt("year", 0));
        assertEquals(today.get(Calendar.MONTH) + 1, user.getInt("month", 0));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), user.getInt("day", 0));
        assertEquals(1, user.getInt("firstIn", 0));
    }

    @Test
    public void loginFailureWithoutASecretAsksForRealNameAndRetries() {
        // Without the AppSecret meta-data, init gets no secret, so the login fails and the
        // real-name dialog appears.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("com.sg.brironor.unity.AppSecret");
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("去实名", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The retry logs in again, and since the secret is still missing it fails once more. The
        // old dialog is dismissed and a new one is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(2, center.logins);
        assertFalse(dialog.isShowing());
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void switch19AtAFirstStartSkipsRealName() {
        // With switch 19 on at a first start, there is no login at all, "kbzsmz" is stored as 1,
        // and the leisure subject is not opened.
        System.setProperty("common.switch.19", "true");
        OppoUnitySdk sdk = start();
        assertEquals(0, center.logins);
        assertEquals(1, activity.getSharedPreferences("kbzsmz", Context.MODE_PRIVATE).getInt("kbzsmz", 0));
        sdk.openLeisureSubject();
        assertEquals(0, center.leisure);
    }

    @Test
    public void failedRealNameToastsAndSchedulesTheExit() {
        // A non-numeric age makes the real-name lookup fail. The looper is never idled, so the
        // pending System.exit does not run and end the test JVM.
        System.setProperty("gamecenter.age", "unverified");
        start();
        assertEquals("实名认证失败！不允许游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(AntiAddictionUtils.handler.hasCallbacks(AntiAddictionUtils.exitTask));
    }

    @Test
    public void missingRealNameRecordIsMonitoredAsFifteen() {
        // With no real-name record the player counts as 15, a minor, so the limits apply.
        System.clearProperty("gamecenter.age");
        start();
        assertEquals(15, AntiAddictionUtils.age);
    }

    @Test
    public void gameCenterPaymentUnpaidFailsAndPaidSucceedsOnceThroughThePendingTask() {
        OppoUnitySdk sdk = start();
        // The unpaid answer reaches the game at once as a single failure.
        sdk.payItem(2, 1, game);
        assertEquals(List.of("fail 1"), game.events);

        game.events.clear();
        center.paid = true;
        // A paid answer does not reach the game at once. The success arrives after the pause,
        // resume and pause steps, exactly once, and without a third pay call.
        sdk.payItem(2, 1, game);
        assertTrue(game.events.isEmpty());
        sdk.pauseGame();
        idle(1000);
        sdk.resumeGame();
        sdk.pauseGame();
        idle(1000);
        assertEquals(List.of("success 1"), game.events);
        assertEquals(2, center.pays);
    }

    @Test
    public void payStateRoutesBetweenGameCenterAndHelper() {
        OppoUnitySdk sdk = start();
        sdk.payItem(1, 1, game); // no helper pay state (-1): forced to the game center
        assertEquals(1, center.pays);

        config.settings.put("payState", "1");
        config.settings.put("value", "2");
        // "value" is "2", which routes to the game center, so the count rises.
        sdk.payItem(99, 1, game); // 99 reads "value"
        assertEquals(2, center.pays);

        config.settings.put("pay2", "1");
        sdk.payItem(1, 1, game); // helper fails, pay2 falls back to the game center
        assertEquals(3, center.pays);
        sdk.payItem(1, 2, game); // a price of 1 takes no fallback
        config.settings.remove("pay2");
        // Without pay2, the helper's failure goes straight to the game and the game center is not
        // asked.
        sdk.payItem(1, 1, game);
        assertEquals(3, center.pays);
        // Each attempt ends in exactly one failure: the helper fails, and the game center answers
        // unpaid.
        assertEquals(List.of("fail 1", "fail 1", "fail 1", "fail 2", "fail 1"), game.events);
    }

    @Test
    public void paymentOverAMinorsLimitIsRefused() {
        OppoUnitySdk sdk = start();
        // Re-monitoring as 12 replaces the adult age. A price of 6000 fen is over the 5000 single
        // cap for under 16, so the payment is refused before the game center is asked.
        AntiAddictionUtils.startMonitoring(activity, 12);
        config.products.put(3, new ProductInfo("chest", "a chest", 6000));
        sdk.payItem(2, 3, game);
        assertEquals(List.of("fail 3"), game.events);
        assertEquals("你已超出限额，无法支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, center.pays);
    }

    @Test
    public void exitGameCancelsOnSwitch10AndExitsOtherwise() {
        OppoUnitySdk sdk = start();
        // With switch 10 off the game hears exit(); once it is on, cancel().
        sdk.exitGame(game);
        System.setProperty("common.switch.10", "true");
        sdk.exitGame(game);
        assertEquals(List.of("exit", "cancel"), game.events);
        assertEquals("oppo", sdk.getChannelName());
    }

    @Test
    public void noticeIsSkippedWhenEmptyOrNeverIsSet() {
        OppoUnitySdk sdk = start();
        // The looper is never idled, so the start-up notice, due after 4 s, has not appeared, and
        // an empty text shows nothing either.
        sdk.showNotice("");
        assertNull(ShadowDialog.getLatestDialog());

        sdk.showNotice("notice");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button stores "never" = 1, so the next showNotice opens no new dialog and
        // the latest one stays the same.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, activity.getSharedPreferences("oppoTop", Context.MODE_PRIVATE).getInt("never", 0));
        sdk.showNotice("notice");
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }
}
