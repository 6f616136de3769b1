// Stand-in for the install-report client app.api.ApiClient, whose server is not here: it records what the app
// reports (channel, version, whether the debug config forces the report) and logs it; it sends nothing.
package app.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ApiClient {
    public static final List<String> recorded = new ArrayList<>();

    private ApiClient() {
    }

    public static void init(Context context, String channel, String version, boolean force) {
        String report = "install channel=" + channel + " version=" + version + " force=" + force;
        recorded.add(report);
        Log.d("ApiClient", report);
    }
}
