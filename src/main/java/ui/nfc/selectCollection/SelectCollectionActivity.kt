/*
 * Shows the collection folders in a two-column grid, lets the user pick one, and then either
 * imports data into it or moves a file into it. The intent extras "type", "filePath" and, in move
 * mode, "currentDirName" are copied into the presenter before the list is built. An item click
 * marks one bean as selected and refreshes the grid. Rebinding that row writes its path into
 * p.selectDirPath, which the presenter's later calls can read. In move mode the current folder
 * can't be picked, and the input button stays disabled until another folder is clicked.
 */
package ui.nfc.selectCollection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.selectCollection.bean.SelectFileBean
import ui.nfc.sharefile.NfcFileUtils
import utils.ShapeDrawableHelper
import utils.AppUtils

class SelectCollectionActivity : XActivity<PSelectCollection>(), VSelectCollection {

    /**
     * Assigned in initData; the later non-null assertions depend on that assignment happening
     * first.
     */
    var adapter: BaseQuickAdapter<SelectFileBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_collection
    }

    override fun newP(): PSelectCollection {
        return PSelectCollection()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Closes this screen once an InputNfcDataSuccess event is posted; it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputNfcDataSuccess(event: InputNfcDataSuccess) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        val type = intent.getStringExtra("type")
        type?.let {
            p.type = it
            AppUtils.V("type:$it")
        }

        val filePath = intent.getStringExtra("filePath")

        filePath?.let {
            p.filePath = it
            AppUtils.V("filePath:$it")
        }

        // Move mode shows the move title bar with the current folder name, hides constraintLayout
        // and relabels the title and the button.
        if (p.type == PSelectCollection.moveFile) {
            intent.getStringExtra("currentDirName")?.let {
                findViewById<TextView>(R.id.titleInitPath).text = it
                p.currentDirName = it
                AppUtils.V("currentDirName:$it")
            }
            findViewById<LinearLayout>(R.id.moveTitle).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.GONE
            //设置title
            findViewById<TextView>(R.id.textTitle).text = "请选择移入位置"
            findViewById<RecShapeTextView>(R.id.inputButton).text = "移动"
        }

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }

        //生成默认数据
        p.createDefaultCollection()
        // The presenter's createDefaultCollection call runs before getFileData further down, so
        // the default collection is set up before the list is read.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = object : BaseQuickAdapter<SelectFileBean, BaseViewHolder>(R.layout.item_select_collection) {
            override fun convert(holder: BaseViewHolder, item: SelectFileBean) {
                // A selected row shows the check icon and the mask, and also sets the presenter's
                // chosen path, so selectDirPath only changes when that row is rebound.
                if (item.isSelect) {
                    holder.setImageResource(R.id.imageSelect, R.drawable.icon_bind_ok)
                    holder.setGone(R.id.imageSelect, false)
                    holder.setGone(R.id.mask, false)
                    p.selectDirPath = item.path
                } else {
                    holder.setImageResource(R.id.imageSelect, R.drawable.ic_select_collection_no_select)
                    holder.setGone(R.id.mask, true)
                    holder.setGone(R.id.imageSelect, false)
                }

                //如果是移动文件,把当前目录的选择禁止,这样无法选择
                if (p.type == PSelectCollection.moveFile) {
                    // In move mode the row whose name equals the current folder hides both the
                    // mask and the icon, overriding the branch above; the match is by name only.
                    if (item.name == p.currentDirName) {
                        holder.setGone(R.id.mask, true)
                        holder.setGone(R.id.imageSelect, true)
                    }
                }

                holder.setText(R.id.name, item.name)
                holder.setText(R.id.fileNum, item.fileNum.toString())

                // The default tag appears only on the row named NfcFileUtils.defaultDirName.
                if (item.name == NfcFileUtils.defaultDirName) {
                    holder.setGone(R.id.defaultTag, false)
                } else {
                    holder.setGone(R.id.defaultTag, true)
                }

                val rl_root = holder.getView<RecShapeRelativeLayout>(R.id.rl_root)

                // Backgrounds cycle through four colours by position; for example index 5 gives 5
                // % 4 = 1, the second colour. indexOf uses data-class equality, so two beans with
                // identical fields get the colour of the first one.
                when (data.indexOf(item) % 4){
                    0-> ShapeDrawableHelper.apply {
                        applyShapeBackground(context,rl_root,
                            colorFill = Color.parseColor("#FFE3F0FF"),
                            radiusCorner = 12f )
                    }
                    1-> ShapeDrawableHelper.apply {
                        applyShapeBackground(context,rl_root,
                            colorFill = Color.parseColor("#FFEBF0F6"),
                            radiusCorner = 12f )
                    }
                    2->ShapeDrawableHelper.apply {
                        applyShapeBackground(context,rl_root,
                            colorFill = Color.parseColor("#FFE9EBF9"),

                            radiusCorner = 12f )
                    }

                    3->ShapeDrawableHelper.apply {
                        applyShapeBackground(context,rl_root,
                            colorFill = Color.parseColor("#FFEDF6F8"),
                            radiusCorner = 12f )
                    }

                }

            }
        }
        val fileData = p.getFileData()
        // The count label is set once from this list and is not refreshed later.
        adapter!!.setNewInstance(fileData)
        val textCount = findViewById<TextView>(R.id.textCount)
        // For example, three folders show "共3个".
        textCount.text = "共" + fileData.size + "个"
        adapter!!.setOnItemClickListener { adapter, view, position ->

            if (p.type == PSelectCollection.moveFile) {
                // Tapping the current folder in move mode does nothing and keeps the old
                // selection. Any other tap enables the button and gives it the opaque blue colour.
                if ((adapter.data[position] as SelectFileBean).name == p.currentDirName) {
                    return@setOnItemClickListener
                } else {
                    findViewById<RecShapeTextView>(R.id.inputButton).isEnabled = true
                    ShapeDrawableHelper.applyShapeBackground(
                        adapter.context,
                        findViewById<RecShapeTextView>(R.id.inputButton),
                        colorFill = Color.parseColor("#FF0089FF"),
                         radiusCorner = 22f,
                    )
                }

            }

            // Only the tapped position ends up selected. The full refresh then rebinds every row,
            // so the icons and selectDirPath follow the new choice.
            adapter.data.forEachIndexed { index,  it ->
                (it as SelectFileBean)
                if (index == position) {
                    it.isSelect = true
                } else {
                    it.isSelect = false
                }
            }
            adapter.notifyDataSetChanged()


        }
        rv.adapter = adapter

        if (p.type == PSelectCollection.moveFile) {
            //如果是移动文件,设置无法选择
            findViewById<RecShapeTextView>(R.id.inputButton).isEnabled = false
            // The half-transparent (0x80 alpha) version of the button colour marks it as disabled
            // until a folder is tapped.
            ShapeDrawableHelper.applyShapeBackground(
                context,
                findViewById<RecShapeTextView>(R.id.inputButton),
                colorFill = Color.parseColor("#800089FF"),
                 radiusCorner = 22f,
            )

        }

        findViewById<RecShapeTextView>(R.id.inputButton).setOnClickListener {
            // In move mode the first selected bean's path goes to moveFile, and the early return
            // skips the rest; if nothing is selected, nothing happens. Otherwise inputData runs
            // using the presenter's state.
            if (p.type == PSelectCollection.moveFile) {
                //移入文件
                adapter?.data?.forEach {
                    if (it.isSelect) {
                        p.moveFile(context,it.path)
                        return@setOnClickListener
                    }
                }

            } else {
                //导入
                p.inputData(context)

            }
        }

    }


}
