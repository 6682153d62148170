/*
 * Acts as a single shared factory function that builds a new SpeedTestManager on each call.
 */
package utils

class InstanceCreator private constructor() : () -> SpeedTestManager {
    override fun invoke(): SpeedTestManager = SpeedTestManager()

    companion object {
        // Because the constructor is private, this is the only InstanceCreator.
        val instance = InstanceCreator()
    }

}
