package compose.ui.profile2

import android.app.Activity
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import models.UserIsBindInfoBean

@Composable
fun InitLifecycleEventObserver(
    data: UserIsBindInfoBean.Data?,
    isPreview: Boolean,
    previewUserId: String,
    pageSize: Int,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: PSProfileViewModel
) {
    // Requires the composition context to be an Activity itself; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so the observer is registered once while this stays composed; later changes
    // to data, isPreview, pageSize or owner are not picked up.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // Adding an observer replays events up to the lifecycle's current state, so
                    // init still runs when this is composed after the owner was already created.
                    viewModel.init(activity, data, isPreview, previewUserId, pageSize)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    viewModel.destroy()
                }
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // If this leaves composition before ON_DESTROY, the observer is removed and destroy is not
        // called from here.
        ObserverDisposable(owner, observer)
    }

}

@Composable
fun MainPageContent(
    viewModel: PSProfileViewModel,
    lazyListState: LazyListState,
    isPreview: Boolean,
    topPadding: Float,
    bottomPadding: Float
) {

    LazyColumn(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        state = lazyListState,
        flingBehavior = ScrollableDefaults.flingBehavior(),
    ) {

        item {
            GameListItemContent(isPreview, viewModel, topPadding, bottomPadding)
        }

        // A load failure takes precedence over an empty list. The end-of-list footer appears only
        // when games is non-empty.
        if (viewModel.loadFailed.value) {
            item(content = ProfileComposables.errorNetLambda)
        } else if (viewModel.games.isEmpty()) {
            item {
                NoGameContent(isPreview)
            }
        } else {
            // ItemTitle
            item {
                MeGameTitle(isPreview)
            }

            items(viewModel.games.size) {
                GameListItem(viewModel, isPreview)
            }

            if (viewModel.noMoreData.value) {
                item(
                    content = ProfileComposables.footerNoDataLambda
                )
            }
        }
    }
}


internal class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
