/*
 * Turns an error code and message into a failed category load on the optional listener, with null
 * data.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameCategoryCallBack

class CategoryCallbackAdapter(
    val callback: OnLoadGameCategoryCallBack?
) : Function2<Int, String, Unit> {

    override fun invoke(code: Int, message: String) {
        callback?.loadGamesData(false, code, message, null)
    }
}
