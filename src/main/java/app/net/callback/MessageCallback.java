package app.net.callback;

public interface MessageCallback {
    void onMessage(String message);
}
