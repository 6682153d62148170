/*
 * Handles the reply to one task's query and forwards the outcome to RefineManager.postQuery with
 * the stored downloader, cancel flag, completion, callback, start time, continuation and taskId.
 * onResponse builds a JSONObject only to log a summary of the body, then hands the raw string to
 * DivertRulesParser.parseRefineSplitFlow for the data passed on. onError logs the codes and passes
 * null data.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class RefineSplitFlowCallback implements ResponseHandler {
    public final RefineManager downloader;
    public final int taskId;
    public final AtomicBoolean cancelled;
    public final Runnable completion;
    public final Function2 callback;
    public final long startTime;
    public final kotlin.Pair continuation;

    public RefineSplitFlowCallback(RefineManager downloader, int taskId, AtomicBoolean cancelled, Runnable completion, Function2 callback, long startTime, kotlin.Pair continuation) {
        this.downloader = downloader;
        this.taskId = taskId;
        this.cancelled = cancelled;
        this.completion = completion;
        this.callback = callback;
        this.startTime = startTime;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(String response) {
        Metadata data;
        try {
            JSONObject root;
            // Only a non-null response for which isBlank returns false is parsed here; otherwise root
            // stays null.
            if (response != null && !kotlin.text.StringsKt.isBlank(response)) {
                // A body that fails to parse is reported and printed, with root left null; the raw
                // string still goes to parseRefineSplitFlow below.
                try {
                    root = new JSONObject(response);
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    e.printStackTrace();
                    root = null;
                }
            } else {
                root = null;
            }
            int i = this.taskId;
            // Logs the body length (-1 when null), whether an object was parsed, the class names
            // of the refine_split_flow and refine_split_flow_file_url values (null when absent),
            // and the md5 value's length only when it is a String.
            StringBuilder sb = new StringBuilder("chars=").append(response != null ? response.length() : -1).append(" object=").append(root != null).append(" inlineType=");
            Object obj = root != null ? root.opt("refine_split_flow") : null;
            StringBuilder sb2 = sb.append(obj != null ? obj.getClass().getSimpleName() : null).append(" urlType=");
            Object obj2 = root != null ? root.opt("refine_split_flow_file_url") : null;
            StringBuilder sb3 = sb2.append(obj2 != null ? obj2.getClass().getSimpleName() : null).append(" md5Length=");
            Object obj3 = root != null ? root.opt("refine_split_flow_zip_md5") : null;
            if (!(obj3 instanceof String)) {
                obj3 = null;
            }
            String str = (String) obj3;
            RefineManager.logInfo(i, "query.body", sb3.append(str != null ? Integer.valueOf(str.length()) : null).toString());
            data = DivertRulesParser.parseRefineSplitFlow(response);
        } catch (Exception exception) {
            // Any exception from the summary or from parseRefineSplitFlow is logged here and turns
            // into null data, so postQuery is still reached.
            int i2 = this.taskId;
            RefineManager.logError(i2, "query.parse", exception.getClass().getSimpleName() + ": " + exception.getMessage());
            data = null;
        }
        // Runs for both parse outcomes, so completion and callback handling never depend on
        // parsing success.
        RefineManager.postQuery(cancelled, downloader, completion, callback, startTime, continuation, taskId, data);
    }

    @Override
    public final boolean onError(int errorCode, int httpCode, String message) {
        RefineManager.logError(this.taskId, "query.http", "code=" + errorCode + " http=" + httpCode + " message=" + message);
        RefineManager downloader = this.downloader;
        AtomicBoolean atomicBoolean = cancelled;
        Runnable runnable = completion;
        Function2 callback = this.callback;
        long startTime = this.startTime;
        kotlin.Pair continuation = this.continuation;
        RefineManager.postQuery(atomicBoolean, downloader, runnable, callback, startTime, continuation, this.taskId, null);
        return false;
    }
}
