package app.upload

import com.qy.log.recorder.LogRecorder

/**
 * 子按钮点击监听
 */
interface SubButtonListener {

    /**
     * 子按钮点击事件
     */
    fun onSubButtonClick(subButton: LogRecorder.FloatButtonAction)

}
