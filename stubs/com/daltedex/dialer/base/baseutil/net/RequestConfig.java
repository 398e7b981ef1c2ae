// Stand-in for the maker's base library: the network settings the host app hands over.
package com.daltedex.dialer.base.baseutil.net;

/**
 * Copies the builder's five settings into final fields; webviewUserAgent keeps nothing, and
 * settings left unset stay false, null or 0.
 */
public class RequestConfig {
    public final boolean isDebugServer;
    public final boolean isAdDebugServer;
    public final String debugServer;
    public final int debugPort;
    public final boolean supportGzip;

    private RequestConfig(RequestConfigBuilder builder) {
        isDebugServer = builder.isDebugServer;
        isAdDebugServer = builder.isAdDebugServer;
        debugServer = builder.debugServer;
        debugPort = builder.debugPort;
        supportGzip = builder.supportGzip;
    }

    @Override
    public String toString() {
        return "RequestConfig{debugServer=" + isDebugServer + ", adDebugServer=" + isAdDebugServer
                + ", " + debugServer + ":" + debugPort + ", gzip=" + supportGzip + "}";
    }

    public static class RequestConfigBuilder {
        private boolean isDebugServer;
        private boolean isAdDebugServer;
        private String debugServer;
        private int debugPort;
        private boolean supportGzip;

        public RequestConfigBuilder isDebugServer(boolean debugServer) {
            isDebugServer = debugServer;
            return this;
        }

        public RequestConfigBuilder isAdDebugServer(boolean adDebugServer) {
            isAdDebugServer = adDebugServer;
            return this;
        }

        public RequestConfigBuilder debugServer(String host) {
            debugServer = host;
            return this;
        }

        public RequestConfigBuilder debugPort(int port) {
            debugPort = port;
            return this;
        }

        public RequestConfigBuilder supportGzip(boolean gzip) {
            supportGzip = gzip;
            return this;
        }

        public RequestConfigBuilder webviewUserAgent(String userAgent) {
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
