/*
 * Each invocation returns a new Job with no parent.
 */
package mqtt.udp

import kotlinx.coroutines.Job

internal object UdpJobFactory : () -> Job {
    override fun invoke(): Job = Job()
}
