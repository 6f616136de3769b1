package app.base.core.common.service.api.account;

/** Receives the account token once it is known. */
public interface CDKeyDialog {
    void onResult(String token);
}
