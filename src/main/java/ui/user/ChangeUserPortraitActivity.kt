/*
 * Lets the user crop a new avatar. The launching intent supplies the image as a file path or as a
 * content Uri, and that image is loaded into the crop view at a size chosen by its orientation.
 * The finish button hands the cropped bitmap to the view model for upload. Binding and view model
 * are created lazily on first access. initData reads both sources from the intent extras, so it
 * needs the intent to be present.
 */
package ui.user

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ActivityChangeUserPortraitBinding
import ui.BaseActivity
import utils.bindSingleClick

class ChangeUserPortraitActivity : BaseActivity<ActivityChangeUserPortraitBinding, ChangeUserPortraitViewModel>() {

    var path: String? = null

    var uri: Uri? = null

    override val mBinding: ActivityChangeUserPortraitBinding by lazy {
        ActivityChangeUserPortraitBinding.inflate(layoutInflater)
    }

    override val mVM: ChangeUserPortraitViewModel by lazy {
        ViewModelProvider(this).get(ChangeUserPortraitViewModel::class.java)
    }

    override fun initViews() {
        val titleBarRy = mBinding.titleBar.titleBar
        titleBarRy.setBackgroundColor(ColorUtils.getColor(R.color.black))
        val backIv = mBinding.titleBar.titleBarBackImgV
        backIv.setImageResource(R.drawable.icon_back_white)
        val titleTv = mBinding.titleBar.titleBarTitleT
        titleTv.setTextColor(ColorUtils.getColor(com.puy.updateapp.R.color.white))
        initTitleBar(titleBarRy, backIv, true, titleTv, "编辑头像")
    }

    override fun initData() {
        path = intent.getStringExtra("path")
        uri = intent.getParcelableExtra("uri")
        val screenWidth = ScreenUtils.getScreenWidth()
        // A landscape image (wider than tall) is loaded at the full screen width, any other at two
        // thirds of it: on a 1080-pixel-wide screen that is 1080 or 720. The file is decoded once
        // only to read its size. If decoding returns null, reading its width throws, and the catch
        // only prints the error.
        path?.let {
            try {
                val bitmap = BitmapFactory.decodeFile(it)
                mBinding.cropPortrait.loadImageFromPath(
                    it, if (bitmap.width > bitmap.height) {
                        screenWidth
                    } else {
                        (screenWidth * 2) / 3
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The two extras are checked independently, so when both are present the Uri image is
        // loaded after the path image. The descriptor is closed on success and also in the catch.
        // If openFileDescriptor returns null, the !! throws and the catch finds nothing to close.
        uri?.let {
            var pfd: ParcelFileDescriptor? = null
            try {
                // 通过 contentResolver 打开 uri 对应的 pfd
                pfd = contentResolver.openFileDescriptor(it, "r")!!
                val opts = BitmapFactory.Options()
                val bitmap = BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor, null, opts)
                mBinding.cropPortrait.loadImageFromDescriptor(
                    pfd.fileDescriptor,
                    null, if (bitmap.width > bitmap.height) {
                        screenWidth
                    } else {
                        (screenWidth * 2) / 3
                    }
                )
                pfd.close()
            } catch (e: Exception) {
                e.printStackTrace()
                pfd?.close()
            }
        }
        // 页面中非裁剪部分的颜色
        mBinding.cropPortrait.setMaskColor(ColorUtils.getColor(R.color.color_black_60))
        // The cropped bitmap may be null; the view model answers that case with a toast instead of
        // uploading.
        mBinding.finishBtn.bindSingleClick {
            mVM.uploadUpdatePortrait(this@ChangeUserPortraitActivity, mBinding.cropPortrait.getCroppedBitmap())
        }
    }
}
