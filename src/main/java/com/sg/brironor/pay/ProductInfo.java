package com.sg.brironor.pay;

/**
 * One product the game sells; price is in fen, the unit of PayInfo's amount.
 */
public class ProductInfo {
    public String name;
    public String desc;
    public int price;

    public ProductInfo(String name, String desc, int price) {
        this.name = name;
        this.desc = desc;
        this.price = price;
    }
}
