package utils

/**
 * Only the single shared instance exists; each call still builds a new AccSpeedTest.
 */
class InstanceCreator private constructor() : () -> AccSpeedTest {
    override fun invoke(): AccSpeedTest = AccSpeedTest()

    companion object {
        val instance = InstanceCreator()
    }

}
