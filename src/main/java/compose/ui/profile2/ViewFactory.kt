/*
 * Factory lambda that creates a plain, empty View for the given Context.
 */
package compose.ui.profile2

import android.content.Context
import android.view.View

object ViewFactory : (Context) -> View {
    override fun invoke(context: Context): View = View(context)
}
