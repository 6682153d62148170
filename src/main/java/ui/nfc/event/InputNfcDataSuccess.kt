package ui.nfc.event

// 输入文件数据
data class InputNfcDataSuccess(
    val path: String,
    val fileType: String
)
