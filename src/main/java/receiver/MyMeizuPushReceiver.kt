/*
 * Subclasses the library's MeizuPushReceiver, overriding nothing, so it keeps the inherited
 * behaviour.
 */
package receiver

import org.android.agoo.mezu.MeizuPushReceiver

class MyMeizuPushReceiver : MeizuPushReceiver()
