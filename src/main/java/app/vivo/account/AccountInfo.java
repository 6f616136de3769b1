/*
 * Holds a token, openId and username for an account, each set through a plain setter.
 */
package app.vivo.account;

import app.base.core.common.service.api.account.AdCallback;
import app.strings.StringDecoder;

public class AccountInfo implements AdCallback {
    public String token;
    public String openId;
    public String username;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Joins decoded labels with each field followed by a quote and ends with a brace; a null
        // field prints as null.
        return StringDecoder.decode(new byte[]{}, 95) + username + '\'' +
                StringDecoder.decode(new byte[]{}, 162) + openId + '\'' +
                StringDecoder.decode(new byte[]{}, 109) + token + '\'' +
                '}';
    }
}
