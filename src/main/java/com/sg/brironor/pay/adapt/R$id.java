/*
 * Holds int IDs for views declared in layouts, such as buttons, text fields and ad containers, so
 * code can pass them to findViewById by name.
 */
package com.sg.brironor.pay.adapt;

/**
 * As with the other resource holders, each number must match the compiled resource table, and
 * readers copy it in at compile time.
 */
public final class R$id {
    public static final int ad_area1 = 2131165243;
    public static final int ad_bg = 2131165244;
    public static final int bg_mask = 2131165254;
    public static final int btn_cancel = 2131165261;

    public static final int btn_exit = 2131165263;
    public static final int desc_txt = 2131165283;
    public static final int green_btn = 2131165312;
    public static final int green_txt = 2131165313;
    public static final int iv_close = 2131165328;
    public static final int ll_ad_group = 2131165335;
    public static final int native_banner_ad_container = 2131165343;
    public static final int red_btn = 2131165361;
    public static final int red_txt = 2131165362;
    public static final int rl_root = 2131165367;
    public static final int tmp_content = 2131165428;

    private R$id() {
    }
}
