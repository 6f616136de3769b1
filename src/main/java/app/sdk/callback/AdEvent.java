package app.sdk.callback;

/** Told the WeChat config once the social agent has it. */
public interface AdEvent {
    void onResult(String config);
}
