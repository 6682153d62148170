/*
 * Mutable holder for one file's path, name, time, size and image path, plus three false-by-default
 * flags.
 */
package ui.nfc.fileManager.bean

data class FileBinBean(
    var path: String,
    var name: String,
    var time: String,
    var size: String,
    var imagePath: String,
    var lastInputFile: Boolean = false,
    var select: Boolean = false,
    var showSelect: Boolean = false,
)
