/*
 * Removes each returned MAC from the shared common host list when DeviceManager finds it, then
 * saves the common device setting for this device and selected host.
 */
package mqtt

import entity.HostDeviceEntity

class CommonlyDeviceRemoveCallback(private val deviceBean: DeviceBean, private val curSelectGameHost: HostDeviceEntity) : ((List<String>) -> Unit) {
    override fun invoke(delMacList: List<String>) {
        delMacList.forEach {
            // The index is looked up per MAC, so earlier removals don't shift later ones; a
            // negative index means not found.
            val commonlyIndex = DeviceManager.isCommonlyHostDevice(it)
            if (commonlyIndex >= 0) {
                DeviceManager.allCommonlyHostDevList.removeAt(commonlyIndex)
            }
        }
        DeviceManager.updateCommonlyDeviceSetting(deviceBean, curSelectGameHost)
    }
}
