package app.remote.config;

import org.json.JSONObject;

/** The remote config that config.remote.ConfigLoader fetches and decrypts, as its JSON. */
public class RemoteConfig {
    public final JSONObject json;

    public RemoteConfig(JSONObject json) {
        this.json = json;
    }
}
