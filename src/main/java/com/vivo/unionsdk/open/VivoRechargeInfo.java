package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

// A recharge of the player's balance.
public class VivoRechargeInfo {
    private String transNo;
    private String orderAmount;

    public String getTransNo() { return transNo; }
    public void setTransNo(String transNo) { this.transNo = transNo; }
    public void setOrderAmount(String orderAmount) { this.orderAmount = orderAmount; }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("transNo", transNo);
        map.put("orderAmount", orderAmount);
        return map;
    }
}
