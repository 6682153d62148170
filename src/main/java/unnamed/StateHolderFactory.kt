package unnamed

import functions.NoArgFunction

internal object StateHolderFactory : NoArgFunction<SystemVpnChecker> {
    override fun invoke(): SystemVpnChecker {
        // Returns a new SystemVpnChecker on every call. Nothing is cached.
        return SystemVpnChecker()
    }
}
