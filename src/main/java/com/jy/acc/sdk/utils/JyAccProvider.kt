/*
 * An empty FileProvider subclass, so all of its behavior comes from the inherited FileProvider.
 */
package com.jy.acc.sdk.utils

import androidx.core.content.FileProvider

class JyAccProvider : FileProvider() {
}
