/*
 * Constraint block that centers a composable on its parent both horizontally and vertically.
 */
package compose.ui.wirelessRelay

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainCenterAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(constrainAs.parent)
    }
}
