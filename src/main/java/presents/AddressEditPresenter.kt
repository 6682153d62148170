/*
 * Checks the address form fields and, if they pass, sends the receiver, phone, region and detail
 * as a form PUT through QyNetRequester. The province, city and country fields are set from outside
 * and are read only when the request is built, so they must be set before saveAddress runs. On
 * success it posts AddressSuccessEvent and finishes the calling activity. Coroutines started on
 * this presenter run on the main dispatcher under a SupervisorJob that detachV cancels.
 */
package presents

import android.app.Activity
import android.text.TextUtils
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qy.net.requester.QyNetRequester
import events.AddressSuccessEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import views.ToastMessageView

class AddressEditPresenter : BasePresenter<ToastMessageView>(), CoroutineScope {

    /**
     * The job is created on first access of scope, so detachV makes and cancels one even if
     * nothing was ever launched.
     */
    private val scopeLazy = lazy { SupervisorJob() }
    var province: String = ""
    var city: String = ""
    var country: String = ""

    override val coroutineContext: CoroutineContext
        get() = scope.plus(Dispatchers.Main)

    val scope: Job
        get() = scopeLazy.value as Job

    override fun detachV() {
        // The lazy job is never recreated, so the scope stays cancelled and anything launched
        // afterwards is cancelled at once.
        scope.cancel(null)
        super.detachV()
    }

    /**
     * Checks run in order and stop at the first failure with one toast. The address argument only
     * gates validation and is not sent. The region values come from the province, city and country
     * fields.
     */
    fun saveAddress(
        context: Activity,
        recvName: String,
        phone: String,
        address: String,
        detailedAddress: String
    ) {
        with(getV()) {
            when {
                TextUtils.isEmpty(recvName) -> {
                    this.showToast("请输入收货人名称")
                    return
                }

                TextUtils.isEmpty(phone) || !AppUtils.helpers.isValidPhone(phone) -> {
                    this.showToast("请输入正确的手机号")
                    return
                }

                TextUtils.isEmpty(address) -> {
                    this.showToast("请输入所在地区")
                    return
                }

                // Only the emptiness test trims, so whitespace-only input is rejected, but the
                // value sent is the untrimmed one.
                TextUtils.isEmpty(detailedAddress.trim()) -> {
                    this.showToast("请输入详细地址")
                    return
                }
            }
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, AddressSaveProvider(
                recvName, phone, this, detailedAddress
            ), "保存中...", reqFlagParam = true,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlag: Any?) {
                    // The toast needs an attached view, but the event and finish() run either way,
                    // so listeners are notified even after detach.
                    if (isAttachView) {
                        getV().showToast("添加成功")
                    }
                    EventBus.getDefault().post(AddressSuccessEvent())
                    context.finish()
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlag: Any?
                ): Boolean {
                    if (isAttachView) {
                        // Shows the server's message, or a default text when errMsg is null.
                        getV().showToast(errMsg ?: "添加失败")
                    }
                    return false
                }
            })
    }


    // Getters and Setters
    @JvmName("getProvinceFn")
    fun getProvince(): String = province

    /**
     * JvmName keeps these explicit accessors from clashing with the JVM getProvince/setProvince
     * methods the property already generates. The same applies to city and country.
     */
    @JvmName("setProvinceFn")
    fun setProvince(province: String) {
        this.province = province
    }

    @JvmName("getCityFn")
    fun getCity(): String = city

    @JvmName("setCityFn")
    fun setCity(city: String) {
        this.city = city
    }

    @JvmName("getCountryFn")
    fun getCountry(): String = country

    @JvmName("setCountryFn")
    fun setCountry(country: String) {
        this.country = country
    }

    /**
     * Holds a reference to the presenter rather than copies of the region values, so the region is
     * whatever is set when the requester calls the method.
     */
    private class AddressSaveProvider(
        private val recvName: String,
        private val phone: String,
        private val presenter: AddressEditPresenter,
        private val detailedAddress: String
    ) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {

        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val params = mapOf(
                "recv_name" to recvName,
                "recv_tel" to phone,
                "s_province" to presenter.getProvince(),
                "s_city" to presenter.getCity(),
                "s_country" to presenter.getCountry(),
                "recv_addr" to detailedAddress
            )
            return retrofitService.putForm(
                "/api/common_bll/v1/member/recv_addr",
                params
            )
        }
    }

}
