package com.sg.brironor.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * What the game hands in: its products by id and its pay settings ("value", "pay2", "payState").
 */
public class PayConfig {
    public Map<Integer, ProductInfo> products = new HashMap<Integer, ProductInfo>();
    public Map<String, String> settings = new HashMap<String, String>();
}
