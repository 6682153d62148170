package compose.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.core.view.WindowCompat
import compose.theme.AppThemeProvider

/**
 * Hosts the Compose screens: the route comes in the "type" extra and the screen's arguments in the
 * "bundle" extra, both handed to AppScaffold inside the app theme. The screens pad themselves for
 * the system bars, so the window draws edge to edge.
 */
class ComposeActivity : ComponentActivity() {

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_BUNDLE = "bundle"
    }

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val type = intent.getStringExtra(EXTRA_TYPE)
        if (type.isNullOrEmpty()) {
            // Without a route AppScaffold has no start screen.
            finish()
            return
        }
        val bundle = intent.getBundleExtra(EXTRA_BUNDLE)
        setContent {
            AppThemeProvider.AppTheme {
                AppScaffold(type = type, bundle = bundle)
            }
        }
    }
}
