/*
 * Constraint block that links start and end to the parent's, which centers the composable
 * horizontally, and sets its bottom 30 dp above the parent's bottom.
 */
package compose.ui.wirelessRelay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainLayoutAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 30.dp)
    }
}
