package com.vivo.unionsdk.session;

// Lets a new verification start a moment after the last one began.
public class AuthResetTask implements Runnable {
    private final AuthManager manager;

    public AuthResetTask(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AuthManager.setAuthenticating(manager, false);
    }
}
