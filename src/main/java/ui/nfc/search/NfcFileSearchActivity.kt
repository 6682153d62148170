/*
 * Lets the user search the files of a folder, passed in the "path" extra, and open a chosen result
 * in BinFileDetailActivity. initViews gives the path to the view model, wires the search box and
 * builds a list adapter filled from mVM.getFiles(). Each text change or IME search action goes
 * through searchFile, which replaces the adapter's data with the result of mVM.search. searchFile
 * also toggles the footer (a file-count label) and the empty-results layout, so that no more than
 * one of them is attached at a time.
 */
package ui.nfc.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ActivityNfcSearchBinding
import app.ext.setVisible
import navigation.ActivityNavigator
import java.io.File
import ui.BaseActivity
import ui.nfc.binFileDetail.BinFileDetailActivity
import ui.nfc.fileManager.bean.FileBinBean
import ui.nfc.sharefile.NfcFileUtils
import utils.CommonUtils
import utils.SoftInputUtils

class NfcFileSearchActivity : BaseActivity<ActivityNfcSearchBinding, NfcFileSearchViewModel>() {
    override val mBinding: ActivityNfcSearchBinding by lazy { ActivityNfcSearchBinding.inflate(layoutInflater) }
    override val mVM: NfcFileSearchViewModel by lazy { ViewModelProvider(this)[NfcFileSearchViewModel::class.java] }
    /**
     * The adapter, footer and fileNum are built once in initViews and reused by every searchFile
     * call; the footer is attached and detached as results change.
     */
    var adapter: BaseQuickAdapter<FileBinBean, BaseViewHolder>? = null
    var footer: View? = null
    var fileNum: TextView? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.titleBar).statusBarDarkFont(isImmersionBarDarkFont()).statusBarColor(statusBarColorId())
            .navigationBarColor(navigationBarColorId()).init()
    }

    override fun initViews() {
        // Without this extra, mVM.path and parentName are left untouched.
        val path = intent.getStringExtra("path")
        path?.let {
            mVM.path = it
            // Only the last path segment is kept, so "/sdcard/nfc/keys" gives "keys"; it is later
            // passed on to the detail screen.
            mVM.parentName = File(it).name
        }
        mBinding.back.setOnClickListener { finish() }
        // setText fires afterTextChanged right away, so searchFile("") first empties the list and
        // installs the empty view; the block below then removes that view, leaving a blank list
        // instead of the no-results layout.
        mBinding.clear.setOnClickListener {
            mBinding.edit.setText("")
            adapter?.let {
                if (it.hasEmptyView()) {
                    it.removeEmptyView()
                }
            }
        }
        mBinding.edit.requestFocus()
        // Posting waits until the field is laid out before asking for the keyboard.
        mBinding.edit.post { SoftInputUtils.showSoftInput(mBinding.edit, 200) }
        mBinding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs a search on every edit, so each keystroke replaces the list contents.
            override fun afterTextChanged(s: Editable) {
                val searchKey = s.toString()
                searchFile(searchKey)
            }
        })
        mBinding.edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 判断是否是我们要监听的搜索动作
                KeyboardUtils.hideSoftInput(mBinding.contentPanel)
                searchFile(mBinding.edit.text.toString())
                true
            } else {
                false
            }
        }
        // Stays hidden until searchFile receives a non-empty key.
        mBinding.recyclerView.setVisible(false)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<FileBinBean, BaseViewHolder>(
            R.layout.item_bin_file, null
        ) {
            override fun convert(holder: BaseViewHolder, item: FileBinBean) {
                holder.setText(R.id.time, item.time)
                holder.setText(R.id.size, item.size)
                // Every occurrence of NfcFileUtils.typeBin is removed from the shown name, not
                // only a trailing one.
                holder.setText(R.id.tv_name, item.name.replace(NfcFileUtils.typeBin, ""))
                val icon = holder.getView<ImageView>(R.id.file_icon_view)
                if (item.imagePath.isNotEmpty()) {
                    // skipMemoryCache makes each bind reload the image from disk; the placeholder
                    // shows while it loads.
                    Glide.with(context)
                        .load(File(item.imagePath))
                        .placeholder(R.drawable.ic_nfc_bin)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(icon)
                } else {
                    icon.setImageResource(R.drawable.ic_nfc_bin)
                }
                // The select marker shows only when showSelect is set, and its image follows
                // select.
                holder.setGone(R.id.iv_select, !item.showSelect)
                if (item.select) {
                    holder.setImageResource(R.id.iv_select, R.drawable.icon_bind_ok)
                } else {
                    holder.setImageResource(R.id.iv_select, R.drawable.ic_select_collection_no_select)
                }
                holder.getView<View>(R.id.iv_last_input_file).setVisible(item.lastInputFile)
            }
        }
        footer = layoutInflater.inflate(R.layout.layout_file_manager_second_footer, null)
        fileNum = footer?.findViewById(R.id.fileNum)
        // The label counts every file from getFiles, but the footer holding it is attached only
        // once a search returns matches.
        val files = mVM.getFiles()
        fileNum?.text = "共" + files.size + "个文件"
        adapter?.setNewInstance(files)
        mVM.lastWriteRefresh(adapter)
        adapter?.setOnItemClickListener { quickAdapter, _, position ->
            val fileBinBean = quickAdapter.data[position] as FileBinBean
            // Repeated quick taps are dropped, so one tap opens one detail screen.
            if (CommonUtils.isFastClick()) return@setOnItemClickListener
            ActivityNavigator.with(this).target(BinFileDetailActivity::class.java)
                .putExtra("path", fileBinBean.path).putExtra("imagePath", fileBinBean.imagePath)
                .putExtra("parentName", mVM.parentName)
                .start()
        }
        mBinding.recyclerView.adapter = adapter
    }

    private fun searchFile(searchKey: String) {
        if (searchKey.isNotEmpty()) {
            mBinding.clear.setVisible(true)
            val files = mVM.search(searchKey)
            if (files.isNotEmpty()) {
                adapter?.let {
                    // The hasFooterLayout check stops the same footer view from being added twice.
                    if (!it.hasFooterLayout() && footer != null) {
                        it.addFooterView(footer!!)
                    }
                    if (it.hasEmptyView()) {
                        it.removeEmptyView()
                    }
                }
            } else {
                adapter?.let {
                    if (it.hasFooterLayout()) {
                        it.removeAllFooterView()
                    }
                    if (!it.hasEmptyView()) {
                        it.setEmptyView(R.layout.layout_nfc_file_search_empty)
                    }
                }
            }
            // The data is swapped only after the footer and empty view are set, so with 3 matches
            // the footer is shown and then relabelled with 3 below.
            adapter?.setNewInstance(files)
            mBinding.recyclerView.setVisible(true)
        } else {
            mBinding.clear.setVisible(false)
            // Passing null empties the list before the empty view is installed.
            adapter?.setNewInstance(null)
            adapter?.let {
                if(it.hasFooterLayout()){
                    it.removeAllFooterView()
                }
                if(!it.hasEmptyView()){
                    it.setEmptyView(R.layout.layout_nfc_file_search_empty)
                }
            }
        }
        // The count is read back from the adapter's data, so it is 0 after an empty key or a
        // search with no matches.
        fileNum?.text = "共" + (adapter?.data?.size ?: 0) + "个文件"
    }
}
