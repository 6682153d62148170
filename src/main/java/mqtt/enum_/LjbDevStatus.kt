/*
 * Maps each device status to the LED colour string it shows.
 */
package mqtt.enum_

enum class LjbDevStatus(val ledColor: String) {
    LJB_ACC("green"),
    LJB_NORMAL("blue"),
    LJB_OFFLINE("grey"),
    LJB_FAIL("red"),
    LJB_FLICKER("flicker")
}
