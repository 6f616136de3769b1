package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

// One payment order as the game builds it (amount in fen).
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String extUid;
    private String uid;
    private String token;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private boolean withHoldPay;
    private boolean pushBySdk;
    private boolean amountInYuan;
    private final Map<String, Object> extraMap = new HashMap<>();

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getOrderAmount() { return orderAmount; }
    public String getVivoSignature() { return vivoSignature; }
    public String getNotifyUrl() { return notifyUrl; }
    public String getExtInfo() { return extInfo; }
    public String getExtUid() { return extUid; }
    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getTransNo() { return transNo; }
    public String getAccessOpenid() { return accessOpenid; }
    public String getCpAgreementNo() { return cpAgreementNo; }
    public boolean isWithHoldPay() { return withHoldPay; }
    public boolean isPushBySdk() { return pushBySdk; }
    public Map<String, Object> getExtraMap() { return extraMap; }

    public void setUid(String uid) { this.uid = uid; }
    public void setExtUid(String extUid) { this.extUid = extUid; }
    public void setToken(String token) { this.token = token; }
    public void setTransNo(String transNo) { this.transNo = transNo; }
    public void setWithHoldPay(boolean withHoldPay) { this.withHoldPay = withHoldPay; }
    public void setPushBySdk(boolean pushBySdk) { this.pushBySdk = pushBySdk; }

    // Old service apps read the amount in yuan: converts the fen amount once.
    public void unitConvert() {
        if (amountInYuan || TextUtils.isEmpty(orderAmount)) {
            return;
        }
        try {
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
            amountInYuan = true;
        } catch (NumberFormatException e) {
            // left as given
        }
    }

    // True when the order has a second (agreement) number to check before paying.
    public boolean hasSecondNum() {
        return !TextUtils.isEmpty(cpAgreementNo);
    }

    // Key under which the pay callback waits: the CP order number when the SDK pushes it, else the trans number.
    public String getCallbackKey() {
        return pushBySdk || TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpOrderNumber", cpOrderNo);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("orderAmount", orderAmount);
        map.put("vivoSignature", vivoSignature);
        map.put("notifyUrl", notifyUrl);
        map.put("expireTime", expireTime);
        map.put("extInfo", extInfo);
        map.put("extuid", extUid);
        map.put("uid", uid);
        map.put("token", token);
        map.put("transNo", transNo);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("withHoldPay", String.valueOf(withHoldPay));
        map.put("pushBySdk", String.valueOf(pushBySdk));
        for (Map.Entry<String, Object> e : extraMap.entrySet()) {
            map.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return map;
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + toMapParams();
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) { info.appId = v; return this; }
        public Builder setCpOrderNo(String v) { info.cpOrderNo = v; return this; }
        public Builder setProductName(String v) { info.productName = v; return this; }
        public Builder setProductDesc(String v) { info.productDesc = v; return this; }
        public Builder setOrderAmount(String v) { info.orderAmount = v; return this; }
        public Builder setVivoSignature(String v) { info.vivoSignature = v; return this; }
        public Builder setNotifyUrl(String v) { info.notifyUrl = v; return this; }
        public Builder setExpireTime(String v) { info.expireTime = v; return this; }
        public Builder setExtInfo(String v) { info.extInfo = v; return this; }
        public Builder setExtUid(String v) { info.extUid = v; return this; }
        public Builder setCpAgreementNo(String v) { info.cpAgreementNo = v; return this; }

        public Builder appendExtParams(String key, String value) {
            if (key != null) {
                info.extraMap.put(key, value);
            }
            return this;
        }

        public VivoPayInfo build() { return info; }
    }
}
