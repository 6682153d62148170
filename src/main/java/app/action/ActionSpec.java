/*
 * Turns a JSON object's semicolon-separated "name" string into a list of ActionSpec entries,
 * keeping only names that AccStartFailReason.fromName maps to something other than None. Each kept
 * entry also carries the quoted arguments parsed from its parentheses. applyTidStat can then write
 * a three-argument "tid" entry's key and value into the TidStat for the configured tid.
 */
package app.action;

import android.text.TextUtils;

import config.ConfigManager;

import tid.TidStat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionSpec {
    public String[] args;
    public String name;
    public AccStartFailReason priority;

    public ActionSpec(String line) {
        this.name = line;
    }

    public ActionSpec(String text, AccStartFailReason fail) {
        this.name = text;
        this.priority = fail;
    }

    public AccStartFailReason getPriority() {
        return this.priority;
    }

    public String getName() {
        return this.name;
    }

    public String[] getArgs() {
        return args;
    }

    /**
     * Returns an empty list, never null, for a null object, a missing or empty name, or a name
     * string with no recognised entries.
     */
    public static List<ActionSpec> fromJson(JSONObject json) {
        List<ActionSpec> actionSpecs = new ArrayList<>();
        if (json == null) {
            return actionSpecs;
        }

        String actionStr = json.optString("name", "");
        String[] lines = splitNames(actionStr);
        if (lines == null) {
            return actionSpecs;
        }

        for (int i = 0; i < lines.length; i++) {
            AccStartFailReason reason = AccStartFailReason.fromName(lines[i]);
            if (reason != AccStartFailReason.None) {
                ActionSpec obj = new ActionSpec(lines[i], reason);
                obj.args = parseArgs(lines[i]);
                actionSpecs.add(obj);
            }
        }

        return actionSpecs;
    }

    /**
     * Returns null for null or empty text; String.split drops trailing empty pieces, so "a;b;"
     * gives two names.
     */
    public static String[] splitNames(String text) {
        if (!TextUtils.isEmpty(text)) {
            // use split to cut line
            return text.split(";");
        }
        return null;
    }

    // Reads the quoted, comma-separated arguments between the first '(' and the last ')'.
    public static String[] parseArgs(String text) {
        List<String> args = new ArrayList<String>();
        int b = text.indexOf('(');
        int e = text.lastIndexOf(')');
        if (b != -1 && e != -1 && e > b) {
            String line = text.substring(b + 1, e);
            // The -1 limit keeps trailing empty pieces; for x('tid', 'k', 'v') the inner text
            // splits into "'tid", "k" and "v'", and stripping every single and double quote leaves
            // tid, k, v.
            String[] splits = line.split("' *, *'", -1);
            for (String arg : splits) {
                args.add(arg.trim().replaceAll("\'", "").replaceAll("\"", ""));
            }
            return args.toArray(new String[args.size()]);
        }
        // No '(' or no ')' after it yields null, which applyTidStat treats as having no arguments.
        return null;
    }

    public static void applyTidStat(ActionSpec spec) {
        String[] args = spec.getArgs();
        if (args == null || args.length != 3) {
            return;
        }

        if (TextUtils.equals("tid", args[0])) {
            TidStat tidStat = TidStat.get(ConfigManager.getInstance().getTid());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                tidStat.put(args[1], args[2]);
            }
        }
    }
}
