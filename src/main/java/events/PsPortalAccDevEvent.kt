/*
 * Wraps one non-null `HostDeviceEntity` in a `BaseEvent` subclass that has value equality.
 */
package events

import entity.HostDeviceEntity

data class PsPortalAccDevEvent(val dev: HostDeviceEntity) : BaseEvent() {}
