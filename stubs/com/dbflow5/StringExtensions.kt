// Stand-in for DBFlow 5 (not served by any registry): the Kotlin string extension the app imports
// as com.dbflow5.isNotNullOrEmpty.
package com.dbflow5

/** True when the string is neither null nor "". */
fun String?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()
