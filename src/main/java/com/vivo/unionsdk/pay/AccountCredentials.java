package com.vivo.unionsdk.pay;

// The signed-in account's session as the pay page needs it.
public class AccountCredentials {
    private final String sessionId;
    private final String openId;
    private final String openToken;

    public AccountCredentials(String sessionId, String openId, String openToken) {
        this.sessionId = sessionId;
        this.openId = openId;
        this.openToken = openToken;
    }

    public String getSessionId() { return sessionId; }
    public String getOpenId() { return openId; }
    public String getOpenToken() { return openToken; }
}
