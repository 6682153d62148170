/*
 * Bridges a native proxy engine to an Android VPN service: it subclasses the engine's client,
 * turns an acceleration config into the JSON the engine reads, and answers the engine's callbacks.
 * buildConfigJson fills typed config models from an AccModels.AccConfig and serializes them. It
 * then patches the JSON by pruning rate limits and by merging multi-link, split-flow and
 * five-tuple files read through AccHelper. The tun_builder_* callbacks record addresses, routes,
 * DNS servers, search domain and MTU on the shared service object, and tun_builder_establish
 * returns the descriptor of the opened tunnel. event_callback maps each engine event's mode to an
 * AccProxyType name and passes it to the service with a connection-status level; callbacks that
 * touch service check it for null first.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.jy.common.core.JyAccConnectionStatus;
import com.jy.common.core.model.JyAccCustomProfile;
import com.jy.common.core.model.JyAccMultiNetLink;
import com.jy.common.core.model.JyAccProxyConfig;
import com.jy.common.core.model.JyAccVpnConfigClientModel;
import com.jy.common.core.model.JyAccVpnConfigGameInfoModel;
import com.jy.common.core.model.JyAccVpnConfigModel;
import com.jy.common.core.model.JyAccVpnConfigProductLine;
import com.jy.common.core.model.JyAccVpnConfigServerModel;
import com.jy.qyproxy.core.JyAccProxyService;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;
import kotlin.text.StringsKt;

import net.qyproxy.vpn.QyProxyClient;
import net.qyproxy.vpn.SWIGTYPE_p_std__vectorT_std__string_t;
import net.qyproxy.vpn.VpnEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccVpnClient extends QyProxyClient implements Runnable {
    /**
     * Shared owner of the tunnel state and of logging; nearly every method reads or writes its
     * fields, and a null value turns those methods into failures or no-ops.
     */
    public JyAccProxyService service;
    /**
     * Volatile because run() polls it from its own thread while another thread clears it; once it
     * is false the loop ends within about one sleep interval.
     */
    public volatile boolean running = true;
    public boolean stopped = false;
    /**
     * Name of the AccProxyType whose config was last used; event_callback falls back to it for
     * CONFIG_VPN_FAILED events with no matching mode, and socket_protect uses it to look up the
     * config in service.accConfigMap.
     */
    public String lastAccFlag;

    public AccVpnClient(JyAccProxyService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Keep-alive loop that only logs once per second; clearing running is the sole way out,
        // because an interrupted sleep is caught, logged and the loop continues.
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                log("====>QyAccThread中断异常:" + e.getMessage(), false, false);
            }
            log("====>QyAccThread循环运行中...", true, true);
        }
        log("====>QyAccThread循环运行finished", false, false);
    }

    /**
     * Builds the engine config in two phases: typed models are filled and serialized, then the
     * resulting JSON is edited through org.json. It returns "{}" when service is null, and may
     * return null or empty if serialization yields nothing. If the editing phase throws, the
     * unedited serialized string is returned. The call also writes accConfig.useMultiTunnel back
     * into the caller's object.
     */
    public final String buildConfigJson(AccModels.AccConfig accConfig) {
        if (service == null) {
            return "{}";
        } else {
            JyAccVpnConfigModel jyAccVpnConfigModel = new JyAccVpnConfigModel();
            jyAccVpnConfigModel.setSNI(accConfig.sni);
            JyAccVpnConfigServerModel jyAccVpnConfigServerModel = new JyAccVpnConfigServerModel();
            jyAccVpnConfigServerModel.setAddress(accConfig.serverAddress);
            jyAccVpnConfigServerModel.setPort(accConfig.serverPort);
            jyAccVpnConfigModel.setServer(jyAccVpnConfigServerModel);
            JyAccMultiNetLink jyAccMultiNetLink = null;
            // The multi-link JSON is parsed only when multi-tunnel is requested and a payload
            // exists; parse errors go to logMultiTunnelConfig and the link stays null.
            if (accConfig.useMultiTunnel && !TextUtils.isEmpty(accConfig.multiNetLinkJson)) {
                jyAccMultiNetLink = JsonUtils.fromJson(accConfig.multiNetLinkJson, JyAccMultiNetLink.class, this::logMultiTunnelConfig);
            }
            if (jyAccMultiNetLink != null) jyAccMultiNetLink.setNodeAddress(accConfig.serverAddress);
            // Overwrites the caller's flag so later code sees multi-tunnel on only when a link was
            // parsed and reports itself enabled; a request with missing or disabled link data is
            // downgraded to false here.
            accConfig.useMultiTunnel = jyAccMultiNetLink != null && jyAccMultiNetLink.getEnable();
            jyAccVpnConfigModel.setMultiNetLink(jyAccMultiNetLink);

            JyAccVpnConfigClientModel jyAccVpnConfigClientModel = new JyAccVpnConfigClientModel();
            // With multi-tunnel active the reachable port is sent as 0; otherwise the configured
            // port is passed through.
            jyAccVpnConfigClientModel.setNetworkReachablePort(accConfig.useMultiTunnel ? 0 : accConfig.networkReachablePort);
            jyAccVpnConfigClientModel.setUseMultiTunnel(accConfig.useMultiTunnel);
            jyAccVpnConfigClientModel.setProtocol("UDP");
            jyAccVpnConfigClientModel.setGroupId(accConfig.groupId);
            jyAccVpnConfigClientModel.setLoginToken(accConfig.loginToken);
            jyAccVpnConfigClientModel.setUsername(accConfig.username);
            jyAccVpnConfigClientModel.setPassword(accConfig.password);
            jyAccVpnConfigClientModel.setClient_type(accConfig.clientType);
            // nextInt(10000000) yields 0..9999999, so the event id always has eight digits, from
            // 10000000 to 19999999.
            jyAccVpnConfigClientModel.setEventId(10000000 + new Random().nextInt(10000000));
            jyAccVpnConfigClientModel.setSn(accConfig.sn);
            // The mode defaults to -1 when accFlag is null or names no AccProxyType constant,
            // since valueOf then throws and the error is only logged.
            int mode = -1;
            try {
                mode = AccModels.AccProxyType.valueOf(accConfig.accFlag).getMode();
            } catch (Exception err) {
                log("====getAccModel==err:" + err.getMessage(), false, false);
            }
            jyAccVpnConfigClientModel.setMode(mode);
            jyAccVpnConfigClientModel.setServerid(accConfig.serverId);
            JyAccVpnConfigProductLine jyAccVpnConfigProductLine = new JyAccVpnConfigProductLine();
            jyAccVpnConfigProductLine.setType(accConfig.productLineType);
            jyAccVpnConfigProductLine.setVersion(accConfig.productLineVersion);
            jyAccVpnConfigClientModel.setProduct_line(jyAccVpnConfigProductLine);
            jyAccVpnConfigClientModel.setSelect_zone_flag(accConfig.selectZoneFlag);
            jyAccVpnConfigClientModel.setSessionSize(accConfig.sessionSize);
            jyAccVpnConfigClientModel.setEnableSpeedCounter(accConfig.enableSpeedCounter);
            jyAccVpnConfigClientModel.setPing_full_link(accConfig.pingFullLink);
            jyAccVpnConfigClientModel.setTotal_up_rate_limit(accConfig.totalUpRateLimit);
            jyAccVpnConfigClientModel.setTotal_down_rate_limit(accConfig.totalDownRateLimit);
            jyAccVpnConfigClientModel.setEnableLwip(accConfig.enableLwip);

            AccHelper accHelper;
            // The helper instance is fetched under the class lock, and its network-way value for
            // the application context is sent as network_way.
            synchronized (AccHelper.class) {
                accHelper = AccHelper.Companion.getInstance();
            }
            jyAccVpnConfigClientModel.setNetwork_way(accHelper.getNetworkWay(service.getApplicationContext()));
            jyAccVpnConfigClientModel.setEnableFineDivert(accConfig.enableFineDivert);
            jyAccVpnConfigModel.setClient(jyAccVpnConfigClientModel);

            JyAccVpnConfigGameInfoModel jyAccVpnConfigGameInfoModel = new JyAccVpnConfigGameInfoModel();
            jyAccVpnConfigGameInfoModel.setGame_id(accConfig.gameId);
            jyAccVpnConfigModel.setGameinfo(jyAccVpnConfigGameInfoModel);

            // Each optional JSON section below is parsed in its own try block, so a bad section is
            // logged and left unset without stopping the others.
            Map<String, Object> delayDetection = null;
            try {
                if (!TextUtils.isEmpty(accConfig.delayDetectionJson)) {
                    delayDetection = JsonUtils.fromJsonWithAdapter(
                            accConfig.delayDetectionJson, new DelayDetectionType(this));
                    // report_url is added to the delay-detection map only when both the URL and a
                    // parsed map exist; an empty delayDetectionJson skips the section entirely,
                    // URL included.
                    if (!TextUtils.isEmpty(accConfig.reportUrl) && delayDetection != null) {
                        delayDetection.put("report_url", accConfig.reportUrl);
                    }
                    jyAccVpnConfigModel.setDelay_detection(delayDetection);
                }
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                log("====setDelay_detection==err:" + e.getMessage(), false, false);
            }
            try {
                if (!TextUtils.isEmpty(accConfig.globalConfigJson)) {
                    jyAccVpnConfigModel.setGlobal_config(
                            JsonUtils.fromJsonWithAdapter(
                                    accConfig.globalConfigJson, new GlobalConfigType(this)));
                }
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                log("====setGlobal_config==err:" + e.getMessage(), false, false);
            }
            JyAccCustomProfile jyAccCustomProfile = new JyAccCustomProfile();
            // Unlike the other sections, the game config is parsed with no emptiness check; any
            // failure is logged, and the custom profile is still attached below with only the
            // proxy config set.
            try {
                jyAccCustomProfile.setQyproxy_game_config(
                        JsonUtils.fromJsonWithAdapter(
                                accConfig.proxyGameConfigJson, new ProxyGameConfigType(this)));
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                log("====setProxy_game_config==err:" + e.getMessage(), false, false);
            }
            JyAccProxyConfig jyAccProxyConfig = new JyAccProxyConfig(accConfig.proxyConfig);
            jyAccCustomProfile.setQyproxy_config(jyAccProxyConfig);
            jyAccVpnConfigModel.setCustomProfile(jyAccCustomProfile);
            // The divert ruleset is considered only with fine divert enabled; the JSON phase later
            // strips any divertRuleset key again when it is off.
            if (accConfig.enableFineDivert) {
                try {
                    if (!TextUtils.isEmpty(accConfig.divertRulesetJson)) {
                        jyAccVpnConfigModel.setDivertRuleset(JsonUtils.fromJsonWithAdapter(accConfig.divertRulesetJson, new MapTypeToken(this)));
                    }
                } catch (Exception e) {
                    JsonUtils.checkMissingTypeParameter(e);
                    log("====setDivertRuleset==err:" + e.getMessage(), false, false);
                }
            }
            try {
                if (!TextUtils.isEmpty(accConfig.httpFilterJson)) {
                    jyAccVpnConfigModel.setHttp_filter(
                            JsonUtils.fromJsonWithAdapter(
                                    accConfig.httpFilterJson, new ObjectMapTypeToken(this)));
                }
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                log("====setRefineSplitFlow==err:" + e.getMessage(), false, false);
            }
            // Serialization errors are passed to logConfigModelJson; an empty or null result skips
            // all of the JSON editing below.
            String configJson = JsonUtils.toJson(jyAccVpnConfigModel, this::logConfigModelJson);
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    JSONObject configJsonObj = new JSONObject(configJson);
                    // A negative rate limit means the key is dropped from client rather than sent,
                    // for example totalUpRateLimit = -1 removes total_up_rate_limit while a limit
                    // of 0 stays in place.
                    if (accConfig.totalUpRateLimit < 0 && configJsonObj.has("client")) {
                        configJsonObj.getJSONObject("client").remove("total_up_rate_limit");
                    }
                    if (accConfig.totalDownRateLimit < 0 && configJsonObj.has("client")) {
                        configJsonObj.getJSONObject("client").remove("total_down_rate_limit");
                    }
                    // Multi-link files are merged for every flag except QyPure; multiAreaLinks is
                    // added only when the main multi-link file also had content, and a file that
                    // is not a JSON array throws into the outer catch.
                    if (!AccModels.AccProxyType.QyPure.name().equals(accConfig.accFlag)) {
                        String mainMultiLinkConfigPath =
                                AccHelper.getInstance().getMainMultiLinkConfigPath(service.getApplicationContext());
                        String readMainMultiLinkConfigJson =
                                AccHelper.getInstance().readFile(mainMultiLinkConfigPath);
                        String othreMutliLinkConfigPath =
                                AccHelper.getInstance().getOtherMultiLinkConfigPath(service.getApplicationContext());
                        String readOtherMultiLinkConfigJson =
                                AccHelper.getInstance().readFile(othreMutliLinkConfigPath);
                        log("====readMainMultiLinkConfigJson:" + readMainMultiLinkConfigJson + "==readOtherMultiLinkConfigJson:" + readOtherMultiLinkConfigJson, false, false);
                        if (!TextUtils.isEmpty(readMainMultiLinkConfigJson)) {
                            configJsonObj.put("multiLink", new JSONArray(readMainMultiLinkConfigJson));
                            if (!TextUtils.isEmpty(readOtherMultiLinkConfigJson)) {
                                configJsonObj.put("multiAreaLinks", new JSONArray(readOtherMultiLinkConfigJson));
                            }
                        }
                    }
                    // QyPure reads its own split-flow file, and every other flag reads the shared
                    // acceleration split-flow file.
                    String accSplitFlowConfigPath;
                    if (!AccModels.AccProxyType.QyPure.name().equals(accConfig.accFlag)) {
                        accSplitFlowConfigPath = AccHelper.getInstance().getAccSplitFlowConfigPath(service.getApplicationContext());
                    } else {
                        accSplitFlowConfigPath = AccHelper.getInstance().getPureSplitFlowConfigPath(service.getApplicationContext());
                    }
                    String readAccSplitFlowConfigJson = AccHelper.getInstance().readFile(accSplitFlowConfigPath);
                    log(accConfig.accFlag + "==accSplitFlowConfigPath:" + accSplitFlowConfigPath + "==readAccSplitFlowConfigJson:" + readAccSplitFlowConfigJson, false, false);
                    JSONObject accSplitFlowConfigJsonObj = JsonUtils.toJsonObject(readAccSplitFlowConfigJson);
                    if (accSplitFlowConfigJsonObj != null) {
                        log(accConfig.accFlag + "==accSplitFlowConfigJsonObjSize:" + accSplitFlowConfigJsonObj.length(), false, false);
                        // Merges the split-flow file over the config: its top-level keys replace
                        // same-named keys in the result, except divertRuleset and http_filter,
                        // which always come from accConfig.
                        Iterator<String> accSplitFlowConfigJsonKeys = accSplitFlowConfigJsonObj.keys();
                        while (accSplitFlowConfigJsonKeys.hasNext()) {
                            String accSplitFlowConfigJsonKey = accSplitFlowConfigJsonKeys.next();
                            if ("divertRuleset".equals(accSplitFlowConfigJsonKey)) continue;
                            if ("http_filter".equals(accSplitFlowConfigJsonKey)) continue;
                            // The client object is merged key by key instead of being replaced, so
                            // fields set from accConfig survive unless the file names them;
                            // enableFineDivert is never taken from the file.
                            // getJSONObject("client") throws into the outer catch if the
                            // serialized config has no client object.
                            if ("client".equals(accSplitFlowConfigJsonKey)) {
                                JSONObject accSplitFlowConfigJsonClientJsonObj = accSplitFlowConfigJsonObj.optJSONObject(accSplitFlowConfigJsonKey);
                                JSONObject configJsonClientJsonObj = configJsonObj.getJSONObject("client");
                                if (accSplitFlowConfigJsonClientJsonObj != null) {
                                    Iterator<String> accSplitFlowConfigJsonClientKeys = accSplitFlowConfigJsonClientJsonObj.keys();
                                    while (accSplitFlowConfigJsonClientKeys.hasNext()) {
                                        String accSplitFlowConfigJsonClientKey = accSplitFlowConfigJsonClientKeys.next();
                                        if ("enableFineDivert".equals(accSplitFlowConfigJsonClientKey))
                                            continue;
                                        configJsonClientJsonObj.put(accSplitFlowConfigJsonClientKey, accSplitFlowConfigJsonClientJsonObj.get(accSplitFlowConfigJsonClientKey));
                                    }
                                }
                            } else if (!TextUtils.isEmpty(accSplitFlowConfigJsonKey)) {
                                // Empty key names are skipped; any other key, including one
                                // already present, is overwritten with the file's value.
                                configJsonObj.put(accSplitFlowConfigJsonKey, accSplitFlowConfigJsonObj.get(accSplitFlowConfigJsonKey));
                            }
                        }
                    }
                    String accMultiLinkFiveTupley =
                            AccHelper.getInstance().readFile(
                                    AccHelper.getInstance().getMultiLinkFiveTupleConfigPath(service.getApplicationContext()));
                    log(accConfig.accFlag + "==accMultiLinkFiveTupleJson:" + accMultiLinkFiveTupley, false, false);
                    JSONArray jsonArray = null;
                    // A blank or unparsable five-tuple file leaves jsonArray null; the parse error
                    // is handled here, so it does not abandon the rest of the editing.
                    if (accMultiLinkFiveTupley != null && !StringsKt.isBlank(accMultiLinkFiveTupley)) {
                        try {
                            jsonArray = new JSONArray(accMultiLinkFiveTupley);
                        } catch (Exception err) {
                            JsonUtils.checkMissingTypeParameter(err);
                            err.printStackTrace();
                        }
                    }
                    // HapAreaLinks is set only for a non-empty array, so a file holding "[]" adds
                    // nothing.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        configJsonObj.put("HapAreaLinks", jsonArray);
                    }
                    // Written last so that accConfig's value wins over anything merged above; when
                    // the flag is false, divertRuleset is also removed even if the model carried
                    // one.
                    configJsonObj.getJSONObject("client").put("enableFineDivert", accConfig.enableFineDivert);
                    if (!accConfig.enableFineDivert) {
                        configJsonObj.remove("divertRuleset");
                    }
                    log("[RefineDecision] gameId=" + accConfig.gameId + " profile=" + accConfig.enableFineDivert + " final=" + configJsonObj.getJSONObject("client").optBoolean("enableFineDivert"), false, false);
                    // The edited object replaces the serialized string only when every step above
                    // succeeded; otherwise the catch leaves the unedited JSON in configJson.
                    configJson = configJsonObj.toString();
                } catch (Exception err) {
                    log("====configModelJson==err:" + err.getMessage(), false, false);
                }
            }
            // The config carries login credentials, so only its size is logged
            service.log(accConfig,
                    "prepareConfigStr length:" + (configJson == null ? 0 : configJson.length()),
                    false,
                    false);
            return configJson;
        }
    }

    /**
     * Error sink passed to the multi-link parse; it prefixes and logs the message, and its Unit
     * result is null.
     */
    public final Unit logMultiTunnelConfig(String s) {
        log("====mutiTunnelConfig==:" + s, false, false);
        return null;
    }

    /**
     * Returns false without logging when service is null, otherwise sends the message through
     * logForAcc with no acc flag and returns true; isDebug and isBenchmark are passed through
     * unchanged.
     */
    public final boolean log(String msg, boolean isDebug, boolean isBenchmark) {
        if (service == null) {
            return false;
        }
        service.logForAcc(null, msg, isDebug, isBenchmark);
        return true;
    }

    /**
     * Error sink passed to the config serializer; it logs with a distinct prefix so serialization
     * problems can be told apart from parse problems.
     */
    public final Unit logConfigModelJson(String s) {
        log("====configModelJson==:" + s, false, false);
        return null;
    }

    /**
     * Turns an engine event into a service status update. The event's mode picks the first
     * AccProxyType with an equal mode, and its name becomes the acc flag. Every event is logged,
     * but only events with a flag are forwarded to onVpnEvent.
     */
    @Override
    public final void event_callback(VpnEvent ev) {
        if (service == null) {
            return;
        }
        String accFlag = null;
        int modeLength = AccModels.AccProxyType.values().length;
        for (int i = 0; i < modeLength; i++) {
            // The search stops at the first match, so if two types share a mode value, the one
            // declared earlier wins.
            if (AccModels.AccProxyType.values()[i].getMode() == ev.getMode()) {
                accFlag = AccModels.AccProxyType.values()[i].name();
                break;
            }
        }
        // Only CONFIG_VPN_FAILED borrows lastAccFlag when the mode matches no type; other
        // unmatched events end at the check below after being logged.
        if ("CONFIG_VPN_FAILED".equals(ev.getEventName()) && TextUtils.isEmpty(accFlag)) {
            accFlag = lastAccFlag;
        }
        service.logForAcc(accFlag, "EventName: " + ev.getEventName()
                        + " ErrorCode:" + ev.getErrorCode()
                        + " ServerIp:" + ev.getServerIp()
                        + " Message:" + ev.getMessage()
                        + " Mode:" + ev.getMode()
                        + " AccFlag:" + accFlag,
                false, false);
        // Without a flag the service cannot tell which acceleration the event belongs to, so
        // nothing is forwarded.
        if (TextUtils.isEmpty(accFlag)) {
            return;
        }
        // Each recognised event name maps to one status level; event names not listed fall to the
        // default branch and are dropped.
        switch (ev.getEventName()) {
            case "CONFIG_VPN":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_TUN,
                        ev);
                break;
            case "RESUME":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_RESUME,
                        ev);
                break;
            case "LOGOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_LOGOUT,
                        ev);
                break;
            case "COVERAGE_FLUSH":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_COVERAGE_FLUSH,
                        ev);
                break;
            case "CONNECTING_TIMEOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_CONNECTING_TIMEOUT,
                        ev);
                break;
            case "CONNECTED_TIMEOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_CONNECTED_TIMEOUT,
                        ev);
                break;
            case "DELAY_DETECTION_RES":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_DELAY_DETECTION_RES,
                        ev);
                break;
            // CONNECT_FAILED, AUTHING_TIMEOUT and AUTHING-CONNECT_FAILED all report
            // LEVEL_VPN_NOT_CONNECTED, so the service cannot tell them apart by level, only by the
            // event object.
            case "CONNECT_FAILED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_NOT_CONNECTED,
                        ev);
                break;
            case "CONFIG_VPN_TIMEOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_TIMEOUT,
                        ev);
                break;
            case "CONFIG_VPN_FAILED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_FAILED,
                        ev);
                break;
            case "IDLE":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_FINAL_IDLE,
                        ev);
                break;
            case "SESSION_INFO":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_SESSION_INFO_UPLOAD,
                        ev);
                break;
            case "AUTHING":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_AUTH,
                        ev);
                break;
            case "AUTHING_TIMEOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_NOT_CONNECTED,
                        ev);
                break;
            case "LOGOUT_TIMEOUT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_LOGOUT_TIMEOUT,
                        ev);
                break;
            case "DELAY_DETECTION_INFO":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_DELAY_DETECTION_INFO,
                        ev);
                break;
            case "MULTI_AREA_TRYACC_EVENT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_MULTI_AREA_TRYACC_EVENT,
                        ev);
                break;
            case "MULTI_LINK_AREA_TRYACC_EVENT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_MULTI_LINK_AREA_TRYACC_EVENT,
                        ev);
                break;
            case "MULTI_LINK_AREA_QUALITY_EVENT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_MULTI_LINK_AREA_QUALITY_EVENT,
                        ev);
                break;
            case "GAME_FEATURE_INFO":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_GAME_FEATURE_INFO,
                        ev);
                break;
            case "UNRECONGNISE_STATE":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_UNRECONGNISE_STATE,
                        ev);
                break;
            case "REPORT_USE_TLS":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_REPORT_USE_TLS,
                        ev);
                break;
            case "REPORT_USE_TLS_FAILED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_REPORT_USE_TLS_FAILED,
                        ev);
                break;
            // DISCONNECTED and STOPPED share one branch and both report LEVEL_VPN_DISCONNECTED.
            case "DISCONNECTED":
            case "STOPPED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_DISCONNECTED,
                        ev);
                break;
            case "CONNECTING":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_START,
                        ev);
                break;
            case "NETWOR_CORRUPT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_NETWOR_CORRUPT,
                        ev);
                break;
            case "GAME_START_EVENT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_GAME_START_EVENT,
                        ev);
                break;
            case "HOTSPOT_LISTEN_ADDRESS":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_HOTSPOT_LISTEN_ADDRESS,
                        ev);
                break;
            case "AUTHING-CONNECT_FAILED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_NOT_CONNECTED,
                        ev);
                break;
            case "SESSION_SPEED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_SESSION_SPEED_UPLOAD,
                        ev);
                break;
            case "FORCE_OFFLINE":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_FORCE_OFFLINE,
                        ev);
                break;
            case "RELAY_SERVER_UPLOAD":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_RELAY_SERVER_UPLOAD,
                        ev);
                break;
            case "AION_DPS_INFO":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_AION_DPS_INFO,
                        ev);
                break;
            case "AUTH_FAILED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_AUTH_FAILED,
                        ev);
                break;
            case "MULTI_AREA_QUALITY_EVENT":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_MULTI_AREA_QUALITY_EVENT,
                        ev);
                break;
            case "CONNECTED":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_CONNECTED,
                        ev);
                break;
            case "PAUSE":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_PAUSE,
                        ev);
                break;
            case "ADDITIONAL_NODE_UPLOAD":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_ADDITIONAL_NODE_UPLOAD,
                        ev);
                break;
            case "UPLOAD_SWITCH":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_DUAL_CHANNEL_SWITCH,
                        ev);
                break;
            case "NS_UPLOAD":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_NS_SWITCH_UPLOAD,
                        ev);
                break;
            case "PSPORTAL_PING":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_HOTSPOT_P2P_DELAY_INFO,
                        ev);
                break;
            // Spelled with a space, this is a separate event name from FORCE_OFFLINE, yet maps to
            // the same LEVEL_VPN_FORCE_OFFLINE level.
            case "FORCE OFFLINE":
                service.onVpnEvent(accFlag,
                        JyAccConnectionStatus.LEVEL_VPN_FORCE_OFFLINE,
                        ev);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean log_hook(String log_str) {
        return log(log_str, false, false);
    }

    @Override
    public final boolean socket_protect(int socket, boolean bonus) {
        boolean ret = false;
        if (service != null) {
            try {
                if (!TextUtils.isEmpty(lastAccFlag)) {
                    AccModels.AccConfig accConfig = (AccModels.AccConfig) service.accConfigMap.get(lastAccFlag);
                    ret = service.serviceCallSocketProtect(accConfig, socket, bonus);
                    // Only the lastAccFlag path also logs through the config-aware service.log, so
                    // its outcome is tied to that config in the log.
                    service.log(accConfig, "serviceCallSocketProtect,isBind:" + bonus + ";isRet:" + ret, true, true);
                } else {
                    ret = service.serviceCallSocketProtect(service.getCurrentAccConfig(), socket, bonus);
                }
            } catch (Exception e) {
                log("soCallSocketProtect error:" + e.getMessage(), true, true);
                ret = false;
            }
        }
        log("soCallSocketProtect isBind:" + bonus + "===>isRet:" + ret, true, true);
        return ret;
    }

    @Override
    public final boolean
    tun_builder_new() {
        return true;
    }

    @Override
    public final int
    tun_builder_establish() {
        // Opens the tunnel through the service and detaches its descriptor, so the raw fd passes
        // to the caller and the ParcelFileDescriptor no longer closes it; -1 means no service or
        // no interface.
        if (service == null) {
            return -1;
        } else {
            ParcelFileDescriptor pfd = service.openTunInterface();
            return pfd != null ? pfd.detachFd() : -1;
        }
    }

    @Override
    public final boolean
    tun_builder_persist() {
        return false;
    }

    @Override
    public final boolean
    tun_builder_set_remote_address(String address, boolean ipv6) {
        // The remote address is not stored; the call only resets mtu to 1500, so a later
        // tun_builder_set_mtu must come after it to take effect.
        if (service == null) {
            return false;
        } else {
            service.mtu = 1500;
            return true;
        }
    }


    @Override
    public final boolean
    tun_builder_add_address(String address, int prefix_length, String gateway, boolean ipv6, boolean net30) {
        if (service == null) {
            return false;
        } else {
            // IPv4 becomes a CidrIp and IPv6 a "address/prefix" string; a second call of the same
            // family overwrites the first, so only the last address is kept.
            if (!ipv6) {
                service.localIp = new CidrIp(address, prefix_length);
            } else {
                service.localIpv6 = address + "/" + prefix_length;
            }
            return true;
        }
    }

    @Override
    public final boolean
    tun_builder_reroute_gw(boolean ipv4, boolean ipv6, long flags) {
        if (service == null) {
            return false;
        } else {
            // When the flag bit 0x10000 is set, the call reports success without adding any route.
            if ((flags & 0x10000L) != 0L) {
                return true;
            }
            // The IPv4 default route is added only when service.localIp is already set, so
            // tun_builder_add_address must run first or no default route is recorded.
            if (ipv4) {
                CidrIp defaultRoute = new CidrIp("0.0.0.0", "0.0.0.0");
                IpRoute loopback = new IpRoute(new CidrIp("127.0.0.1", 32), false);
                CidrIp localIp = service.localIp;
                if (localIp != null) {
                    new IpRoute(localIp, true).contains(loopback);
                    // Align the route address to its prefix length
                    long ip = CidrIp.ipToLong(defaultRoute.ip);
                    long masked = 4294967295L << 32 - defaultRoute.len & ip;
                    if (masked != ip) {
                        // The masked value is written back in dotted form only when masking
                        // changed the address, each octet taken by mask and shift from the high
                        // byte down.
                        defaultRoute.ip = ((~0xffffffL & masked) >> 24) + "." + ((0xff0000L & masked) >> 16) + "."
                                + ((0xff00L & masked) >> 8) + "." + (masked & 0xffL);
                    }
                    service.routes.addresses.add(new IpRoute(defaultRoute, true));
                }
            }
            // The IPv6 default route is a plain "::/0" string handed to addRoute and does not
            // depend on any stored IPv6 address.
            if (ipv6) {
                service.addRoute("::/0", "vpnservice-tun");
            }
            return true;
        }
    }


    @Override
    public final boolean
    tun_builder_add_route(String address, int prefix_length, int metric, boolean ipv6) {
        if (service == null) {
            return false;
        } else {
            // The literal address "remote_host" is refused with false instead of being parsed as
            // an address.
            if (address.equals("remote_host")) {
                return false;
            }
            // IPv6 routes go to addRoute as "address/prefix" strings with a "tun" tag, while IPv4
            // routes become IpRoute entries flagged true in service.routes.
            if (ipv6) {
                service.addRoute(address + "/" + prefix_length, "tun");
            } else {
                CidrIp route = new CidrIp(address, prefix_length);
                service.routes.addresses.add(new IpRoute(route, true));
            }
            return true;
        }
    }


    @Override
    public final boolean
    tun_builder_exclude_route(String address, int prefix_length, int metric, boolean ipv6) {
        if (service == null) {
            return false;
        } else {
            // Mirrors tun_builder_add_route: IPv4 exclusions are IpRoute entries flagged false in
            // the same route list, and IPv6 ones get a "wifi0" tag.
            if (ipv6) {
                service.addRoute(address + "/" + prefix_length, "wifi0");
            } else {
                CidrIp route = new CidrIp(address, prefix_length);
                service.routes.addresses.add(new IpRoute(route, false));
            }
            return true;
        }
    }

    @Override
    public final boolean
    tun_builder_add_dns_server(String address, boolean ipv6) {
        if (service == null) {
            return false;
        } else {
            // Servers are appended in call order for both families; duplicates are not filtered
            // here.
            service.dnsServers.add(address);
            return true;
        }
    }


    @Override
    public final boolean
    tun_builder_add_search_domain(String domain) {
        if (service == null) {
            return false;
        } else {
            // The first domain wins; later domains are accepted but ignored.
            if (service.searchDomain == null) {
                service.searchDomain = domain;
            }
            return true;
        }
    }

    @Override
    public final boolean
    tun_builder_set_mtu(int mtu) {
        if (service == null) {
            return false;
        } else {
            // Replaces any earlier value, including the 1500 default set by
            // tun_builder_set_remote_address.
            service.mtu = mtu;
            return true;
        }
    }


    @Override
    public final boolean
    tun_builder_set_session_name(String name) {
        // Session name and layer are accepted without being stored.
        return true;
    }

    @Override
    public final boolean
    tun_builder_set_layer(int layer) {
        return true;
    }


    @Override
    public final long
    get_client_type() {
        // Returns -1 regardless of any config; the client type sent to the engine travels in the
        // JSON built by buildConfigJson instead.
        return -1;
    }

    @Override
    public final boolean
    tun_config(String config_txt) {
        // The text config is acknowledged and ignored; all tunnel settings arrive through the
        // tun_builder_* callbacks.
        return true;
    }

    @Override
    public final SWIGTYPE_p_std__vectorT_std__string_t
    tun_builder_get_local_networks(boolean include_gw) {
        // Local network discovery is left to the superclass implementation unchanged.
        return super.tun_builder_get_local_networks(include_gw);
    }
}
