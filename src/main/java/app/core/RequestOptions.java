/*
 * Holds request flags that are fixed once built: callers set values on the nested Builder, call
 * build(), and the constructor copies the debug and cache flags into final fields.
 */
package app.core;

public final class RequestOptions {
    public final boolean debugMode;


    public final boolean useCache;

    public RequestOptions(Builder builder) {
        this.debugMode = builder.debugMode;
    
        this.useCache = builder.useCache;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public boolean getUseCache() {
        return useCache;
    }

    /**
     * Defaults apply when no setter is called, with debug off and cache on; disableCache and
     * disableFollowRedirects can only turn their flag off, never back on.
     */
    public static final class Builder {
        public boolean debugMode = false;
        public boolean useCache = true;
        public boolean useGzip = true;
        public boolean useRetry = true;
        public boolean followRedirects = true;
        public boolean verifySsl = true;
    
        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }
    
        public Builder disableCache() {
            this.useCache = false;
            return this;
        }
    
        public Builder disableFollowRedirects() {
            this.followRedirects = false;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
