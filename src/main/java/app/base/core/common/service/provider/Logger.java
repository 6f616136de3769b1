package app.base.core.common.service.provider;

import app.base.core.common.service.api.account.CDKeyDialog;

/** Login service: hands the account token to a listener. */
public interface Logger {
    void notifyAccount(CDKeyDialog listener);
}
