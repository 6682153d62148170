/*
 * A callback event whose hashCode and toString are written by hand, while equals stays the
 * data-class one over the five properties.
 */
package unnamed

import app.acc.domain.ActionType

data class JyAccCallbackEvent(
    val source: ActionType,
    val code: Int,
    val name: String?,
    val extraCode: Long?,
    val message: String?
) {
    // The always-null gamePkgName, gameZoneFlag and extra still count in the hash.
    override fun hashCode(): Int {
        var result = source.hashCode() * 31
        result = (code + result) * 31
        // 29791 is 31 cubed, which folds in the two zero slots between name and extraCode.
        result = (result + (name?.hashCode() ?: 0)) * 29791
        result = (result + (extraCode?.hashCode() ?: 0)) * 31
        // The final multiply by 31 accounts for the trailing null extra slot.
        return (result + (message?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        return "JyAccCallbackEvent(source=$source, code=$code, name=$name, gamePkgName=null, gameZoneFlag=null, extraCode=$extraCode, message=$message, extra=null)"
    }
}
