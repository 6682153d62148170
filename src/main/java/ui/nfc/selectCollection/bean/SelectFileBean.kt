/*
 * One grid entry: folder name, path, file count, selection flag, import time.
 */
package ui.nfc.selectCollection.bean

data class SelectFileBean(val name:String,val path:String,val fileNum:Int,var isSelect:Boolean,var importTime:Long)
