/*
 * Holds the share helper that the activity creates and hands to its bridge.
 */
package ui.otherPage

import utils.ShareManager
import viewmodel.BaseViewModel

class CommWebViewModel  : BaseViewModel() {
    /***********需要分享时需要初始化的类和方法*************/
    var shareToolUtil: ShareManager? = null

}
