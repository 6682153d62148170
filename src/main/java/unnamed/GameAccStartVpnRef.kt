/*
 * Forwards a transfer bean to the controller's game-acceleration VPN start, always passing false.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccTransferBean

class GameAccStartVpnRef(
    private val controller: AccController,
) : Function1<JyAccTransferBean, Unit> {

    override fun invoke(param: JyAccTransferBean) {
        controller.startGameAccForStartVpn(param, false)
    }
}
