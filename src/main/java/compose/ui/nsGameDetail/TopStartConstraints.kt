/*
 * Serves as the constrainAs block for the upper canvas in NsGameDetail, placing it 20dp below the
 * parent top with a -20dp start margin.
 */
package compose.ui.nsGameDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = (-20).dp)
}
}
