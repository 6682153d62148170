/*
 * Builds the Compose screen for wireless relay: a title bar, a relay switch, and either an
 * explanatory page for the off state or a list of scanned Wi-Fi networks with the current relay
 * connection. Every user action goes out as a WirelessRelayEvent through
 * WirelessRelayViewModel.dispatchAction. The views read their state back from the view model:
 * relayEnabledState, scanningState, the wifiList LiveData, wispModel, networkTypeBean and
 * bindRequested. WirelessRelay is the entry point, and its one-time effect sets bindRequested and
 * binds the activity before the lifecycle observer is attached. When isMine is true the switch is
 * hidden, relay is forced on, and back presses dispatch ShowCourse.
 */
package compose.ui.wirelessRelay

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.qeeyou.apps.android.onlinetreasure.R

import compose.widget.TitleBar

import models.NetworkWispModel
import models.NetworkWwanScanModel.WifiData

import mqtt.DeviceManager

import utils.CommonDialog

import widget.CenterPopupForWifiRelay

/**
 * Shown while relay is off. It stacks two instruction blocks, each with text and a full-width
 * illustration, and places a third text centered over the whole layout. It does not read or write
 * any view model state.
 */
@Composable
fun CloseWirelessRelayView(
) {
    val activity = LocalContext.current as Activity

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp)
    ) {
        val (text, content) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(content) {
                    top.linkTo(parent.top)
                }
        ) {
            // fillMaxHeight(0.5f) takes half of the outer column's height, and the next column's
            // fillMaxSize takes the rest, so the two illustrations split the screen vertically.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.5f)
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = R.string.text_wireless_relay_four),
                    color = Color(0xFF757575),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(start = 30.dp, top = 10.dp, end = 30.dp)
                )
                Text(
                    text = stringResource(id = R.string.text_wireless_relay_one),
                    color = Color(0xFFADADAD),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 30.dp, top = 10.dp, end = 30.dp)
                )
                // ContentScale.FillWidth stretches the drawable to the screen width and keeps its
                // aspect ratio, so the image height follows the device width.
                Image(
                    painter = painterResource(id = R.drawable.icon_wireless_relay_one),
                    contentDescription = "image1",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Text(
                    text = stringResource(id = R.string.text_wireless_relay_two),
                    color = Color(0xFFADADAD),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 30.dp, end = 30.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.icon_wireless_relay_two),
                    contentDescription = "image2",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        // Declared after the content column, so it is drawn on top of it. Linking all four parent
        // edges centers it in the ConstraintLayout no matter how tall the columns are.
        Text(
            text = stringResource(id = R.string.text_wireless_relay_three),
            textAlign = TextAlign.Start,
            modifier = Modifier
                .constrainAs(text) {
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        top = parent.top,
                        bottom = parent.bottom
                    )
                }
                .clickable {
                }
        )
    }

}

/**
 * One row of the scan list. data.hide selects a special hidden-network entry: that row is 80dp
 * tall, shows only a label, and dispatches ResetRelay when tapped. Any other row is 40dp tall,
 * shows the band icon, SSID, lock and signal, and tapping it dispatches ShowInputPasswordDialog
 * with the tapped WifiData.
 */
@Composable
fun ItemView(data: WifiData, viewModel: WirelessRelayViewModel) {

    Row(
        modifier = Modifier
            .height(if (data.hide) 80.dp else 40.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    if (!data.hide) {
                        viewModel.dispatchAction(action = WirelessRelayEvent.ShowInputPasswordDialog(data))
                    } else {
                        viewModel.dispatchAction(WirelessRelayEvent.ResetRelay)
                    }
                }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(30.dp))
        if (data.hide) {
            // weight(1f) lets the label fill the space between the leading and trailing 30dp
            // spacers.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                Text(
                    text = "隐藏网络...",
                    color = Color(0xFF212121),
                    fontSize = 16.sp
                )
            }
        } else {
            // Only a mode of exactly "5G" picks the 5G icon. Any other value, null included, shows
            // the 2.4G icon.
            Image(
                painter = painterResource(id = if (data.mode == "5G") R.drawable.icon_5g else R.drawable.icon_24g),
                contentDescription = "lock",
                modifier = Modifier
                    .size(width = 30.dp, height = 14.dp)
                    .padding(end = 6.dp)
            )
            // A null or blank SSID still gets a weighted empty Text, so the lock and signal icons
            // stay pushed to the end of the row.
            if (!data.ssid.isNullOrBlank()) {
                Text(
                    text = data.ssid,
                    color = Color(0xFF212121),
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Visible,
                    modifier = Modifier
                        .weight(1f)
                )
            } else {
                Text(
                    text = "",
                    color = Color(0xFF212121),
                    fontSize = 16.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                )
            }
            // Comparing with "none" also shows the lock when auth is null, because null != "none"
            // is true in Kotlin.
            if (data.auth != "none") {
                Image(
                    painter = painterResource(id = R.drawable.icon_lock_black),
                    contentDescription = "lock",
                    modifier = Modifier
                        .size(20.dp)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The signal icon is left out when the entry has no signal value.
            data.signal?.let {
                WifiSignal(it)
            }
        }
        // Trailing spacer that mirrors the leading 30dp inset.
        Spacer(modifier = Modifier.width(30.dp))
    }

}

/**
 * Content shown while relay is on, and always in bind mode. Outside bind mode it first shows a
 * summary of the current relay connection. In bind mode it shows a heading in its place. Both
 * modes then show an available-networks header with a spinner while scanning, and the network
 * list. Bind mode adds a tip below a non-empty list.
 */
@Composable
fun OpenWirelessRelayView(
    ssidList: List<WifiData>?,
    viewModel: WirelessRelayViewModel
) {
    // The infinite transition sweeps angle from 0 to 360 degrees over 2000 ms with linear easing
    // and restarts at 0. This gives a steady spin to the loading icon in the header.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The connection summary is built only outside bind mode.
        if (!viewModel.bindRequested) {
            // V4 / X1 Pro devices report the relay state through the network type bean
            val mSelect = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.type == "wisp"
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.enable == 1
            }
            val status = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.wisp?.status
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.status
            }
            val mode = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.wisp?.mode
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.mode
            }
            val ssid = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.wisp?.ssid
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.ssid
            }
            val auth = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.wisp?.auth
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.auth
            }
            val signal = if (DeviceManager.getSetBothDeviceBean()?.isOlboxV4OrX1Pro() == true) {
                viewModel.networkTypeBean?.wisp?.signal
            } else {
                (viewModel.wispModel.value as NetworkWispModel?)?.signal
            }
            // The summary row needs relay selected and any status except "fail". A null status
            // passes the check. For example, enable == 1 with status null shows the SSID with no
            // status line, no tick, and the fallback disconnect icon.
            if (mSelect && status != "fail") {
                Row(
                    modifier = Modifier
                        .height(53.dp)
                        .padding(start = 30.dp, top = 16.dp, end = 30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (mode == "5G") R.drawable.icon_5g else R.drawable.icon_24g),
                        contentDescription = "lock",
                        modifier = Modifier
                            .size(width = 30.dp, height = 14.dp)
                            .padding(end = 6.dp)
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // A missing SSID is shown as an empty line so the row keeps its layout.
                        Text(
                            text = ssid ?: "",
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Visible
                        )
                        // Only the intermediate statuses "net", "link" and "ip" add an orange line
                        // under the SSID. "ok" and unknown values add nothing.
                        when (status) {
                            "net" -> Text(
                                text = stringResource(id = R.string.text_wireless_relay_net),
                                color = Color(0xFFF95D25),
                                fontSize = 11.sp
                            )

                            "link" -> Text(
                                text = stringResource(id = R.string.text_wireless_relay_link),
                                color = Color(0xFFF95D25),
                                fontSize = 11.sp
                            )

                            "ip" -> Text(
                                text = stringResource(id = R.string.text_wireless_relay_ip),
                                color = Color(0xFFF95D25),
                                fontSize = 11.sp
                            )

                            else -> {}
                        }
                    }
                    // The selected tick appears for "ok" and also for "net".
                    if (status == "ok" || status == "net") {
                        Image(
                            painter = painterResource(id = R.drawable.icon_wifi_select),
                            contentDescription = "ok",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // As in ItemView, a null auth also shows the lock.
                    if (auth != "none") {
                        Image(
                            painter = painterResource(id = R.drawable.icon_lock_black),
                            contentDescription = "lock",
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // The trailing icon is the signal bars only for "ok" with a non-null signal,
                    // converted with toInt. "link" has its own disconnect icon. "net", "ip" and
                    // every other status share the net disconnect icon.
                    when (status) {
                        "ok" -> signal?.let {
                            WifiSignal(it.toInt())
                        }

                        "net" -> Image(
                            painter = painterResource(id = R.drawable.icon_not_network_net),
                            contentDescription = "disconnect",
                            modifier = Modifier.size(20.dp)
                        )

                        "link" -> Image(
                            painter = painterResource(id = R.drawable.icon_not_network_link),
                            contentDescription = "disconnect",
                            modifier = Modifier.size(20.dp)
                        )

                        "ip" -> Image(
                            painter = painterResource(id = R.drawable.icon_not_network_net),
                            contentDescription = "disconnect",
                            modifier = Modifier.size(20.dp)
                        )

                        else -> Image(
                            painter = painterResource(id = R.drawable.icon_not_network_net),
                            contentDescription = "disconnect",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }
        // Bind mode replaces the connection summary with a large heading.
        if (viewModel.bindRequested) {
            Text(
                text = "无线中继上网",
                color = Color(0xFF212121),
                fontSize = 24.sp,
                modifier = Modifier.padding(start = 30.dp, top = 20.dp)
            )
        }
        // Header row for the scan list. The weighted spacer pushes the spinner to the end of the
        // row.
        Row(
            modifier = Modifier
                .padding(start = 30.dp, top = 16.dp, end = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "可连接的网络",
                color = Color(0xFF757575),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            // scanningState is read during composition, so a change to it recomposes this row and
            // shows or hides the rotating icon.
            if (viewModel.scanningState.value) {
                Image(
                    painter = painterResource(id = R.drawable.loading_process),
                    contentDescription = "loading_process",
                    modifier = Modifier
                        .rotate(angle)
                        .size(18.dp)
                )
            }
        }
        // A null list (the LiveData has no value yet) shows neither the list nor the tip. An empty
        // list gives an empty LazyColumn.
        if (ssidList != null) {
            // weight(1f) gives the list whatever height is left in the column, so the bind-mode
            // tip stays pinned below it.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Items are addressed by index, so each row is built from ssidList[index].
                items(ssidList.size) { index ->
                    ItemView(data = ssidList[index], viewModel = viewModel)
                }
            }
            // The tip appears only in bind mode and only when at least one network was found.
            if (viewModel.bindRequested && ssidList.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "温馨提示",
                        color = Color(0xFF757575),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 10.dp, bottom = 3.dp)
                    )
                    // A 20dp by 1dp gray bar used as a short divider under the tip title.
                    Box(
                        modifier = Modifier
                            .size(20.dp, 1.dp)
                            .background(Color(0xFFBDBDBD))
                    )
                    Text(
                        text = "游戏数据传输对网络环境要求较高强烈建议使",
                        color = Color(0xFF757575),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 11.dp)
                    )
                    Text(
                        text = "「网线连接」",
                        color = Color(0xFF212121),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 3.dp, bottom = 30.dp)
                    )
                }
            }
        }
    }

}

/**
 * A custom toggle drawn with four canvases and driven by relayEnabledState. Tapping it does not
 * flip the state here. It dispatches SwitchToggle with the current context, and the drawing
 * follows whatever the view model then stores in relayEnabledState.
 */
@Composable
fun SwitchView(viewModel: WirelessRelayViewModel) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    ) {
        // The refs are used only to place the label at the start and the switch box in the
        // ConstraintLayout.
        val (text, switch) = createRefs()
        Text(
            text = stringResource(id = R.string.text_wireless_relay),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    // Linking top and bottom only centers the label vertically. Horizontal
                    // placement comes from the start link.
                    linkTo(
                        top = parent.top,
                        bottom = parent.bottom,
                    )
                }
                .padding(start = 30.dp)
        )
        // The thumb offset animates over 300 ms. The track is 47dp wide and the thumb 27dp, so an
        // offset of 20dp (47 - 27) puts the thumb flush against the right end when on.
        val width by animateDpAsState(
            targetValue = if (viewModel.relayEnabledState.value) 20.dp else 0.dp,
            animationSpec = tween(300)
        )
        // color paints both the track outline and the thumb ring: blue when on, light gray when
        // off.
        val color = animateColorAsState(
            targetValue = if (viewModel.relayEnabledState.value) Color(0xFF0089FF) else Color(0xFFE5E5E5),
            animationSpec = TweenSpec(300)
        )
        // backgroundColor fills the inside of the track. It turns blue when on, so the track looks
        // solid, and white when off, so it looks outlined in gray.
        val backgroundColor = animateColorAsState(
            targetValue = if (viewModel.relayEnabledState.value) Color(0xFF0089FF) else Color(0xFFFFFFFF),
            animationSpec = TweenSpec(300)
        )
        Box(
            modifier = Modifier
                .width(47.dp)
                .height(27.dp)
                .constrainAs(switch) {
                    // Linking both start and end uses the default center bias. The box is centered
                    // between the parent start, plus a 30dp margin, and the parent end.
                    linkTo(
                        end = parent.end,
                        start = parent.start,
                        top = parent.top,
                        bottom = parent.bottom,
                        startMargin = 30.dp
                    )
                }
                .composed {
                    // clickable is called inside composed because remember may only run in a
                    // composition.
                    clickable(
                        // 取消水纹点击反馈
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        viewModel.dispatchAction(WirelessRelayEvent.SwitchToggle(context = context))
                    }
                }
        ) {
            // Layer order matters: the outer pill in color, then a 1dp-inset pill in
            // backgroundColor, leaves a 1dp colored border. A corner radius of half the height
            // rounds the ends into a pill.
            Canvas(
                modifier = Modifier
                    .size(47.dp, 27.dp)
            ) {
                drawRoundRect(color = color.value, cornerRadius = CornerRadius(size.height / 2))
            }
            Canvas(
                modifier = Modifier
                    .size(47.dp, 27.dp)
                    .padding(1.dp)
            ) {
                drawRoundRect(color = backgroundColor.value, cornerRadius = CornerRadius(size.height / 2))
            }
            // The thumb is drawn the same way, as a colored circle with a white circle inset 1dp
            // above it. Both circles move by the animated width offset.
            Canvas(
                modifier = Modifier
                    .size(27.dp, 27.dp)
                    .offset(x = width)
            ) {
                drawCircle(color = color.value)
            }
            Canvas(
                modifier = Modifier
                    .size(27.dp, 27.dp)
                    .padding(1.dp)
                    .offset(x = width)
            ) {
                drawCircle(color = Color.White)
            }
        }
    }
}

/**
 * Maps a signal level to one of four bar icons in bands of 25: 1–25, 26–50, 51–75 and 76–100.
 * Level 0, negative values and anything above 100 fall to the one-bar icon. For example, level 60
 * satisfies 51 <= 60 < 76 and shows icon_wifi_3.
 */
@Composable
fun WifiSignal(level: Int) {
    val icon = if (1 <= level && level < 26) {
        R.drawable.icon_wifi_1
    } else if (26 <= level && level < 51) {
        R.drawable.icon_wifi_2
    } else if (51 <= level && level < 76) {
        R.drawable.icon_wifi_3
    } else if (76 <= level && level < 101) {
        R.drawable.icon_wifi_4
    } else {
        R.drawable.icon_wifi_1
    }

    Image(
        painter = painterResource(id = icon),
        contentDescription = "wifi",
        modifier = Modifier
            .size(20.dp)
    )
}

/**
 * Screen entry point. isMine selects bind mode: the switch is hidden, the network list is always
 * shown, relay is forced on, and back is intercepted. Otherwise relayEnabledState decides between
 * the network list and the off page.
 */
@Composable
fun WirelessRelay(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: WirelessRelayViewModel = viewModel(),
    isMine: Boolean = false
) {
    // observeAsState subscribes to the wifiList LiveData for as long as this composable is in
    // composition. It yields null until the first value is posted.
    val wifiList = viewModel.wifiList.observeAsState()
    // The cast needs the composition's context to be an Activity, because it is handed to
    // bindActivity.
    val activity = LocalContext.current as Activity
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF9FAFA))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        TitleBar(
            title = stringResource(id = R.string.text_wireless_relay),
            backgroundColor = Color.Transparent
        )
        // In normal mode, relayEnabledState controls the switch position and also which body
        // appears below it.
        if (!isMine) {
            SwitchView(viewModel = viewModel)
            if (viewModel.relayEnabledState.value) {
                OpenWirelessRelayView(ssidList = wifiList.value, viewModel = viewModel)
            } else {
                CloseWirelessRelayView()
            }
        } else {
            OpenWirelessRelayView(ssidList = wifiList.value, viewModel = viewModel)
        }

    }

    // Keyed on Unit, so the effect runs once when the screen enters composition and is not rerun
    // if isMine changes later. bindRequested and relayEnabledState are set before RelayOn is
    // dispatched and before the activity is bound.
    DisposableEffect(Unit) {
        viewModel.bindRequested = isMine
        if (isMine) {
            viewModel.relayEnabledState.value = true
            viewModel.dispatchAction(WirelessRelayEvent.RelayOn)
        }
        viewModel.bindActivity(activity)
        // The observer handles two events. ON_RESUME dismisses a relay popup by its class name,
        // but only while the view model reports inBackground. ON_DESTROY cancels the view model's
        // jobs.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (viewModel.inBackground) {
                        CommonDialog.instance.dismissDialog(CenterPopupForWifiRelay::class.java.name)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> viewModel.cancelJobs()
                else -> {

                }
            }
        }
        // The observer is added to the given owner's lifecycle, which defaults to
        // LocalLifecycleOwner.
        owner.lifecycle.addObserver(observer)
        // The observer is removed when the screen leaves composition so the lifecycle does not
        // keep a reference to this view model.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // Back presses are intercepted only in bind mode, where they dispatch ShowCourse. In normal
    // mode back keeps its default behavior.
    if (isMine) {
        BackHandler {
            viewModel.dispatchAction(WirelessRelayEvent.ShowCourse)
        }
    }
}
