package com.sg.brironor.noad;

/**
 * Layout resource ids as inlined constants, pinned in res/values/public.xml so that they match the
 * packaged resource table.
 */
public final class R$layout {
    public static final int activity_splash = 2130903040;

    private R$layout() {
    }
}
