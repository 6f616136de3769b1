package com.vivo.unionsdk.session;

// The service changed the account state: a logout result for the game.
public class AccountStateTask implements Runnable {
    private final SdkManager manager;
    private final int state;

    public AccountStateTask(SdkManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        manager.onLogoutResult(state);
    }
}
