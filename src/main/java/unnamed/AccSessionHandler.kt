package unnamed

/**
 * The session's handler object, made once per session right after its defaults are set.
 */
class AccSessionHandler(val session: AccSessionController)
