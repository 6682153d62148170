/*
 * Describes a multi-network link setup as a tree of plain holders. The outer object carries an on
 * flag, a node address, a check section and a switch section. The check section groups three check
 * points, gateway, public and node, and each has its own on flag and method string. The nested
 * holders have only all-argument constructors, so each is built with every value at once and then
 * changed through setters. The outer holder starts with false and nulls, and no setter validates
 * or copies what it receives.
 */
package com.jy.common.core.model;

import java.util.List;

public class JyAccMultiNetLink {
    /**
     * False until setEnable is called; the nested sections keep their own enable flags, which are
     * read separately.
     */
    private boolean enable;
    private NetworkCheck networkCheck;
    private NetworkSwitch networkSwitch;
    /**
     * Kept as a raw string; no format check is done.
     */
    private String nodeAddress;

    /**
     * All five values must be passed to the constructor; the two ints take any value, including
     * zero or negative, and the two strings are stored unparsed.
     */
    public static class NetworkSwitch {
        private boolean enable;
        private int compareTimes;
        private int compareInterval;
        private String packetLossVSdelay;
        private String wifiVS4G;

        public NetworkSwitch(boolean enable, int compareTimes, int compareInterval, String packetLossVSdelay, String wifiVS4G) {
            this.enable = enable;
            this.compareTimes = compareTimes;
            this.compareInterval = compareInterval;
            this.packetLossVSdelay = packetLossVSdelay;
            this.wifiVS4G = wifiVS4G;
        }

        public void setEnable(boolean enable) { this.enable = enable; }
        public void setCompareTimes(int compareTimes) { this.compareTimes = compareTimes; }
        public void setCompareInterval(int compareInterval) { this.compareInterval = compareInterval; }
        public void setPacketLossVSdelay(String packetLossVSdelay) { this.packetLossVSdelay = packetLossVSdelay; }
        public void setWifiVS4G(String wifiVS4G) { this.wifiVS4G = wifiVS4G; }
        public boolean getEnable() { return this.enable; }
        public int getCompareTimes() { return this.compareTimes; }
        public int getCompareInterval() { return this.compareInterval; }
        public String getPacketLossVSdelay() { return this.packetLossVSdelay; }
        public String getWifiVS4G() { return this.wifiVS4G; }
    }

    public static class NetworkCheck {
        /**
         * Any of the three check points may be null, since neither the constructor nor the setters
         * test their arguments.
         */
        private GatewayCheckPoint gatewayCheckPoint;
        private PublicCheckPoint publicCheckPoint;
        private NodeCheckPoint nodeCheckPoint;
        
        public NetworkCheck(GatewayCheckPoint gatewayCheckPoint, PublicCheckPoint publicCheckPoint, NodeCheckPoint nodeCheckPoint) {
            this.gatewayCheckPoint = gatewayCheckPoint;
            this.publicCheckPoint = publicCheckPoint;
            this.nodeCheckPoint = nodeCheckPoint;
        }

        public void setGatewayCheckPoint(GatewayCheckPoint gatewayCheckPoint) { this.gatewayCheckPoint = gatewayCheckPoint; }
        public void setPublicCheckPoint(PublicCheckPoint publicCheckPoint) { this.publicCheckPoint = publicCheckPoint; }
        public void setNodeCheckPoint(NodeCheckPoint nodeCheckPoint) { this.nodeCheckPoint = nodeCheckPoint; }
        public GatewayCheckPoint getGatewayCheckPoint() { return this.gatewayCheckPoint; }
        public PublicCheckPoint getPublicCheckPoint() { return this.publicCheckPoint; }
        public NodeCheckPoint getNodeCheckPoint() { return this.nodeCheckPoint; }
    }

    /**
     * Same shape as GatewayCheckPoint: a flag, a method string and a port int; the port is not
     * range-checked, so values outside 0 to 65535 are kept.
     */
    public static class NodeCheckPoint {
        private boolean enable;
        private String method;
        private int port;

        public NodeCheckPoint(boolean enable, String method, int port) {
            this.enable = enable;
            this.method = method;
            this.port = port;
        }

        public void setEnable(boolean enable) { this.enable = enable; }
        public void setMethod(String method) { this.method = method; }
        public void setPort(int port) { this.port = port; }
        public boolean getEnable() { return this.enable; }
        public String getMethod() { return this.method; }
        public int getPort() { return this.port; }
    }

    public static class PublicCheckPoint {
        private boolean enable;
        private String method;
        /**
         * The caller's list itself is kept, not a copy, so later changes to it show through
         * getAddress, and a null list is returned as null.
         */
        private List<String> address;

        public PublicCheckPoint(boolean enable, String method, List<String> address) {
            this.enable = enable;
            this.method = method;
            this.address = address;
        }

        public void setEnable(boolean enable) { this.enable = enable; }
        public void setMethod(String method) { this.method = method; }
        public void setAddress(List<String> address) { this.address = address; }
        public boolean getEnable() { return this.enable; }
        public String getMethod() { return this.method; }
        public List<String> getAddress() { return this.address; }
    }
    
    /**
     * Built only through its three-argument constructor; getEnable uses the get prefix rather than
     * is, like every boolean getter in this file.
     */
    public static class GatewayCheckPoint {
        private boolean enable;
        private String method;
        private int port;

        public GatewayCheckPoint(boolean enable, String method, int port) {
            this.enable = enable;
            this.method = method;
            this.port = port;
        }

        public void setEnable(boolean enable) { this.enable = enable; }
        public void setMethod(String method) { this.method = method; }
        public void setPort(int port) { this.port = port; }
        public boolean getEnable() { return this.enable; }
        public String getMethod() { return this.method; }
        public int getPort() { return this.port; }
    }

    /**
     * These return the stored references directly, so changes made through a returned section
     * alter this object too.
     */
    public boolean getEnable() { return this.enable; }
    public NetworkCheck getNetworkCheck() { return this.networkCheck; }
    public NetworkSwitch getNetworkSwitch() { return this.networkSwitch; }
    public String getNodeAddress() { return this.nodeAddress; }

    public void setEnable(boolean enable) { this.enable = enable; }
    public void setNetworkCheck(NetworkCheck networkCheck) { this.networkCheck = networkCheck; }
    public void setNetworkSwitch(NetworkSwitch networkSwitch) { this.networkSwitch = networkSwitch; }
    public void setNodeAddress(String nodeAddress) { this.nodeAddress = nodeAddress; }
}
