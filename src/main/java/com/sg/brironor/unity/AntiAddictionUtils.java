/*
 * A process-wide gate for minors kept in static fields. startMonitoring stores the age and, for a
 * minor, starts a main-looper task that re-checks the play window every 60 s; a failed check shows
 * a toast and posts System.exit three seconds later. canPay and recordPayment share a per-month
 * running total in the "fcmPay" preferences. A later startMonitoring replaces the age for every
 * caller, and appContext must be set before a check runs, since the toast uses it.
 */
package com.sg.brironor.unity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.common.sdk.PageUtils;

import java.util.Calendar;

/**
 * The rules for minors: play only on Friday, Saturday and Sunday from 20:00 to 21:00, and capped
 * payments (in fen) per payment and per month. A player never monitored, or 18 or older, has no
 * limits.
 */
public class AntiAddictionUtils {
    public static Context appContext;
    /** The real-name age; -1 until monitoring starts. */
    public static int age = -1;
    /**
     * Bound to the main looper, so the checks, the toast and the exit all run on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable exitTask = () -> System.exit(0);
    /**
     * Re-posts itself on every run, so the chain repeats each minute until startMonitoring removes
     * it. It keeps re-posting even after an exit has been scheduled.
     */
    public static final Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            checkPlayTimeOrExit();
            handler.postDelayed(this, 60000);
        }
    };

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean isMinor() {
        return age >= 0 && age < 18;
    }

    public static void startMonitoring(Context context, int playerAge) {
        setAppContext(context);
        age = playerAge;
        // Clears any earlier chain, so a second call does not leave two chains running, and a call
        // for an adult stops an existing one.
        handler.removeCallbacks(monitorTask);
        // The first check comes a minute after start, not at once.
        if (isMinor()) handler.postDelayed(monitorTask, 60000);
        PageUtils.log("AntiAddiction", "monitoring age " + age);
    }

    public static boolean canPlayAt(Calendar time) {
        if (!isMinor()) return true;
        int day = time.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        // Hour 20 covers 20:00 to 20:59; at 21:00 the hour is 21 and play is refused.
        return weekend && time.get(Calendar.HOUR_OF_DAY) == 20;
    }

    public static void checkPlayTimeOrExit() {
        if (canPlayAt(Calendar.getInstance())) return;
        Toast.makeText(appContext, "未成年人仅可在周五、周六、周日20:00至21:00游戏，游戏即将退出", Toast.LENGTH_LONG).show();
        scheduleExit();
    }

    public static void scheduleExit() {
        // Every failed check posts the same shared Runnable, which lets a caller look for it with
        // hasCallbacks.
        handler.postDelayed(exitTask, 3000);
    }

    public static SharedPreferences payRecord(Context context) {
        return context.getSharedPreferences("fcmPay", Context.MODE_PRIVATE);
    }

    public static String monthKey() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1 (December gives "_12"); a new month reads
        // a fresh key whose total starts at 0.
        return "pay_" + now.get(Calendar.YEAR) + "_" + (now.get(Calendar.MONTH) + 1);
    }

    public static boolean canPay(Context context, int amount) {
        if (!isMinor()) return true;
        // Under 8, every amount is refused, even 1 fen.
        if (age < 8) return false;
        int single = age < 16 ? 5000 : 10000;
        int monthly = age < 16 ? 20000 : 40000;
        int total = payRecord(context).getInt(monthKey(), 0);
        // With age 12 and 15000 already recorded this month, 5000 passes (5000 <= 5000 and 20000
        // <= 20000), but a further 1 then fails.
        return amount <= single && total + amount <= monthly;
    }

    public static void recordPayment(Context context, int amount) {
        SharedPreferences record = payRecord(context);
        String key = monthKey();
        // Only adds to the month's total; canPay reads that total and never writes it.
        record.edit().putInt(key, record.getInt(key, 0) + amount).apply();
    }
}
