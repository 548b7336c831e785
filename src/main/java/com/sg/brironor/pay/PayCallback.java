package com.sg.brironor.pay;

/**
 * The game's answer for one payment.
 */
public interface PayCallback {
    void paySuccess(int productId);

    void payFail(int productId, String msg);

    void payCancel(int productId);
}
