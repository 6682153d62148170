package app.action;

/**
 * Kind of an action entry, read from the entry's name (the text before "(" ).
 * None marks names that are not actions and are dropped by ActionSpec.fromJson.
 */
public enum AccStartFailReason {
    None(""),
    Tid("tid");

    private final String actionName;

    AccStartFailReason(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * "tid('tid','k','v')" gives Tid; matching ignores case and surrounding spaces.
     */
    public static AccStartFailReason fromName(String line) {
        if (line == null) return None;
        int paren = line.indexOf('(');
        String name = (paren >= 0 ? line.substring(0, paren) : line).trim();
        for (AccStartFailReason reason : values()) {
            if (reason != None && reason.actionName.equalsIgnoreCase(name)) {
                return reason;
            }
        }
        return None;
    }
}
