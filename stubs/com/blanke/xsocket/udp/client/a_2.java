// Stand-in for XSocket (not served by any registry): UdpClientConfig (obfuscated a_2), built with
// its nested Builder b_2: c(port) = setLocalPort, a() = build. Local port 0 (the default) lets the
// system pick a free port.
package com.blanke.xsocket.udp.client;

public class a_2 {

    private final int localPort;

    a_2(int localPort) {
        this.localPort = localPort;
    }

    public int getLocalPort() {
        return localPort;
    }

    /** UdpClientConfig.Builder. */
    public static class b_2 {

        private int localPort = 0;

        public b_2() {
        }

        /** setLocalPort. */
        public b_2 c(int port) {
            localPort = port;
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2(localPort);
        }
    }
}
