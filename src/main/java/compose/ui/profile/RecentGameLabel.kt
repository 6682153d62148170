package compose.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * Section heading for the game list; the title text depends on isRecent.
 */
internal class RecentGameLabel(
    private val isRecent: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {

        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -282035303,
                    changed,
                    -1,
                    "compose.ui.ns.MainPageContent.<anonymous>.<anonymous> (NSProfile.kt:271)"
                )
            }
            // Column starts 16 dp down and spans the full width; the text adds its own start and
            // bottom padding.
            val modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start

            // Column layout: measure policy, node creation and content
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // Stops through invalidApplier if the composer is not building UI nodes.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // New node on first insertion, otherwise the existing one is kept.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(density, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            // stringResource runs in only one branch, so the title sits in its own group to keep
            // slot positions the same whichever branch runs.
            composer.startReplaceableGroup(157365441)
            // The recent title is a fixed literal and does not follow the app's locale; the other
            // title comes from resources.
            val title = if (isRecent) "最近在玩" else stringResource(R.string.text_me_game, composer, 0)
            composer.endReplaceableGroup()

            Text(
                title,
                Modifier.padding(
                    start = 16.dp,
                    bottom = 16.dp
                ),
                color = Color(4281545523L),
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = FontWeight.Bold,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                onTextLayout = null,
                style = null,
                composer,
                200112,
                0,
                65488
            )

            // Closes the content groups, the node, then the column groups, mirroring the starts.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
