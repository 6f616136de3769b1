/*
 * Service implementation that passes each non-null account listener to the shared AccountManager,
 * which queues it and later delivers a token; null is ignored.
 */
package app.vivo.bridge;

import com.razerdp.annotations.modules.ServiceImpl;

import app.vivo.account.AccountManager;
import app.base.core.common.service.api.account.CDKeyDialog;
import app.base.core.common.service.provider.Logger;

@ServiceImpl
public class VivoLoginServiceImpl implements Logger {

    @Override
    public void notifyAccount(CDKeyDialog listener) {
        if (listener == null) {
            return;
        }
        AccountManager.getInstance().addCallback(listener);
    }

}
