// Stand-in for the maker's common SDK: online switch i is on when the system property
// "common.switch.i" is "true", off when unset.
package com.android.common.sdk;

public class CommonData {
    public static boolean getBValue(int i) {
        return Boolean.getBoolean("common.switch." + i);
    }

    public static boolean chushi2() {
        return getBValue(2);
    }
}
