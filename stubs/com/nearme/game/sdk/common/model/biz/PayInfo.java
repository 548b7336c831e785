// Stand-in for the channel SDK's order description (sign-in and billing service).
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
    public String orderId;
    public String attach;
    public int amount;
    public String productName;
    public String productDesc;

    public PayInfo(String orderId, String attach, int amount) {
        this.orderId = orderId;
        this.attach = attach;
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
