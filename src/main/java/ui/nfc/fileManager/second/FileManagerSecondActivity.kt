/*
 * Lists the files of one directory, given by the path extra, and lets the user open, multi-select,
 * delete or move them. The presenter p holds the path, the file list and the select and selectAll
 * flags, and the activity mirrors them in the views, with selectFile redrawing everything for the
 * current select mode. In select mode a tap toggles selection; otherwise it opens
 * BinFileDetailActivity, and a long press enters select mode. Deleting passes the selected beans
 * straight to p, while moving first opens SelectCollectionActivity and waits for a MoveFileEvent.
 * A RefreshFileEvent reloads the list and closes the screen once it is empty.
 */
package ui.nfc.fileManager.second

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.android.puy.puymvpjava.mvp.XActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import navigation.ActivityNavigator
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.nfc.binFileDetail.BinFileDetailActivity
import ui.nfc.event.LastWrittenEvent
import ui.nfc.event.MoveFileEvent
import ui.nfc.event.RefreshFileEvent
import ui.nfc.fileManager.bean.FileBinBean
import ui.nfc.search.NfcFileSearchActivity
import ui.nfc.selectCollection.PSelectCollection
import ui.nfc.selectCollection.SelectCollectionActivity
import ui.nfc.sharefile.NfcFileUtils
import utils.CommonUtils
import utils.bindSingleClick
import widget.ToastHelper

class FileManagerSecondActivity : XActivity<PFileSecondManager>(), VFileSecondManager {

    /**
     * Created in initData and null before that, hence the safe calls elsewhere; the select and
     * showSelect flags of its beans drive the item views.
     */
    var adapter: BaseQuickAdapter<FileBinBean, BaseViewHolder>? = null
    /**
     * Footer label holding the file count, rewritten whenever the list is reloaded.
     */
    var fileNum: TextView? = null


    /**
     * Mirrors p.select in the views. Entering keeps existing select flags, so an item marked by a
     * long press stays marked, while leaving clears every flag. Both branches reset p.selectAll to
     * false, so callers that may have selected items recompute the select-all label afterwards.
     */
    private fun selectFile() {
        if (p.select) {
            findViewById<LinearLayout>(R.id.ly_close).visibility = View.GONE
            findViewById<TextView>(R.id.select).text = "完成"
            adapter?.run {
                data.forEach { fileBinBean -> fileBinBean.showSelect = true }
            }
            findViewById<LinearLayout>(R.id.lyBottomBar).visibility = View.VISIBLE
            p.selectAll = false
            findViewById<TextView>(R.id.selectAll).text = "全选"
            findViewById<TextView>(R.id.selectAll).visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()

        } else {
            findViewById<LinearLayout>(R.id.ly_close).visibility = View.VISIBLE
            findViewById<TextView>(R.id.select).text = "选择"
            adapter?.run {
                data.forEach { fileBinBean ->
                    fileBinBean.showSelect = false
                    fileBinBean.select = false
                }
            }
            findViewById<LinearLayout>(R.id.lyBottomBar).visibility = View.GONE
            p.selectAll = false
            findViewById<TextView>(R.id.selectAll).text = "取消全选"
            findViewById<TextView>(R.id.selectAll).visibility = View.GONE
            adapter?.notifyDataSetChanged()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_manager_second
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, R.color.white)
        // The directory name set here is reused as parentName for detail screens, so it must be
        // set before the jumpPath launch below.
        intent.getStringExtra("path")?.let {
            p.path = it
            findViewById<TextView>(R.id.textDirName).text = File(it).name
        }
        // When started with jumpPath, the detail screen for that file opens at once on top of this
        // list.
        intent.getStringExtra("jumpPath")?.let {
            ActivityNavigator.with(context).to(BinFileDetailActivity::class.java)
                    .put("path", it)
                    .put("parentName", findViewById<TextView>(R.id.textDirName).text.toString())
                    .start()
        }
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }
        findViewById<RecShapeLinearLayout>(R.id.search).bindSingleClick {
            ActivityNavigator.with(context).to(NfcFileSearchActivity::class.java)
                    .put("path", p.path)
                    .start()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = object : BaseQuickAdapter<FileBinBean, BaseViewHolder>(R.layout.item_bin_file) {
            override fun convert(helper: BaseViewHolder, fileBinBean: FileBinBean) {
                helper.setText(R.id.time, fileBinBean.time)
                helper.setText(R.id.size, fileBinBean.size)
                // Shows the name with every literal, case-sensitive occurrence of
                // NfcFileUtils.typeBin removed.
                helper.setText(
                        R.id.tv_name,
                        fileBinBean.name.replace(NfcFileUtils.typeBin, "", false))
                val imageView = helper.getView<ImageView>(R.id.file_icon_view)
                // Memory and disk caching are both off, so each bind reads the image file again;
                // beans without an image get the default icon instead.
                if (fileBinBean.imagePath.isNotEmpty()){
                    Glide.with(context)
                            .load(File(fileBinBean.imagePath))
                            .placeholder(R.drawable.ic_nfc_bin)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView)
                }else{
                    imageView.setImageResource(R.drawable.ic_nfc_bin)
                }
                // The check icon is hidden outside select mode; inside it, it shows the selected
                // or unselected image.
                helper.setGone(R.id.iv_select, !fileBinBean.showSelect)
                if (fileBinBean.select) {
                    helper.setImageResource(R.id.iv_select, R.drawable.icon_bind_ok)
                } else {
                    helper.setImageResource(R.id.iv_select, R.drawable.ic_select_collection_no_select)
                }
                helper.getView<View>(R.id.iv_last_input_file).setVisible(fileBinBean.lastInputFile)
            }
        }
        // Inflated without a parent and added as a footer, so the count sits below the last item.
        val footer = layoutInflater.inflate(R.layout.layout_file_manager_second_footer, null)
        fileNum = footer.findViewById(R.id.fileNum)
        adapter!!.addFooterView(footer)
        val files = p.files
        fileNum?.text = "共${files.size}个文件"
        adapter?.setNewInstance(files)
        // Runs after the list is in place so it acts on the current adapter data; the same call
        // follows every reload.
        p.lastWriteRefresh(adapter)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val fileBinBean = adapter.data[position] as FileBinBean
            // In select mode a tap toggles that item and the select-all flag and label are
            // recomputed: with three items, two selected, selectAll ends false and the label reads
            // 全选.
            if (p.select) {
                fileBinBean.select = !fileBinBean.select
                adapter.notifyItemChanged(position)
                // Stays true only if no item has select false; return@forEach merely skips to the
                // next item.
                var selectAll = true
                adapter.data.forEach() { i ->
                    if (!(i as FileBinBean).select) {
                        selectAll = false
                        return@forEach
                    }
                }
                if (selectAll) {
                    p.selectAll = true
                    findViewById<TextView>(R.id.selectAll).text = "取消全选"
                }
                if (!selectAll) {
                    p.selectAll = false
                    findViewById<TextView>(R.id.selectAll).text = "全选"
                }
            } else {
                // Fast repeat taps are ignored only when opening the detail screen, not when
                // toggling selection.
                if (CommonUtils.isFastClick()) return@setOnItemClickListener
                ActivityNavigator.with(this@FileManagerSecondActivity).to(BinFileDetailActivity::class.java)
                        .put("path", fileBinBean.path)
                        .put("imagePath", fileBinBean.imagePath)
                        .put("parentName", findViewById<TextView>(R.id.textDirName).text.toString())
                        .start()
            }
        }
        // A long press selects the pressed item and enters select mode; selectFile then resets
        // selectAll, so it is recomputed below, and with a single file the label becomes 取消全选.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val fileBinBean = adapter.data[position] as FileBinBean
            fileBinBean.select = true
            adapter.notifyItemChanged(position)
            p.select = true
            selectFile()
            var selectAll = true
            adapter.data.forEach() { i ->
                if (!(i as FileBinBean).select) {
                    selectAll = false
                    return@forEach
                }
            }
            if (selectAll) {
                p.selectAll = true
                findViewById<TextView>(R.id.selectAll).text = "取消全选"
            }
            if (!selectAll) {
                p.selectAll = false
                findViewById<TextView>(R.id.selectAll).text = "全选"
            }
            // Returning true consumes the long press.
            true
        }
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.select).bindSingleClick {
            p.select = !p.select
            selectFile()
        }
        findViewById<TextView>(R.id.selectAll).setOnClickListener {
            // Flips the flag and copies it onto every bean, so from a partial selection the first
            // tap selects all.
            p.selectAll = !p.selectAll
            adapter?.data?.forEach { fileBinBean -> fileBinBean.select = p.selectAll }
            adapter?.notifyDataSetChanged()
            if (p.selectAll) {
                findViewById<TextView>(R.id.selectAll).text = "取消全选"
            } else {
                findViewById<TextView>(R.id.selectAll).text = "全选"
            }
        }
        findViewById<LinearLayout>(R.id.delete).setOnClickListener {
            // Falls back to an empty list when there is no adapter.
            val selectList = adapter?.data?.filter { it.select }?.toMutableList() ?: ArrayList()
            p.delete(context, selectList)
        }
        findViewById<LinearLayout>(R.id.move).setOnClickListener {
            // true when no file is selected
            val noneSelected = adapter?.data?.none { it.select }
            // A null adapter gives null here, which skips the toast and still opens the picker.
            if (noneSelected == true) (ToastHelper.getInstance().showToast(context, "请选择文件", 2))
            if (noneSelected != true) {
                // Only the target is chosen here; the move itself runs in onMoveFileEvent, which
                // reads the selection at that time, so it must survive until the event arrives.
                ActivityNavigator.with(context).to(SelectCollectionActivity::class.java)
                        .put("type", PSelectCollection.moveFile)
                        .put("currentDirName", findViewById<TextView>(R.id.textDirName).text.toString())
                        .start()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back first leaves select mode, clearing the selection; only a second back closes the
        // screen.
        if (p.select) {
            p.select = false
            selectFile()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLastWrittenEvent(event: LastWrittenEvent) {
        p.lastWriteRefresh(adapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoveFileEvent(event: MoveFileEvent) {
        // Uses the selection still held from before the picker opened; event.path is the
        // destination handed to the presenter.
        val selectList = adapter?.data?.filter { it.select }?.toMutableList() ?: ArrayList()
        p.moveFile(context, selectList, event.path)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFileEvent(event: RefreshFileEvent) {
        val files = p.files
        // An empty reload closes the screen; otherwise the list, count and last-written marks are
        // refreshed.
        if (files.isEmpty()) finish() else {
            adapter?.setNewInstance(files)
            fileNum?.text = "共${files.size}个文件"
            p.lastWriteRefresh(adapter)
        }
        // Reapplies the current select mode to the new beans, and still runs after finish().
        selectFile()
    }

    override fun newP(): PFileSecondManager {
        return PFileSecondManager()
    }

}
