package unnamed

import app.acc.domain.ReportKind
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccTransferBean
import org.json.JSONObject

/**
 * The controller's hooks handed to a session (AccSessionController.callbacks): the pipeline steps
 * report progress, events and results through them and ask the controller for its state.
 */
class JyAccControllerCallbacks(
    var isSdkInitialized: (() -> Boolean)? = null,
    var sdkNotInitMessage: (() -> String)? = null,
    var isAccSuccess: (() -> Boolean)? = null,
    var isStarting: (() -> Boolean)? = null,
    var isVpnStage: (() -> Boolean)? = null,
    var hasWaitingSwitch: (() -> Boolean)? = null,
    var handleExistingAcceleration: (() -> Boolean)? = null,
    var notifyEvent: ((Int, String?, String?, String?, Any?) -> Unit)? = null,
    var notifyProgress: ((Int, String?, String?) -> Unit)? = null,
    var notifyExtra: ((ReportKind, Any?, String?, String?, ((String?) -> Unit)?) -> JyAccPreFrontFailureBean?)? = null,
    var notifyAdditionalInfo: ((String, Any?) -> Unit)? = null,
    var checkHttpError: ((Int, String?) -> Boolean)? = null,
    var startVpn: ((JyAccTransferBean) -> Unit)? = null,
    var saveRetryTransfer: ((JyAccTransferBean) -> Unit)? = null,
    var setConfigProcessing: ((String, JSONObject?) -> Boolean)? = null,
    var getSplitFlowCachePath: (() -> String)? = null,
    var resetNormalStart: ((Int) -> Unit)? = null,
    var resetPureStart: ((Int) -> Unit)? = null,
)
