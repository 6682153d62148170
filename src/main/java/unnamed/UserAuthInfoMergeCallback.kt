/*
 * Branches on the user info result: null reports GameUserDataEmpty through callWithDefaults with
 * the localized message and the default game and region; a non-null entity is merged and then the
 * user config is fetched.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccUserInfoBean
import app.acc.domain.ResultCode as AccErrorCode

/**
 * Handles the user info callback.
 */
internal class UserAuthInfoMergeCallback(
    private val controller: NodeSelectionStep,
    private val session: AccSessionController
) : (JyAccUserInfoBean.JyAccUserInfoEntity?) -> Unit {
    override fun invoke(entity: JyAccUserInfoBean.JyAccUserInfoEntity?) {
        if (entity == null) {
            val entityText =
                session.application?.getString(R.string.msg_game_user_empty)
            session.callWithDefaults(
                AccErrorCode.GameUserDataEmpty.value,
                entityText,
                session.defaultGameId,
                session.defaultRegion
            )
        } else {
            session.userInfo.mergeUserAuthInfo(entity)
            // Runs after the merge and only on the non-null branch, so a null entity never starts
            // the config fetch.
            controller.fetchUserConfig(session)
        }
    }
}
