/*
 * Renders a full-screen friend-code editor with a title bar holding a confirm action, a hint line,
 * an inflated view-binding text field and a 1dp divider. Typed text passes through a TextWatcher
 * into the view model's friendCodeState, and that state is what the confirm action hands to
 * saveFriendCode along with nsid. InitLifecycleEventObserver ties the view model to the host
 * lifecycle and seeds friendCodeState from the friendCode argument on ON_CREATE. The text field is
 * configured only while viewModel.saveEnabled is true, and attach turns that flag off after a
 * delay.
 */
package compose.ui.friendCode

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import compose.widget.Navigation
import app.ui.binding.SwitchInputFriendCodeBinding
import utils.AppUtils
import utils.EmojiInputFilter
import utils.TextInputFilter

@SuppressLint("NewApi")
@Composable
fun FriendCode(viewModel: FriendCodeViewModel = viewModel(), nsid: String, friendCode: String,) {

    // Called before the layout so that attach can seed friendCodeState with friendCode, which the
    // text field then copies into its own text.
    InitLifecycleEventObserver(viewModel, friendCode = friendCode)

    Column(
        (
            Modifier.fillMaxSize().background(Color(0xFFF9FAFAL)).statusBarsPadding()
        ).navigationBarsPadding(),
        Arrangement.Top,
        Alignment.Start
    ) {

        // Saving reads friendCodeState, not the view, so it sends the last value the watcher
        // accepted.
        Navigation(
            title = "Friend code",
            actions = {
                Text(
                    text = "完成", modifier = Modifier
                        .clickable {
                            viewModel.saveFriendCode(nsid)
                        }
                        .background(
                            color = Color(0xFF0089FFL),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(12.dp, 4.dp, 12.dp, 4.dp),
                    color = Color(0xFFFFFFFFL), fontSize = 14.sp
                )

            })

        Text(text = "仅会对好友展示", modifier = Modifier.padding(
            start = 22.dp,
            top = 21.dp
        ), color = Color(0xFF888888L), fontSize = 13.sp)

        // The update block runs on first layout and again on recompositions, so the saveEnabled
        // check below limits how often the filters and the watcher are set up.
        AndroidViewBinding(
            SwitchInputFriendCodeBinding::inflate,
            Modifier
                .padding(top = 9.dp)
                .background(Color.White)
                .fillMaxWidth()
                .padding(start = 22.dp, end = 22.dp),
            {
                // The filters attached below act on typed input before the watcher sees the
                // resulting text.
                val inputE = friendCodeInput

                // The input view is configured only while the view model still allows it
                if (viewModel.saveEnabled) {
                    inputE.filters =
                        arrayOf(EmojiInputFilter(), TextInputFilter())
                    inputE.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            val friendCode = inputE.text.toString()
                            // Non-blank text longer than 32 characters, or text rejected by
                            // isValidInput, is rolled back. For example, if the state holds 32
                            // characters and a 33rd is typed, the field resets to those 32
                            // characters. Blank text, including text of only spaces, skips both
                            // checks and is stored as it is.
                            if (!friendCode.isNullOrBlank()
                                && (inputE.text.toString().length > 32 || !AppUtils.helpers.isValidInput(
                                    inputE.text.toString()
                                ))
                            ) {
                                // This setText fires afterTextChanged again, and a restored value
                                // that passed this check before ends up in the else branch,
                                // writing the same value back.
                                inputE.setText(viewModel.friendCodeState.value)
                                try {
                                    // Moves the cursor to the end of the restored text; any
                                    // exception from setSelection is swallowed.
                                    inputE.setSelection(inputE.text.toString().length)
                                } catch (ignored: Exception) {
                                }
                            } else {
                                // Accepted text becomes the value that saveFriendCode will send.
                                viewModel.friendCodeState.value = (inputE.text.toString())
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    })
                    // The saved value is applied after the watcher is attached, so this setText
                    // also goes through the watcher's check.
                    inputE.requestFocus()
                    inputE.setText(viewModel.friendCodeState.value)
                    try {
                        inputE.setSelection(inputE.text.toString().length)
                    } catch (ignored: Exception) {
                    }

                }

            }
        )

        // An empty Text used as a 1dp tinted divider, inset 18dp on each side.
        Text(text = "", modifier = Modifier
            .padding(
                start = 18.dp,
                end = 18.dp
            )
            .background(color = Color(0xCCEEEFF0L))
            .fillMaxWidth()
            .height(1.dp)
        )

    }

}

/**
 * Observes the composition's LifecycleOwner, calling attach on ON_CREATE and clear on ON_DESTROY.
 * A newly added observer is brought up to the owner's current state, so ON_CREATE still arrives
 * when this composable first appears after the Activity was created.
 */
@Composable
fun InitLifecycleEventObserver(viewModel: FriendCodeViewModel, friendCode:String) {

    // The cast throws ClassCastException if the composition's Context is not an Activity.
    val activity = LocalContext.current as Activity
    val owner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is added once per entry into composition and removed in
    // onDispose when the composable leaves.
    DisposableEffect(Unit) {

        val observer = LifecycleEventObserver { _, event ->
            if (event== Lifecycle.Event.ON_CREATE) {
                viewModel.attach(activity, friendCode)
            } else if (event== Lifecycle.Event.ON_DESTROY) {
                viewModel.clear()
            }

        }

        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
