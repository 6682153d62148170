package com.qeeyou.apps.android.onlinetreasure.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import events.WeChatMiniProgramEvent
import org.greenrobot.eventbus.EventBus
import utils.JsonUtil

/**
 * WeChat calls back {applicationId}.wxapi.WXEntryActivity with the answer of the login mini-program
 * that LoginViewModel.wechatMiniProgramLogin opened: its extMsg (JSON with the event's fields) is
 * posted as a [WeChatMiniProgramEvent] for LoginActivity.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) finish()
    }

    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp?.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val extMsg = (baseResp as WXLaunchMiniProgram.Resp).extMsg
            EventBus.getDefault().post(
                JsonUtil.fromJson(extMsg, WeChatMiniProgramEvent::class.java)
                    ?: WeChatMiniProgramEvent(null, null, null, null)
            )
        }
        finish()
    }
}
