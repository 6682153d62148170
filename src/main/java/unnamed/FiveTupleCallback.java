/*
 * Completes the five-tuple request for one chosen node and CN2 server. On success,
 * JsonUtils.fromJson turns the body into a FiveTupleConfig. The node, the server and that config
 * are then written onto the shared AccSessionController, and handler.proceed receives it. On error
 * the failure is logged, and invokeBoolCallback may claim it. Otherwise the same fields are
 * written with a null config and proceed is still called, so selection goes on without five-tuple
 * data.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig;
import com.jy.acc.sdk.bean.JyAccNodeBean;
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean;
import com.jy.acc.sdk.utils.AccLogger;

/**
 * 五元组配置请求回调。
 * 解析下发的 JyAccUnifiedTrafficLinkBean.FiveTupleConfig，
 * 与节点、CN2 服务器一起写入会话后交给 handler 继续处理；
 * 请求失败且未被会话处理时以空配置继续。
 */
public final class FiveTupleCallback implements ResponseHandler {
    public final NodeSelector handler;
    public final JyAccNodeBean.Node node;
    public final JyAccDomainSplitFlowConfig.Cn2Info.Server server;
    public final AccSessionController linkState;

    public FiveTupleCallback(NodeSelector handler, AccSessionController linkState,
                      JyAccDomainSplitFlowConfig.Cn2Info.Server server, JyAccNodeBean.Node node) {
        this.handler = handler;
        this.node = node;
        this.server = server;
        this.linkState = linkState;
    }

    @Override
    public void onResponse(String response) {
        NodeSelector handler = this.handler;
        JyAccNodeBean.Node node = this.node;
        JyAccDomainSplitFlowConfig.Cn2Info.Server server = this.server;
        // The result is stored without a null check, so whatever fromJson returns becomes the
        // session's config.
        JyAccUnifiedTrafficLinkBean.FiveTupleConfig fiveTupleConfig =
                (JyAccUnifiedTrafficLinkBean.FiveTupleConfig) JsonUtils.fromJson(response,
                        JyAccUnifiedTrafficLinkBean.FiveTupleConfig.class, null);
        AccSessionController session = linkState;

        // All three fields are assigned before proceed, so they are already set when the handler
        // gets the session.
        session.primaryNode = node;
        session.cn2Server = server;
        session.fiveTupleConfig = fiveTupleConfig;
        handler.proceed(session);
    }

    @Override
    public boolean onError(int errorType, int responseCode, String response) {
        if (AccLogger.instance == null) {
            AccLogger.instance = new AccLogger();
        }
        AccLogger.instance.writeLog(ErrorLogMessageBuilder.formatLog(
                AccLogger.instance, "=====load====five==tuple====err=>(",
                responseCode, ')', response), false);
        // A true result means the session took the error, so proceed is skipped and the node is
        // not recorded.
        if (linkState.invokeBoolCallback(responseCode, response)) {
            return false;
        }
        NodeSelector handler = this.handler;
        JyAccNodeBean.Node node = this.node;
        JyAccDomainSplitFlowConfig.Cn2Info.Server server = this.server;
        AccSessionController session = linkState;

        session.primaryNode = node;
        session.cn2Server = server;
        // Overwrites any config left on the session by an earlier call.
        session.fiveTupleConfig = null;
        handler.proceed(session);
        return false;
    }
}
