/*
 * Collects the parts of one configuration: client, server, game info, multi-network link and
 * custom profile models, a SNI string list, and four sections typed as Object. Every field starts
 * null and is only changed by its setter. The getters return the stored references, so edits made
 * through them change this model.
 */
package com.jy.common.core.model;

import java.util.List;

public class JyAccVpnConfigModel {
    private List<String> SNI;
    private JyAccVpnConfigClientModel client;
    private JyAccCustomProfile customProfile;
    /**
     * The four Object-typed sections take any value, and callers must cast what the getters
     * return.
     */
    private Object delay_detection;
    private Object divertRuleset;
    private JyAccVpnConfigGameInfoModel gameinfo;
    private Object global_config;
    private Object http_filter;
    private JyAccMultiNetLink multiNetLink;
    private JyAccVpnConfigServerModel server;

    /**
     * Returns null until setClient is called, as the field has no initializer.
     */
    public JyAccVpnConfigClientModel getClient() {
        return this.client;
    }

    public JyAccCustomProfile getCustomProfile() {
        return this.customProfile;
    }

    public Object getDelay_detection() {
        return this.delay_detection;
    }

    public Object getDivertRuleset() {
        return this.divertRuleset;
    }

    public JyAccVpnConfigGameInfoModel getGameinfo() {
        return this.gameinfo;
    }

    public Object getGlobal_config() {
        return this.global_config;
    }

    public Object getHttp_filter() {
        return this.http_filter;
    }

    public JyAccMultiNetLink getMultiNetLink() {
        return this.multiNetLink;
    }

    public List<String> getSNI() {
        return this.SNI;
    }

    /**
     * Same rule as the other getters: null until setServer runs.
     */
    public JyAccVpnConfigServerModel getServer() {
        return this.server;
    }

    public void setClient(JyAccVpnConfigClientModel jyAccVpnConfigClientModel) {
        this.client = jyAccVpnConfigClientModel;
    }

    public void setCustomProfile(JyAccCustomProfile jyAccCustomProfile) {
        this.customProfile = jyAccCustomProfile;
    }

    public void setDelay_detection(Object delayDetection) {
        this.delay_detection = delayDetection;
    }

    public void setDivertRuleset(Object divertRuleset) {
        this.divertRuleset = divertRuleset;
    }

    public void setGameinfo(JyAccVpnConfigGameInfoModel jyAccVpnConfigGameInfoModel) {
        this.gameinfo = jyAccVpnConfigGameInfoModel;
    }

    public void setGlobal_config(Object globalConfig) {
        this.global_config = globalConfig;
    }

    public void setHttp_filter(Object httpFilter) {
        this.http_filter = httpFilter;
    }

    public void setMultiNetLink(JyAccMultiNetLink jyAccMultiNetLink) {
        this.multiNetLink = jyAccMultiNetLink;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear through
     * getSNI; null is stored as null.
     */
    public void setSNI(List<String> list) {
        this.SNI = list;
    }

    public void setServer(JyAccVpnConfigServerModel jyAccVpnConfigServerModel) {
        this.server = jyAccVpnConfigServerModel;
    }
}
