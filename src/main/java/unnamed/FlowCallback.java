/*
 * Routes the outcome of one request into the shared NodeSelectionStep. A response is stored as a
 * successful ParallelApiResult; an error is logged and stored as a failed one with its HTTP code.
 * In both cases handleParallelResults then runs with the session controller.
 */
package unnamed;

import com.jy.acc.sdk.utils.AccLogger;

public final class FlowCallback implements ResponseHandler{
    public final AccSessionController listener;
    public final NodeSelectionStep session;

    public FlowCallback(NodeSelectionStep parallelApiManager, AccSessionController accSessionController) {
        this.session = parallelApiManager;
        this.listener = accSessionController;
    }

    @Override
    public final void onResponse(String s) {
        this.session.pathResult = new ParallelApiResult(true, s, null, null);
        this.session.handleParallelResults(this.listener);
    }

    @Override
    public final boolean onError(int errorCode, int httpCode, String s) {
        // The shared logger is created on first use.
        if (AccLogger.instance == null) {
            AccLogger.instance = new AccLogger();
        }
        AccLogger accLogManager = AccLogger.instance;
        accLogManager.writeLog(ErrorLogMessageBuilder.formatLog(accLogManager, "=====load====flow====err=>(", httpCode, ')', s), false);
        this.session.pathResult = new ParallelApiResult(false, null, s, Integer.valueOf(httpCode));
        this.session.handleParallelResults(this.listener);
        return false;
    }
}
