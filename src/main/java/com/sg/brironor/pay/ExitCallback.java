package com.sg.brironor.pay;

/**
 * Handed in by the game: exit() once the player confirms leaving, cancel() when the game stays.
 */
public interface ExitCallback {
    void exit();

    void cancel();
}
