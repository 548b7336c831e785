package com.sg.brironor.noad;

/**
 * View ids as inlined constants, pinned in res/values/public.xml so that they match the packaged
 * resource table.
 */
public final class R$id {
    public static final int splash_image = 2130968576;

    private R$id() {
    }
}
