package com.jy.common.core.model;

/**
 * The product line the session is billed to; serialized as the client's "product_line".
 */
public class JyAccVpnConfigProductLine {
    private String type;
    private String version;

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
