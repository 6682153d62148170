/*
 * Constraint block that pins a composable to its parent's top edge and 30 dp in from the parent's
 * end edge.
 */
package compose.ui.wirelessRelay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, 30.dp)
    }
}
