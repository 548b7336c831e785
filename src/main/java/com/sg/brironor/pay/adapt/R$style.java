/*
 * Holds the single style ID used for dialogs.
 */
package com.sg.brironor.pay.adapt;

public final class R$style {
    public static final int MyDialogStyle = 2131558562;

    private R$style() {
    }
}
