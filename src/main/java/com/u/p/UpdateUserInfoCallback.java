/*
 * Serves as the ParamCallback that UpdateUserInfoTask passes when count is 0. handle puts an empty
 * HashMap into params, then throws NullPointerException through throw null.
 */
package com.u.p;

import app.callback.ParamCallback;
import app.callback.RequestParams2;

import java.util.HashMap;

public class UpdateUserInfoCallback implements ParamCallback {
    public final UpdateUserInfoTask owner;

    public UpdateUserInfoCallback(UpdateUserInfoTask outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void handle(RequestParams2 params) {
        params.setParams(new HashMap<String, String>());
        throw null;
    }

}
