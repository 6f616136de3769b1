/*
 * Keeps one shared manager that connects account SDK events to listeners and queues callbacks
 * waiting for a token. registerLogin forwards each login, logout and cancel event to the listener
 * passed in and then to loginListener. addCallback queues a callback, and dispatchResult later
 * hands each queued callback the token and removes it.
 */
package app.vivo.account;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.base.core.common.service.api.account.AdEvent;
import app.base.core.common.service.api.account.CDKeyDialog;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.util.HandlerUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.concurrent.CopyOnWriteArrayList;

public class AccountManager {
    public CopyOnWriteArrayList<CDKeyDialog> pendingCallbacks = new CopyOnWriteArrayList<>();
    public AdEvent loginListener;
    public String token;

    /**
     * Creates the instance when the static field is still null, then returns it.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                instance = new AccountManager();
            }
        }
        return instance;
    }

    // 单例实例
    public static AccountManager instance;

    public void registerLogin(final Activity activity, final AdEvent listener) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authToken, String nickname) {
                // Builds an AccountInfo from the login values and passes it through storeAccount
                // before notifying listeners.
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 139) + authToken);
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setUsername(authToken);
                accountInfo.setToken(nickname);
                accountInfo.setOpenId(openid);
                storeAccount(accountInfo);
                if (listener != null) {
                    listener.onVivoAccountLogin(openid, authToken, nickname);
                }
                if (loginListener != null) {
                    loginListener.onVivoAccountLogin(openid, authToken, nickname);
                }

            }

            @Override
            public void onVivoAccountLogout(int i) {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 78) + i);
                if (listener != null) {
                    listener.onVivoAccountLogout(i);
                }
                if (loginListener != null) {
                    loginListener.onVivoAccountLogout(i);
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 185));
                if (listener != null) {
                    listener.onVivoAccountLoginCancel();
                }
                if (loginListener != null) {
                    loginListener.onVivoAccountLoginCancel();
                }

            }
        });
    }

    public void addCallback(CDKeyDialog callback) {
        // A callback already queued is not added twice, but each call still triggers another
        // dispatch.
        if (!pendingCallbacks.contains(callback)) {
            pendingCallbacks.add(callback);
        }
        // If the stored flag is true the token is delivered now; otherwise delivery waits 2000 ms,
        // and the field is read when the delayed task runs, so a setToken in between is seen.
        if (MmkvStore.getBoolean(StringDecoder2.decode(new byte[]{}, 82), false)) {
            dispatchResult(token);
        } else {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchResult(token);
                }
            }, 2000L);
        }
    }

    /**
     * Returns its argument unchanged.
     */
    public static AccountInfo storeAccount(AccountInfo accountInfo) {
        return accountInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void dispatchResult(String credential) {
        token = credential;
        // A null or empty credential falls back to the stored string, with empty as default, and
        // the result is also kept in token.
        if (credential == null || credential.isEmpty()) {
            token = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 53), "");
        }
        if (pendingCallbacks == null) {
            return;
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the loop
        // is allowed; each callback is called once and dropped, and null entries are dropped too.
        for (CDKeyDialog callback : pendingCallbacks) {
            if (callback != null) {
                callback.onResult(token);
            }
            pendingCallbacks.remove(callback);
        }
    }
}
