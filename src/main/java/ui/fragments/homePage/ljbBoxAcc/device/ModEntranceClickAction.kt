/*
 * Handles a mod entrance click by passing the JSONObject captured at construction to
 * execGameModEntranceClick. The clicked view is ignored.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import org.json.JSONObject

class ModEntranceClickAction(
    private val fragment: LjbDeviceFragment,
    private val modEntranceJsonObj: JSONObject,
) : Function1<RecShapeLinearLayout, Unit> {
    override fun invoke(it: RecShapeLinearLayout) {
        fragment.mVM.execGameModEntranceClick(modEntranceJsonObj)
    }
}
