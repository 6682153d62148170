package compose.ui.wirelessRelay

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.H().linkTo(constrainAs.x().n())
        // Only this link has a 30 dp margin; the first has none.
        constrainAs.t().linkTo(constrainAs.x().i(), 30.dp)
    }
}
