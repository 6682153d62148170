package unnamed

import functions.NoArgFunction

internal object StateHolderFactory : NoArgFunction<VpnDetector> {
    override fun invoke(): VpnDetector {
        // Returns a new VpnDetector on every call. Nothing is cached.
        return VpnDetector()
    }
}
