/*
 * Constraint block that adds no constraints to the composable it receives.
 */
package compose.ui.wirelessRelay

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainNoOpAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
    }
}
