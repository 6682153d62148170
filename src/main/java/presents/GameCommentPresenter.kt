/*
 * Deletes or submits the current user's review of a game. It picks an endpoint from the platform
 * type and sends a delete, a form post or a form put through QyNetRequester. Whether a submit
 * creates or edits depends on myComment, where null means a new review. On success both methods
 * show a message and then, after a delayed run, post a MsgDiscountCommentRefresh event on EventBus
 * and finish the Activity passed in.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import models.DiscountCommentList
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import views.GameCommentView

class GameCommentPresenter : BasePresenter<GameCommentView>() {
    /**
     * 用户已发表的评价,为空时为新发布
     */
    var myComment: DiscountCommentList.MyComment? = null

    /**
     * Only PS4 and PS5 (PSN path) and Switch map to an endpoint. Any other platform type,
     * including null, returns without sending anything.
     */
    fun deleteComment(context: Activity, gameId: String?, platformType: String?) {
        val url: String
        when (platformType) {
            "PS4", "PS5" -> {
                url = "/api/common_bll/v1/game_store/psn/$gameId/user_comment"
            }

            "Switch" -> {
                url = "/api/common_bll/v1/game_store/switch/$gameId/user_comment"
            }

            else -> {
                return
            }
        }
        QyNetRequester.getInstance()
            .execNetApiRequest(NetService::class.java,
                qyNetRequesterProvideMethod = object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        // The delete carries an empty parameter map. The requester supplies the
                        // service instance.
                        return retrofitService.delete(url, mapOf())
                    }
                },
                loadingMsgStr = "删除评价中...",
                isSelfLoadingShow = true,
                curNetRequesterResultCallback = object :
                    QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        AppUtils.helpers.showMessage("删除评价成功")
                        AppUtils.helpers.runDelayedAfterLoading(2000) {
                            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDiscountCommentRefresh))
                            context.finish()
                        }
                    }
                })
    }

    fun submitComment(
        context: Activity,
        gameId: String?,
        platformType: String?,
        scoreStar: Int,
        commentStr: String?,
        gameProgress: String?,//游戏进度
        gameDifficulty: String?,//难度
        gameDuration: Int? = 0,//游戏时长
    ) {
        val url: String
        when (platformType) {
            "PS4", "PS5" -> {
                url = "/api/common_bll/v1/game_store/psn/$gameId/user_comment"
            }

            "Switch" -> {
                url = "/api/common_bll/v1/game_store/switch/$gameId/user_comment"
            }

            else -> {
                return
            }
        }
        // isPost is captured once, before the request, so the provider and the loading text agree.
        // For example, a null myComment gives postForm with "发布评价中...", and a set myComment gives
        // putForm with "修改评价中...".
        val isPost = myComment == null
        val map = hashMapOf<String, String>()
        // The score is sent on every submit. Content, progress and difficulty are added only when
        // they are non-null and not blank.
        map["score"] = scoreStar.toString()
        if (!commentStr.isNullOrBlank()) {
            map["content"] = commentStr
        }
        if (!gameProgress.isNullOrBlank()) {
            map["progress"] = gameProgress
        }
        if (!gameDifficulty.isNullOrBlank()) {
            map["difficulty"] = gameDifficulty
        }
        // An explicit null duration throws at the !!. A duration of 0 or below is left out of the
        // form, while 90 is sent as "90".
        if (gameDuration!! > 0) {
            map["duration"] = gameDuration.toString()
        }
        QyNetRequester.getInstance()
            .execNetApiRequest(NetService::class.java,
                qyNetRequesterProvideMethod = object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return if (isPost) retrofitService.postForm(
                            url,
                            map
                        ) else retrofitService.putForm(
                            url,
                            map
                        )
                    }
                },
                loadingMsgStr = "${if (isPost) "发布" else "修改"}评价中...",
                isSelfLoadingShow = true,
                curNetRequesterResultCallback = object :
                    QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // Unlike isPost, this reads myComment again when the response arrives, so
                        // the message and the event flag follow its value at that moment.
                        AppUtils.helpers.showMessage("${if (myComment == null) "发布" else "修改评价"}成功")
                        AppUtils.helpers.runDelayedAfterLoading(2000) {
                            EventBus.getDefault()
                                .post(MsgOperationEvent(MsgOperationEvent.MsgDiscountCommentRefresh, myComment == null))
                            context.finish()
                        }
                    }
                })
    }
}
