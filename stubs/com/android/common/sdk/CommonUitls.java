// Stand-in for the maker's common SDK: answers the same online switches as CommonData.
package com.android.common.sdk;

public class CommonUitls {
    public static boolean getValue(int i) {
        return CommonData.getBValue(i);
    }
}
