package com.vivo.unionsdk.callback;

// Asks the server for the missed orders of the signed-in player.
public class MissOrderQueryTask implements Runnable {
    private final UnionSdkImpl owner;
    private final String token;

    public MissOrderQueryTask(UnionSdkImpl owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        UnionSdkImpl.getMissOrderManager(owner).postOrderInfo("", token);
    }
}
