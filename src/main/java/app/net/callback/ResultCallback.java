package app.net.callback;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(int code, String event, String result, HashMap<String, Object> map);
}
