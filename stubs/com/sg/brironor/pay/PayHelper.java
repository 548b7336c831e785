// Stand-in for the pay library's helper, whose online settings and own pay pages are a service
// this project doesn't hold. Settings come from the game's PayConfig; a payment here answers unpaid.
package com.sg.brironor.pay;

import android.util.Log;

public class PayHelper {
    public PayBase payBase;
    public PayConfig config;

    public PayHelper(PayBase payBase, PayConfig config) {
        this.payBase = payBase;
        this.config = config;
    }

    /** The game's setting, null when unset. */
    public String getValue(String key) {
        return config.settings.get(key);
    }

    /** The setting "payState", -1 when unset. */
    public int getPayState() {
        String state = getValue("payState");
        return state == null ? -1 : Integer.parseInt(state);
    }

    public void pay(int productId, PayCallback callback) {
        Log.d("PayHelper", "pay " + productId + ": no pay page here, unpaid");
        callback.payFail(productId, "unpaid");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
