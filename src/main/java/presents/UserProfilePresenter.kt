/*
 * Backs a profile screen: it loads the user's receiving address and shows whether one is set,
 * updates the user's sex, and lets the user choose a new portrait from the camera or the gallery.
 * Network calls go through QyNetRequester with NetService, and results come back to the attached
 * AddressView, a toast, or an EventBus event. showPhotoDialog is the entry point for the portrait
 * flow: camera results return to the activity under requestCode, while older-device gallery picks
 * return under pickRequestCode. The activity must call detachV when it leaves so the coroutine job
 * is cancelled.
 */
package presents

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.android.puy.puymvpjava.mvp.g_2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.b_2
import com.luck.picture.lib.entity.LocalMedia
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import customs.PictureImageEngine
import navigation.ActivityNavigator
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import listeners.LocalMediaList
import models.UserAddressModel
import models.UserStatusRefreshEvent
import net.NetService
import org.greenrobot.eventbus.EventBus
import ui.user.ChangeUserPortraitActivity
import utils.AppUtils
import utils.JsonUtil
import utils.MemberManager
import views.AddressView

class UserProfilePresenter : g_2<AddressView>(), CoroutineScope {
    /**
     * Created on first access, so detachV will create and then cancel it if no coroutine ever ran.
     */
    val scope: Job by lazy {
        Job()
    }

    /**
     * Coroutines started from this presenter run on the main thread and all stop when scope is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    /**
     * Nothing shown here assigns it, so camera captures are started with code 0.
     */
    var requestCode: Int = 0
        private set

    /**
     * Set by launchCamera to the file the camera app writes into; the same path is reused on every
     * capture, so each new photo replaces the last one.
     */
    var photoPath: String? = null

    private var photoUri: Uri? = null

    var address: UserAddressModel? = null


    override fun detachV() {
        // Cancel before the parent detaches so no coroutine resumes against a view that is gone.
        scope.cancel(null)
        super.detachV()
    }

    fun fetchAddress(context: Activity) {

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get("/api/common_bll/v1/member/recv_addr", emptyMap())
                    }
                }
                , null, false, false, true, null, null,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // A body that parses to null leaves address null, so the label reads not
                        // set.
                        address = JsonUtil.fromJson(data, UserAddressModel::class.java)
                        v?.run {
                            setAddress(
                                    if (address != null){
                                "已设置"
                        }else{
                                "未设置"
                        })
                        }
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        // address is not cleared on failure, so the label keeps the result of the
                        // last successful fetch.
                        v?.run {
                            setAddress(
                                    if (address != null){
                                        "已设置"
                                    }else{
                                        "未设置"
                                    }
                            )
                        }
                        return false
                    }
                })

    }


    fun updateSex(context:Activity,sex:Int){



        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        // The user id is read when the request is built; the new value is sent as
                        // the form field sex, as a string.
                        return retrofitService.putForm("/api/common_bll/v1/members/${MemberManager.userUid}/sex", mapOf(
                                "sex" to sex.toString()
                        ))
                    }
                }
                , "编辑中...", null, null, true, null, null,
                object : QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        AppUtils.showToast("编辑成功")
                        // Subscribers to UserStatusRefreshEvent reload the user's data, which
                        // picks up the new sex. Only success is handled in this callback.
                        EventBus.getDefault().post(UserStatusRefreshEvent())
                    }

                })


    }

    private fun launchCamera(activity: Activity) {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Needs external storage; externalCacheDir is null when it is unavailable, and the !! then
        // throws.
        photoPath = "${activity.externalCacheDir!!.path}/photo.jpg"
        AppUtils.logLongMessage("mTempPhotoPath ${photoPath}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".fileProvider",
                    File(photoPath!!)
            )
        } else {
            photoUri = Uri.fromFile(File(photoPath!!))
        }
        try {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // startActivityForResult throws when no app can handle ACTION_IMAGE_CAPTURE, which is
            // what the catch reports to the user.
            activity.startActivityForResult(captureIntent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "该机型不支持相机", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Keeps gallery picks, code 1, apart from camera captures, code 0, in the activity's result
     * handling.
     */
    val pickRequestCode: Int = 1

    // The screen reads both codes as getRequestCode() and getPickRequestCode().
    @JvmName("requestCodeFn")
    fun getRequestCode() = requestCode
    /**
     * Without the renames, these functions would have the same JVM signatures as the getters
     * Kotlin generates for the properties.
     */
    @JvmName("pickRequestCodeFn")
    fun getPickRequestCode() = pickRequestCode

    //相册
    private fun pickFromGallery(activity: Activity) {
        // Above API 29 the picker library returns the choice directly; below that, the result
        // comes back to the activity's onActivityResult under pickRequestCode.
        if (Build.VERSION.SDK_INT > 29) {
            PictureSelector
                    .create(activity).l(b_2.v())
                    .r0(1)
                    .H(false)
                    .B(PictureImageEngine.createEngine())
                    //结果回调
                    .x(object : LocalMediaList {
                        override fun onCancel() {}

                        override fun onResult(result: List<LocalMedia>?) {
                            // Opens ChangeUserPortraitActivity once for each returned item, so a
                            // result with two paths starts it twice.
                            result?.forEach {
                                it?.path?.run {
                                    ActivityNavigator.with(activity)
                                            .to(ChangeUserPortraitActivity::class.java)
                                            .extra("uri", Uri.parse(this))
                                            .start()

                                }
                            }


                        }
                    })
        } else {

            try {
                var i = Intent()
                i.setAction(Intent.ACTION_PICK)
                i.setType("image/*")
                activity.startActivityForResult(i, pickRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }


    }

    fun showPhotoDialog(activity: Activity) {
        var rateDialog  = AlertDialog.Builder(activity).create()
        // show() comes first because the dialog's window and its attributes are not ready until
        // then; setting the content view and width before showing would fail or be ignored.
        rateDialog!!.show()
        var window = rateDialog!!.window!!
        var lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT  //设置dialog大小
        rateDialog!!.onWindowAttributesChanged(lp)
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // is visible.
        window.setBackgroundDrawable(ColorDrawable())
        window.setContentView(R.layout.layout_camera_photo)
        window.findViewById<LinearLayout>(R.id.ll_camera)
                .setOnClickListener {
                    // Each option starts its action and then dismisses the dialog, whether or not
                    // the action could start.
                    launchCamera(activity)
                    rateDialog.dismiss()
                }

        window.findViewById<LinearLayout>(R.id.ll_photo)
                .setOnClickListener {
                    pickFromGallery(activity)
                    rateDialog.dismiss()
                }

        window.findViewById<LinearLayout>(R.id.ll_cancel)
                .setOnClickListener {
                    rateDialog.dismiss()
                }

        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle)

    }


}
