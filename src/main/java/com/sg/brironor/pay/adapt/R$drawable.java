/*
 * Holds int IDs for drawable resources, one public static final field per image or shape, so that
 * code can name a drawable when it calls the Android resource APIs. The values are compile-time
 * constants, so any class that reads a field stores the number itself rather than a link back to
 * this class. The numbers rise in the same order as the field names, with gaps where other entries
 * sit between the listed ones.
 */
package com.sg.brironor.pay.adapt;

/**
 * Each value here has to stay equal to the ID held in the app's compiled resource table, or
 * lookups by these names would resolve to a different resource or to none.
 */
public final class R$drawable {
    public static final int button_close = 2131099733;
    public static final int close_btn = 2131099734;
    public static final int exit_bg = 2131099740;
    public static final int exit_close = 2131099741;
    public static final int exit_dialog_bg = 2131099742;
    public static final int exit_green = 2131099743;
    public static final int exit_red = 2131099744;
    public static final int exit_tips = 2131099745;
    public static final int f_jk_bg = 2131099746;
    public static final int f_jk_no = 2131099747;
    public static final int f_jk_yes = 2131099748;
    public static final int f_js_bg = 2131099749;
    public static final int f_js_btn = 2131099750;
    public static final int f_js_ct = 2131099751;
    public static final int f_js_no = 2131099752;
    public static final int f_js_title = 2131099753;
    public static final int f_mgg_bg = 2131099754;
    public static final int f_mgg_btn = 2131099755;
    public static final int f_nz_bg = 2131099756;
    public static final int f_nz_no = 2131099757;
    public static final int f_nz_yes = 2131099758;
    public static final int f_sr_bg = 2131099759;
    public static final int f_sr_ct = 2131099760;
    public static final int f_sr_ct_wz = 2131099761;
    public static final int f_sr_no = 2131099762;
    public static final int f_sr_no_wz = 2131099763;
    public static final int f_sr_yes = 2131099764;
    public static final int f_sr_yes_wz = 2131099765;
    public static final int hw_native_button_rounded_corners_shape = 2131099778;
    public static final int mb_close = 2131099781;
    public static final int mb_close1 = 2131099782;
    public static final int n_email_bg = 2131099783;
    public static final int n_email_close = 2131099784;
    public static final int n_email_icon = 2131099785;
    public static final int n_new = 2131099786;
    public static final int n_online = 2131099787;
    public static final int n_prize = 2131099788;
    public static final int n_sign = 2131099789;
    public static final int n_vip = 2131099790;
    public static final int new_x = 2131099791;
    public static final int op_btn_close = 2131099804;
    public static final int v_close = 2131099810;

    /**
     * A private constructor keeps the class as a holder of constants that is never instantiated.
     */
    private R$drawable() {
    }
}
