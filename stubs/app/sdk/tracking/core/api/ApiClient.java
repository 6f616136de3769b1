// Stand-in for the tracking SDK's API client, whose server is not here: it has had no answer from that server,
// and it is enabled only once an answer could arrive (never, here), so DeviceIdentity works its id out locally.
package app.sdk.tracking.core.api;

public final class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private String lastResponse;

    public static ApiClient getInstance() {
        return instance;
    }

    public String getLastResponse() {
        return lastResponse;
    }

    public boolean isEnabled() {
        return lastResponse != null;
    }
}
