/*
 * Serves as the constrainAs block for the lower decorative canvas in NsGameDetail, pinning it to
 * the parent's bottom-end corner with a negative end margin.
 */
package compose.ui.nsGameDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomEndConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end,  margin = (-40).dp)
    }
}
