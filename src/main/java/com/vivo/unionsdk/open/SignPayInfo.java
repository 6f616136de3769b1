package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

// A signing (withholding agreement) request.
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getCpAgreementNo() { return cpAgreementNo; }
    public void setCpAgreementNo(String cpAgreementNo) { this.cpAgreementNo = cpAgreementNo; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public boolean check() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("uid", uid);
        return map;
    }

    @Override
    public String toString() {
        return "SignPayInfo" + toMapParams();
    }
}
