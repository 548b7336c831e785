// Stand-in for the channel SDK's callback type (sign-in and billing service).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
