// Stand-in for the GDT plug-in's network options (module not part of this project): whether redirects are
// followed, and the connect and read timeouts in ms; built by its builder b.
package com.qq.e.comm.plugin.n;

public class c {
    public boolean followRedirects;
    public int connectTimeout;
    public int readTimeout;

    public static class b {
        private final c options = new c();

        public b a(boolean followRedirects) {
            options.followRedirects = followRedirects;
            return this;
        }

        public b a(int connectTimeout) {
            options.connectTimeout = connectTimeout;
            return this;
        }

        public b b(int readTimeout) {
            options.readTimeout = readTimeout;
            return this;
        }

        public c a() {
            return options;
        }
    }
}
