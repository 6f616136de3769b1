package com.vivo.mobilead.util.broadcast;

public interface MessageListener {
    void onMessage(BroadcastMessage message);
}
