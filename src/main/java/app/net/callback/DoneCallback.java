package app.net.callback;

public interface DoneCallback {
    void onDone();
}
