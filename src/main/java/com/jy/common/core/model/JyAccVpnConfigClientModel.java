/*
 * Holds client settings as a flat set of fields, each with one getter and one setter that store
 * and return the value unchanged. Most fields start at zero, false or null; enableLwip starts true
 * and isUseMultiTunnel starts as a boxed false. Some accessors use camelCase names over snake_case
 * fields, such as getGroupId reading group_id and getLoginToken reading login_token, so the field
 * name and the accessor name differ for those properties.
 */
package com.jy.common.core.model;

public class JyAccVpnConfigClientModel {
    private int client_type;
    private int eventId;
    private String group_id;
    private String login_token;
    private int mode;
    /**
     * Stored as given with no range check, so zero or values above 65535 are kept.
     */
    private int networkReachablePort;
    private String network_way;
    private String password;
    private JyAccVpnConfigProductLine product_line;
    private String protocol;
    private String select_zone_flag;
    /**
     * Plain int, defaulting to zero when never set.
     */
    private int serverid;
    private String sn;
    /**
     * Both rate limits default to zero and accept negative values, since the setters assign
     * without checks.
     */
    private int total_down_rate_limit;
    private int total_up_rate_limit;
    private String tunId;
    private String username;
    /**
     * Boxed Boolean, so setUseMultiTunnel(null) is stored and getUseMultiTunnel then returns null;
     * unboxing that result throws NullPointerException.
     */
    private Boolean isUseMultiTunnel = false;
    /**
     * Starts at zero and takes any int through setSessionSize.
     */
    private int sessionSize = 0;
    private boolean enableSpeedCounter = false;
    private boolean ping_full_link = false;
    /**
     * The only flag here that starts true; a new instance has it on until setEnableLwip(false) is
     * called.
     */
    private boolean enableLwip = true;
    private boolean enableFineDivert = false;

    public int getClient_type() {
        return this.client_type;
    }

    public int getEventId() {
        return this.eventId;
    }

    public String getGroupId() {
        return this.group_id;
    }

    public String getLoginToken() {
        return this.login_token;
    }

    public int getMode() {
        return this.mode;
    }

    public int getNetworkReachablePort() {
        return this.networkReachablePort;
    }

    public String getNetwork_way() {
        return this.network_way;
    }

    public String getPassword() {
        return this.password;
    }

    public JyAccVpnConfigProductLine getProduct_line() {
        return this.product_line;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public String getSelect_zone_flag() {
        return this.select_zone_flag;
    }

    public int getServerid() {
        return this.serverid;
    }

    public int getSessionSize() {
        return this.sessionSize;
    }

    public String getSn() {
        return this.sn;
    }

    public int getTotal_down_rate_limit() {
        return this.total_down_rate_limit;
    }

    public int getTotal_up_rate_limit() {
        return this.total_up_rate_limit;
    }

    public String getTunId() {
        return this.tunId;
    }

    /**
     * Named getUseMultiTunnel while the field is isUseMultiTunnel, so the accessor and field names
     * differ.
     */
    public Boolean getUseMultiTunnel() {
        return this.isUseMultiTunnel;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isEnableFineDivert() {
        return this.enableFineDivert;
    }

    public boolean isEnableLwip() {
        return this.enableLwip;
    }

    public boolean isEnableSpeedCounter() {
        return this.enableSpeedCounter;
    }

    /**
     * The primitive boolean fields use the is prefix, unlike getUseMultiTunnel, which returns a
     * boxed Boolean through a get prefix.
     */
    public boolean isPing_full_link() {
        return this.ping_full_link;
    }

    public void setClient_type(int clientType) {
        this.client_type = clientType;
    }

    public void setEnableFineDivert(boolean enableFineDivert) {
        this.enableFineDivert = enableFineDivert;
    }

    public void setEnableLwip(boolean enableLwip) {
        this.enableLwip = enableLwip;
    }

    public void setEnableSpeedCounter(boolean enableSpeedCounter) {
        this.enableSpeedCounter = enableSpeedCounter;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setGroupId(String groupId) {
        this.group_id = groupId;
    }

    /**
     * Stores the token string as passed, including null or empty.
     */
    public void setLoginToken(String loginToken) {
        this.login_token = loginToken;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNetworkReachablePort(int networkReachablePort) {
        this.networkReachablePort = networkReachablePort;
    }

    public void setNetwork_way(String networkWay) {
        this.network_way = networkWay;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPing_full_link(boolean pingFullLink) {
        this.ping_full_link = pingFullLink;
    }

    /**
     * Keeps the passed product line reference itself, so later changes to that object are seen
     * here.
     */
    public void setProduct_line(JyAccVpnConfigProductLine jyAccVpnConfigProductLine) {
        this.product_line = jyAccVpnConfigProductLine;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSelect_zone_flag(String selectZoneFlag) {
        this.select_zone_flag = selectZoneFlag;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public void setSessionSize(int sessionSize) {
        this.sessionSize = sessionSize;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTotal_down_rate_limit(int totalDownRateLimit) {
        this.total_down_rate_limit = totalDownRateLimit;
    }

    public void setTotal_up_rate_limit(int totalUpRateLimit) {
        this.total_up_rate_limit = totalUpRateLimit;
    }

    /**
     * tunId is kept as a string, so any text, empty or null, is accepted.
     */
    public void setTunId(String tunId) {
        this.tunId = tunId;
    }

    public void setUseMultiTunnel(Boolean useMultiTunnel) {
        this.isUseMultiTunnel = useMultiTunnel;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
