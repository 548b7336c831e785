package com.sg.brironor.pay;

/**
 * Handed in by the game to hear how an ad ended.
 */
public interface AdListener {
    void click();

    void failed(String msg);
}
