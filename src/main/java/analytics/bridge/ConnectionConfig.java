package analytics.bridge;

/**
 * Ad event sent to the game over EventBus (GameBridgeActivity.adevent): port 0 = click, 3 = result; kind 0 = completed.
 */
public class ConnectionConfig {
    private final String name;
    private final String scheme;
    private final int kind;
    private final int port;
    private final int id;
    private final String path;
    private final String query;
    private final String host;
    private final String label;
    private final int state;

    public ConnectionConfig(String name, String scheme, int kind, int port, int id, String path, String query, String host, String label, int state) {
        this.name = name;
        this.scheme = scheme == null ? "" : scheme;
        this.kind = kind;
        this.port = port;
        this.id = id;
        this.path = path;
        this.query = query;
        this.host = host;
        this.label = label;
        this.state = state;
    }

    public String getName() { return name; }
    public String getScheme() { return scheme; }
    public int getKind() { return kind; }
    public int getPort() { return port; }
    public int getId() { return id; }
    public String getPath() { return path; }
    public String getQuery() { return query; }
    public String getHost() { return host; }
    public String getLabel() { return label; }
    public int getState() { return state; }

    @Override
    public String toString() {
        return name + "#" + scheme + "#" + kind + "#" + port + "#" + id + "#" + path + "#" + query + "#" + host + "#" + label + "#" + state;
    }
}
