package unnamed;

import com.jy.acc.sdk.utils.AccLogger;

/**
 * 日志拼接工具。
 * 将 message 追加到 StringBuilder 后写入 AccLogManager。
 */
public abstract class LogHelper {

    /**
     * Logs the builder's whole content, including text appended before this call.
     */
    public static void appendAndLog(StringBuilder sb, String message, AccLogger logManager, boolean isError) {
        sb.append(message);
        logManager.writeLog(sb.toString(), isError);
    }
}
