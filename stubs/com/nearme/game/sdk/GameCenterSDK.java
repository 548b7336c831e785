// Stand-in for the channel's game center SDK, a sign-in and billing service that is not rebuilt
// here. Login needs the secret handed to init; the player's real-name record is the age in the
// system property "gamecenter.age"; a payment always answers unpaid.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";
    public static GameCenterSDK instance = new GameCenterSDK();
    public static String appSecret;

    /** The player's answer to the exit confirmation. */
    public interface ExitListener {
        void exit();
    }

    public static void init(String secret, Context context) {
        appSecret = secret;
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (appSecret == null || appSecret.isEmpty()) {
            callback.onFailure("not initialised with an app secret", 1004);
        } else {
            callback.onSuccess("login");
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        String age = System.getProperty("gamecenter.age");
        if (age == null) {
            callback.onFailure("no real-name record", 1012);
            return;
        }
        try {
            callback.onSuccess(String.valueOf(Integer.parseInt(age.trim())));
        } catch (NumberFormatException e) {
            callback.onFailure("real-name verification failed", 1013);
        }
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        callback.onFailure("unpaid", 1004);
    }

    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject: nothing to open here");
    }

    public void onExit(Activity activity, ExitListener listener) {
        listener.exit();
    }
}
