/*
 * Drives the static rules directly, with startMonitoring resetting the age for each case. The
 * "fcmPay" record persists between calls, so it is cleared between age bands, and the month key
 * ties the record to the current month.
 */
package com.sg.brironor.unity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionUtilsTest {
    Context context = RuntimeEnvironment.getApplication();

    /** Checks one band's single and monthly limits, recording payments up to the monthly one. */
    void assertLimits(int age, int single, int monthly) {
        AntiAddictionUtils.startMonitoring(context, age);
        assertTrue(AntiAddictionUtils.canPay(context, single));
        // One fen over the single cap fails even with an empty record.
        assertFalse(AntiAddictionUtils.canPay(context, single + 1));
        // For age 8 (5000 and 20000), four payments of 5000 are each allowed and then recorded,
        // reaching 20000. The loop assumes the monthly cap is a multiple of the single one.
        for (int paid = 0; paid < monthly; paid += single) {
            assertTrue(AntiAddictionUtils.canPay(context, single));
            AntiAddictionUtils.recordPayment(context, single);
        }
        // At the monthly cap, even 1 fen exceeds the total limit.
        assertFalse(AntiAddictionUtils.canPay(context, 1));
    }

    @Test
    public void paymentLimitsByAgeBand() {
        AntiAddictionUtils.startMonitoring(context, 7);
        assertFalse(AntiAddictionUtils.canPay(context, 1));
        assertLimits(8, 5000, 20000);
        // Without clearing, the 20000 left from age 8 would make the third 10000 payment of the
        // next band exceed 40000.
        context.getSharedPreferences("fcmPay", Context.MODE_PRIVATE).edit().clear().commit();
        assertLimits(16, 10000, 40000);

        AntiAddictionUtils.startMonitoring(context, 18);
        assertTrue(AntiAddictionUtils.canPay(context, 100000));
        // Set directly to mimic a player never monitored; -1 is not a minor, so nothing is capped.
        AntiAddictionUtils.age = -1;
        assertTrue(AntiAddictionUtils.canPay(context, 100000));
    }

    @Test
    public void minorsPlayOnlyFridayToSundayFrom20To21() {
        AntiAddictionUtils.startMonitoring(context, 15);
        Calendar friday2030 = new GregorianCalendar(2026, Calendar.DECEMBER, 18, 20, 30);
        assertTrue(AntiAddictionUtils.canPlayAt(friday2030));
        // 21:00 is refused because only hour 20 passes.
        assertFalse(AntiAddictionUtils.canPlayAt(new GregorianCalendar(2026, Calendar.DECEMBER, 18, 21, 0)));
        // This day is a Monday, outside Friday to Sunday.
        assertFalse(AntiAddictionUtils.canPlayAt(new GregorianCalendar(2026, Calendar.DECEMBER, 14, 20, 30)));

        AntiAddictionUtils.startMonitoring(context, 18);
        assertTrue(AntiAddictionUtils.canPlayAt(new GregorianCalendar(2026, Calendar.DECEMBER, 14, 10, 0)));
    }
}
