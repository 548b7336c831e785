package com.sg.brironor.pay;

import java.util.Map;

/**
 * Turns an ad's result into calls on the game's AdListener.
 */
public abstract class BaseAdHandler {
    public abstract void handleAdResult(int adResult, Map<String, Object> adResultMap, AdListener listener);
}
