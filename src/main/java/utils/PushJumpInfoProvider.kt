/*
 * Reads the saved push jump info from Hawk, or an empty string.
 */
package utils

import com.orhanobut.hawk.Hawk

object PushJumpInfoProvider : () -> String? {
  override fun invoke(): String? = Hawk.get("KeyPushJumpInfo", "")
}
