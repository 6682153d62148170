package com.qy.net.requester.listener

/**
 * 备用域名数据解析器
 *
 * Reads the fetched backup domain json and fills both maps itself.
 */
interface OnQyNetBackupDomainDataToListParser {
    /**
     * [domainKeyMap] 各个域名对应的备用域名的key全键名
     * [backupUrlsByKey] 备用域名key与备用url列表对应
     */
    fun onExecBackupDomainDataToList(
        jsonStr: String?,
        domainKeyMap: HashMap<String, String>?,
        backupUrlsByKey: HashMap<String, ArrayList<String>>
    )
}
