package compose.ui.wirelessRelay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainLayoutAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.F().linkTo(constrainAs.x().l())
        constrainAs.t().linkTo(constrainAs.x().i())
        // Only this third link has a 30 dp margin; the first two have none.
        constrainAs.s().linkTo(constrainAs.x().g(), 30.dp)
    }
}
