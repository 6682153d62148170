/*
 * Factory object that builds a new GameToolAdapter on each call, never a shared instance.
 */
package ui.ljbBoxAccDetails

import adapter.GameToolAdapter

object GameToolAdapterFactory : () -> GameToolAdapter {
    override fun invoke(): GameToolAdapter {
        return GameToolAdapter()
    }
}
