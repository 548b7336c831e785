package com.sg.brironor.ad;

/**
 * Names the game screen that SplashActivity starts once the permissions are answered.
 */
public class ll1l1IIIl1I {
    public static String MAIN_ACTIVITY = "com.sg.brironor.statistics.StartActivity";
}
