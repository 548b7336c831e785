package com.sg.brironor.pay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.common.sdk.PageUtils;

import java.util.Map;

/**
 * What every channel adapter shares: the game's activity, its config and products, the
 * application meta-data and the hand-over of a payment to the pay helper.
 */
public abstract class PayBase {
    public Activity activity;
    public PayConfig config;
    public Map<Integer, ProductInfo> products;

    public PayBase(Activity activity, PayConfig config) {
        this.activity = activity;
        this.config = config;
        this.products = config.products;
    }

    public ProductInfo getProduct(int productId) {
        return products.get(productId);
    }

    /**
     * The application meta-data named group + "." + key, or null when it is absent.
     */
    public String getMetaValue(String group, String key) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(group + "." + key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onPayStart() {
        PageUtils.log("PayBase", "pay start");
    }

    public void payByHelper(PayHelper helper, int productId, PayCallback callback) {
        helper.pay(productId, callback);
    }

    public abstract void payItem(int payState, int productId, PayCallback payCallback);

    public abstract void exitGame(ExitCallback exitCallback);

    public abstract String getChannelName();

    public abstract void releaseHelper();
}
