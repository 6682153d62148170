package com.jy.common.core.model;

/**
 * The node the tunnel connects to; serialized as the "server" section of the VPN config.
 */
public class JyAccVpnConfigServerModel {
    private String address;
    private int port;

    public String getAddress() {
        return this.address;
    }

    public int getPort() {
        return this.port;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
