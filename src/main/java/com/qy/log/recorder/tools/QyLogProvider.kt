/*
 * Registers a FileProvider subclass that adds no behaviour of its own.
 */
package com.qy.log.recorder.tools

import androidx.core.content.FileProvider

class QyLogProvider : FileProvider()
