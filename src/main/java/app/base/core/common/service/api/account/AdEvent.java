package app.base.core.common.service.api.account;

/** Login events of the account service: signed in, signed out, sign-in cancelled. */
public interface AdEvent {
    void onVivoAccountLogin(String openId, String authToken, String name);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
