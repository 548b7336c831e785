// Stand-in for the analytics SDK: events are written to the Android log.
package com.leyou.channel.sdk;

import android.util.Log;

public class UmengUtils {
    public static void onEvent(String id) {
        Log.d("UmengUtils", id);
    }

    public static void onEvent(String id, String value) {
        Log.d("UmengUtils", id + ": " + value);
    }
}
