package compose.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * Empty-state list item with an image and a message, plus a second line only when isRecent is
 * false.
 */
internal class NoGameContent(
    private val isRecent: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked by 81 equals 16 and the composer allows skipping.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -264953863,
                    changed,
                    -1,
                    "compose.ui.ns.MainPageContent.<anonymous>.<anonymous> (NSProfile.kt:258)"
                )
            }
            val modifier = Modifier.fillMaxWidth()
            val verticalArrangement = Arrangement.Center
            val horizontalAlignment = Alignment.CenterHorizontally

            // Column layout: measure policy, node creation and content
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // Fails fast through invalidApplier when the composer is not driving a UI node tree.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // Creates the layout node on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val updater = Updater<ComposeUiNode>(composer)
            // Each set writes to the node only when inserting or when the value differs from the
            // last one written.
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(density, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // Applies the modifier chain after the node's measure policy and locals are set.
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            // Image sized 252 by 142.2 dp, placed 50 dp below the top of the column.
            Image(
                painterResource(R.drawable.icon_not_have_game, composer, 0),
                "no game",
                Modifier.padding(top = 50.dp).width(252.dp).height(142.2.dp),
                null,
                null,
                0F,
                null,
                composer,
                440,
                120
            )

            Text(
                stringResource(R.string.no_game_info, composer, 0),
                Modifier.padding(top = 22.dp),
                Color(4288059289L),
                14.sp,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                3504,
                0,
                65520
            )

            // Second line appears only when isRecent is false, 4 dp under the first message.
            if (!isRecent) {
                Text(
                    stringResource(R.string.play_first_game, composer, 0),
                    Modifier.padding(top = 4.dp),
                    Color(4288059289L),
                    14.sp,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    3504,
                    0,
                    65520
                )
            }

            // Closes the content groups, then the node, then the layout and column groups,
            // mirroring the starts above.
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
