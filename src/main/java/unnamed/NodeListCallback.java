/*
 * Handles the node-list reply for a zone node chooser. Both callbacks first replace the start time
 * stored under the node endpoint key in the boot timing map with the elapsed milliseconds, when
 * the context, timing object, map and entry all exist. onResponse parses a node bean and hands it
 * to onSuccess when its node map has keys, first storing it in the shared session map under key
 * for GetShowZoneNodes; a null bean or empty map goes to onError. onError logs, then either leaves
 * the error to invokeBoolCallback or reports a banned or general node failure.
 */
package unnamed;

import android.content.Context;

import com.jy.acc.sdk.R;
import com.jy.acc.sdk.bean.JyAccBootTimeConsuming;
import com.jy.acc.sdk.bean.JyAccInfoContext;
import com.jy.acc.sdk.bean.JyAccNodeBean;
import com.jy.acc.sdk.pipeline.ZoneNodeType;
import com.jy.acc.sdk.utils.AccLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.acc.domain.ResultCode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class NodeListCallback implements ResponseHandler {
    /**
     * Only GetShowZoneNodes makes a successful result go into the session map.
     */
    public final ZoneNodeType action;
    /**
     * Session map key for a cached GetShowZoneNodes result.
     */
    public final String key;
    /**
     * Called without a null check, so it must be set whenever a non-empty node map can arrive.
     */
    public final Function1 onSuccess;
    public final SingleZoneNodeChooser chooser;
    /**
     * Optional; receives the result code value, a localized message or null, and a detail string.
     */
    public final Function3 onError;

    public NodeListCallback(SingleZoneNodeChooser singleZoneNodeChooser, ZoneNodeType zoneNodeType, String str, Function1 function1, Function3 function3) {
        this.chooser = singleZoneNodeChooser;
        this.action = zoneNodeType;
        this.key = str;
        this.onSuccess = function1;
        this.onError = function3;
    }

    @Override
    public final boolean onError(int errorCode, int statusCode, String errorMsg) {
        // Replace the recorded request start time with the elapsed duration
        JyAccInfoContext jyAccInfoContext = this.chooser.accUtility.accInfoContext;
        if (jyAccInfoContext != null) {
            JyAccBootTimeConsuming accBootTimeConsuming = jyAccInfoContext.getAccBootTimeConsuming();
            if (accBootTimeConsuming != null) {
                Map<String, Long> interface_dur = accBootTimeConsuming.getInterface_dur();
                if (interface_dur != null) {
                    // Without a recorded start time nothing is written.
                    Long startTime = interface_dur.get("/api/accelerate_bff/v2/acct_object/node");
                    if (startTime != null) {
                        long startMillis = startTime.longValue();
                        JyAccInfoContext jyAccInfoContext2 = this.chooser.accUtility.accInfoContext;
                        if (jyAccInfoContext2 != null) {
                            JyAccBootTimeConsuming accBootTimeConsuming2 = jyAccInfoContext2.getAccBootTimeConsuming();
                            if (accBootTimeConsuming2 != null) {
                                Map<String, Long> interface_dur2 = accBootTimeConsuming2.getInterface_dur();
                                if (interface_dur2 != null) {
                                    // E.g. start 10000 and now 10350 store 350, so the entry holds
                                    // a duration from here on rather than a start time.
                                    interface_dur2.put("/api/accelerate_bff/v2/acct_object/node",
                                            System.currentTimeMillis() - startMillis);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Creates the shared logger on first use.
        if (AccLogger.instance == null) {
            AccLogger.instance = new AccLogger();
        }
        AccLogger logManager = AccLogger.instance;
        logManager.writeLog(ErrorLogMessageBuilder.formatLog(logManager, "=====load====node====err=>(", statusCode, ')', errorMsg), false);
        // When invokeBoolCallback returns true the error counts as handled and onError is not
        // called.
        if (this.chooser.accUtility.invokeBoolCallback(statusCode, errorMsg)) {
            return false;
        }
        // Error code -6 selects the banned result code and message; every other code reports node
        // data failure.
        boolean banned = -6 == errorCode;
        Function3 function3 = this.onError;
        if (function3 != null) {
            Integer nodeFailScene = (banned ? ResultCode.GameNodeBannedFail : ResultCode.GameNodeDataFail).getValue();
            Context application = this.chooser.accUtility.application;
            // The message is null without an application context; the raw error message goes
            // through as detail.
            function3.invoke(nodeFailScene,
                    application != null
                            ? application.getString(banned ? R.string.msg_node_banned_fail : R.string.msg_game_node_fail)
                            : null,
                    errorMsg);
        }
        return false;
    }

    @Override
    public final void onResponse(String response) {
        // Replace the recorded request start time with the elapsed duration
        JyAccInfoContext jyAccInfoContext = this.chooser.accUtility.accInfoContext;
        if (jyAccInfoContext != null) {
            JyAccBootTimeConsuming accBootTimeConsuming = jyAccInfoContext.getAccBootTimeConsuming();
            if (accBootTimeConsuming != null) {
                Map<String, Long> interface_dur = accBootTimeConsuming.getInterface_dur();
                if (interface_dur != null) {
                    Long startTime = interface_dur.get("/api/accelerate_bff/v2/acct_object/node");
                    if (startTime != null) {
                        long startMillis = startTime.longValue();
                        JyAccInfoContext jyAccInfoContext2 = this.chooser.accUtility.accInfoContext;
                        if (jyAccInfoContext2 != null) {
                            JyAccBootTimeConsuming accBootTimeConsuming2 = jyAccInfoContext2.getAccBootTimeConsuming();
                            if (accBootTimeConsuming2 != null) {
                                Map<String, Long> interface_dur2 = accBootTimeConsuming2.getInterface_dur();
                                if (interface_dur2 != null) {
                                    interface_dur2.put("/api/accelerate_bff/v2/acct_object/node",
                                            System.currentTimeMillis() - startMillis);
                                }
                            }
                        }
                    }
                }
            }
        }
        final JyAccNodeBean jyAccNodeBean = (JyAccNodeBean) JsonUtils.fromJson(response, JyAccNodeBean.class, null);
        if (jyAccNodeBean != null) {
            Map<String, List<JyAccNodeBean.Node>> node_map = jyAccNodeBean.getNode_map();
            Set<String> keys;
            // Copies the keys into a list; a null map leaves collection null, which counts as
            // empty below.
            Collection collection = (node_map == null || (keys = node_map.keySet()) == null) ? null : kotlin.collections.CollectionsKt.toList(keys);
            Map<String, List<JyAccNodeBean.Node>> node_map2 = jyAccNodeBean.getNode_map();
            // An empty node map reports GameNodeDataEmpty with the bean serialized back to JSON as
            // detail.
            if (node_map2 == null || node_map2.isEmpty() || collection == null || collection.isEmpty()) {
                Function3 function32 = this.onError;
                if (function32 != null) {
                    Integer num = ResultCode.GameNodeDataEmpty.getValue();
                    Context application = this.chooser.accUtility.application;
                    String string = application != null ? application.getString(R.string.msg_game_node_empty) : null;
                    function32.invoke(num, string, "acctNodeBean:" + JsonUtils.toJson(jyAccNodeBean, null));
                }
                return;
            }
            if (this.action == ZoneNodeType.GetShowZoneNodes) {
                // Creates the shared session map on first use.
                if (this.chooser.accUtility.sessionMap == null) {
                    this.chooser.accUtility.sessionMap = new HashMap<>();
                }
                Map map = this.chooser.accUtility.sessionMap;
                if (map != null) {
                    map.put(this.key, jyAccNodeBean);
                }
            }
            // Runs for every action type, cached or not.
            this.onSuccess.invoke(jyAccNodeBean);
            return;
        }
        // A null parse result reports GameNodeDataNull with the raw response as detail.
        Function3 function33 = this.onError;
        if (function33 != null) {
            Integer num2 = ResultCode.GameNodeDataNull.getValue();
            Context application2 = this.chooser.accUtility.application;
            function33.invoke(num2, application2 != null ? application2.getString(R.string.msg_game_node_null) : null, response);
        }
    }
}
