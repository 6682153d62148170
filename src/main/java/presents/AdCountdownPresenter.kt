/*
 * Runs a five-second splash-ad countdown. loadAd takes the ad data held in AppUtils, loads its
 * image into the given ImageView and starts an RxJava interval whose ticks become seconds
 * remaining, shown on the main thread. When the interval completes, or loading throws,
 * finishCountdown disposes the subscription and calls next() on the attached view. handleRedirect
 * handles a tap by opening the redirect by type, disposing the countdown when a url exists, and
 * setting isMainShown.
 */
package presents

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView

import com.android.puy.puymvpjava.imageloader.ImageLoaderFactory
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.orhanobut.hawk.Hawk

import events.PushCheckEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import models.ClientAdvertisementsModel

import org.greenrobot.eventbus.EventBus

import utils.AppUtils
import utils.CommonUtils

import views.CountdownView

class AdCountdownPresenter : BasePresenter<CountdownView>() {

    private var disposable: Disposable? = null

    private var adData: ClientAdvertisementsModel.AdList.AdvertiseData? = null
    var isMainShown: Boolean = false
        private set

    fun loadAd(advertiseBanner: ImageView) {
        try {
            // A null advertiseData makes `!!` throw, which the catch turns into skipping the ad.
            adData = AppUtils.advertiseData!!
            // Without a redirect url the button is hidden, matching handleRedirect, which does
            // nothing in that case.
            if (adData?.redirect_url.isNullOrEmpty()) {
                v?.hideButton()
            }
            ImageLoaderFactory.getLoader().loadImage(advertiseBanner, adData?.resource_uri, null, false)

            startCountdown(5)
        } catch (e: Exception) {
            // Any failure, including null ad data, advances the view at once; the disposable is
            // still null here, so only next() runs.
            finishCountdown()
        }
    }

    private fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    private fun setMainShown(mainShown: Boolean) {
        isMainShown = mainShown
    }

    private fun startCountdown(second: Long) {
        // interval emits 0,1,2,… starting immediately, and take(second + 1) keeps six ticks for 5,
        // which the mapper turns into 5,4,3,2,1,0; onComplete after the last tick calls
        // finishCountdown.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(second + 1)
            .map(RemainingTimeMapper(second))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable lets finishCountdown and handleRedirect stop the
                    // ticks early.
                    setDisposable(d)
                }

                override fun onNext(aLong: Long) {
                    updateRemaining(aLong)
                }

                override fun onError(e: Throwable) = Unit
                override fun onComplete() {
                    finishCountdown()
                }
            })
    }

    private fun updateRemaining(remaining: Long) {
        // Ticks can arrive after the view detaches, so the refresh is skipped then.
        if (isAttachView) {
            v.refreshTime(remaining)
        }
    }

    fun handleRedirect(activity: Activity) {
        // Taps before any ad data is loaded are ignored.
        adData ?: return
        if (!adData?.redirect_url.isNullOrEmpty()) {
            when (adData?.redirect_type) {
                1 -> {
                    CommonUtils.openUrl(
                        activity,
                        adData?.redirect_url, ""
                    )
                }

                2 -> {
                    CommonUtils.openLinkWithToken(
                        activity,
                        adData?.redirect_url
                    )
                }

                3 -> {//推送消息直达
                    if (!TextUtils.isEmpty(adData?.redirect_url)) {
                        EventBus.getDefault().post(PushCheckEvent(adData?.redirect_url ?: ""))
                    }
                    Hawk.put(
                        "KeyPushJumpInfo",
                        adData?.redirect_url
                    )
                    // Type 3 ends the countdown itself, so the dispose check below finds it
                    // already disposed.
                    finishCountdown()
                }
            }
            // Disposing stops onComplete from firing, so a redirect without type 3 does not
            // trigger next() from the countdown.
            if (disposable != null && !disposable!!.isDisposed && !TextUtils.isEmpty(adData?.redirect_url)) {
                disposable!!.dispose()
            }
            // Set for any non-empty url, even when redirect_type matches none of 1–3.
            setMainShown(true)
        }
    }

    /**
     * Remaining time mapper.
     */
    private class RemainingTimeMapper(
        private val time: Long
    ) : Function1<Long, Long> {
        /**
         * Tick 0 maps to 5 and tick 5 to 0 when time is 5.
         */
        override fun invoke(aLong: Long): Long = time - aLong
    }


    /**
     * Finish countdown.
     */
    fun finishCountdown() {
        // The isDisposed check makes a repeated call dispose nothing and only notify the view
        // again.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        if (isAttachView) {
            v.next()
        }
    }
}
