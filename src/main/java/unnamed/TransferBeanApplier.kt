/*
 * Start-chain step: when the controller holds a transfer bean, it notifies the transfer and
 * proceeds. A null bean returns without calling proceed.
 */
package unnamed

class TransferBeanApplier : CombinStartTask() {
    override fun handle(accUtility: AccSessionController) {
        val accTransferBean = accUtility.transferBean ?: return
        accUtility.notifyTransfer(accTransferBean)
        proceed(accUtility)
    }
}
