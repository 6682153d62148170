package unnamed

import app.vpn.event.EventType

// First stage of the pipeline: reports the game and zone info, then either fails with the stored pre-front error or continues.
open class StartStage : PipelineStage("Start") {

    @JvmField var maxRetries: Int = 10

    override fun handle(accUtility: AccSessionController) {
        accUtility.getRuntimeStore().clearRuntime()
        accUtility.currentNode = null

        accUtility.callbacks?.resetNormalStart?.invoke(maxRetries)

        // Zone name falls back to the English name when there is no Chinese one
        accUtility.reportSink?.let { report ->
            report.buildAttemptForZone(
                accUtility.application,
                accUtility.accInfoContext?.accGameInfo?.id,
                accUtility.accInfoContext?.accGameInfo?.cn_name,
                accUtility.accInfoContext?.accZoneInfo?.id,
                if (accUtility.accInfoContext?.accZoneInfo?.cn_name != null) {
                    accUtility.accInfoContext?.accZoneInfo?.cn_name
                } else {
                    accUtility.accInfoContext?.accZoneInfo?.en_name
                }
            )
        }

        accUtility.reportSink?.let { report ->
            report.buildQualityForZone(
                accUtility.application,
                accUtility.accInfoContext?.accGameInfo?.id,
                accUtility.accInfoContext?.accGameInfo?.cn_name,
                accUtility.accInfoContext?.accZoneInfo?.id,
                if (accUtility.accInfoContext?.accZoneInfo?.cn_name != null) {
                    accUtility.accInfoContext?.accZoneInfo?.cn_name
                } else {
                    accUtility.accInfoContext?.accZoneInfo?.en_name
                }
            )
        }

        accUtility.updateBootTime(EventType.AccelerateProcessBefore)

        // Without a real game id, or when the client type could not be set from it, use the product's own client type
        accUtility.accInfoContext?.realAccGameId?.let { realAccGameId ->
            accUtility.reportSink?.setReportField(realAccGameId.toInt(), EventType.UpdateGameId)
            accUtility.reportSink?.setReportField(accUtility.accConfig?.accProductLineType?.vSpaceAccType?.second, EventType.UpdateClientType)
        } ?: accUtility.reportSink?.setReportField(accUtility.productAccType(false), EventType.UpdateClientType)


        if (accUtility.accInfoContext?.accPreFrontFailBean != null) {
            // If the preflight reported errors, short-circuit with the failure callback
            val code: Int = accUtility.accInfoContext?.accPreFrontFailBean!!.eventCode
            val msg: String? = accUtility.accInfoContext?.accPreFrontFailBean!!.eventMsg
            val gamePkg: String? =  accUtility.accInfoContext?.accGamePkgName
            val gameRegion: String? =  accUtility.accInfoContext?.accGameZoneFlag
            accUtility.callWithDefaults(code, msg, gamePkg, gameRegion)
        } else {
            accUtility.reportSink?.applyUserInfo(accUtility.userInfo)
            // Otherwise continue pipeline execution
            proceed(accUtility)
        }
    }
}
