// Stand-in for the maker's common SDK: its log helpers write to the Android log.
package com.android.common.sdk;

import android.util.Log;

public class PageUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logs(String msg) {
        Log.d("PageUtils", msg);
    }
}
