/*
 * Keeps QyNetRequesterDefCallback's default handling, unchanged, for string responses.
 */
package utils

import com.qy.net.requester.QyNetRequester

class DefaultStringCallback :
    QyNetRequester.QyNetRequesterDefCallback<String>()
