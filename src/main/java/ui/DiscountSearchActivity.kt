/*
 * Search screen for discount games: typing in the search field asks the presenter to load matching
 * games into a refreshable list, and a blank field swaps the list for a tag cloud of past
 * searches. initData wires every listener and sets the presenter's platform, adapter, empty view
 * and footerV, so it must run before any callback below. The TagListView overrides refreshTag,
 * showHistory, onLoadDataCompleted and onLoadDataFailure update the tags, toggle the history panel
 * against the list, and end refresh or load-more states. An EventBus event with flag
 * MsgChangeLjbAccTabBar closes the screen.
 */
package ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import branch.BranchSelector
import events.MsgOperationEvent
import app.ext.setVisible
import java.util.ArrayList
import android.widget.RelativeLayout
import android.widget.ImageView
import android.widget.EditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.DiscountSearchPresenter
import utils.AppUtils
import utils.CommonUtils
import utils.SoftInputUtils
import utils.bindSingleClick
import views.TagListView
import widget.TagGroup

/**
 * 折扣游戏搜索页面
 */
class DiscountSearchActivity : XActivity<DiscountSearchPresenter>(), TagListView {
    /**
     * Each view is looked up by id only on first use, so none may be touched before the layout
     * from getLayoutId is in place.
     */
    private val back by lazy { findViewById<RelativeLayout>(R.id.back) }
    private val image_clear by lazy { findViewById<ImageView>(R.id.image_clear) }
    private val edit_search by lazy { findViewById<EditText>(R.id.edit_search) }
    private val tag_group by lazy { findViewById<TagGroup>(R.id.tag_group) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val delete_history by lazy { findViewById<View>(R.id.delete_history) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val lySearch by lazy { findViewById<LinearLayout>(R.id.lySearch) }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(coil.base.R.id.title, true, com.puy.updateapp.R.color.white)
        p?.apply {
            // Falls back to "ps" when the intent has no "platform" extra.
            platform = intent.getStringExtra("platform") ?: "ps"
        }
        // Closes the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        back.setOnClickListener { v: View? ->
            SoftInputUtils.closeSoftInput(edit_search)
            finish()
        }
        // Clearing the text fires onTextChanged with blank text, which resets the list and shows
        // the history panel.
        image_clear.setOnClickListener { v: View? ->
            edit_search.setText("")
            edit_search.requestFocus()
            SoftInputUtils.setSoftInputVisible(edit_search, false)
        }
        checkShowClearBtn()
        showSearchKeyBoard()
        tag_group.setLimitTagShowLen(8)
        tag_group.setOnTagClickListener { tagView: TagGroup.TagView ->
            val tag = BranchSelector.select({ tagView.tag != null && tagView.tag is String }, { tagView.tag as String }, { "" })
            // Setting the text fires onTextChanged, which starts a fresh load for the tag; the tag
            // is then recorded and the tag cloud redrawn.
            edit_search.setText(tag)
            try {
                edit_search.setSelection(tag.length)
            } catch (ignored: Exception) {
            }
            SoftInputUtils.setSoftInputVisible(edit_search, false)
            p?.addSearchHistory(true, tag)
            refreshTag(p?.searchHistory)
        }
        edit_search.setOnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
            AppUtils.logLongMessage("actionId $i")
            if (i != EditorInfo.IME_ACTION_SEARCH && i != EditorInfo.IME_ACTION_SEARCH) {
                return@setOnEditorActionListener false
            }
            // Only the search action records the query in history; the list was already loaded by
            // the text watcher, and returning true consumes the action.
            refreshTag(p?.addSearchHistory(false, textView.text.toString()))
            CommonUtils.hideKeyboard(context)
            true
        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Runs on every change, including setText from a tag or the clear button, so typing
            // "ab" loads twice, first for "a" and then for "ab".
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val text = charSequence?.toString()
                if (text.isNullOrBlank()) {
                    p?.resetList()
                    showHistory(true)//显示关键字历史搜索
                } else {
                    p?.loadGames(context, true, text)
                }
                //光标移到末尾
                try {
                    // Keeps the cursor at the end after each change.
                    edit_search.setSelection(edit_search.text.toString().length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                checkShowClearBtn()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads from the first page (true) and load-more appends
                // (false), neither passing a keyword.
                p?.loadGames(context, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p?.loadGames(context, false)
            }
        })
        // Clearing history redraws the tags from the list the presenter returns.
        delete_history.bindSingleClick {
            refreshTag(p?.clearSearchHistory())
        }
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(p.initAdapter(context))
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null)
        emptyView.findViewById<TextView>(R.id.msgStrT).text = "没有找到对应游戏信息"
        p?.discountAdapter?.setEmptyView(emptyView)
        // footerV is lateinit, so it must be inflated here before onLoadDataCompleted reads it, or
        // that call throws.
        footerV = LayoutInflater.from(context).inflate(R.layout.view_footer_no_data, null)
        // Shows the stored history when the screen opens.
        refreshTag(p?.searchHistory)
        //列表开始拖动时收起软键盘
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == 1) {
                    CommonUtils.hideKeyboard(context)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun onDestroy() {
        CommonUtils.hideKeyboard(context)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread so finish is called there; any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgChangeLjbAccTabBar -> {
                finish()
            }
        }
    }

    override fun refreshTag(tags: ArrayList<String>?) {
        tag_group.setTags(tags)
    }

    override fun showHistory(show: Boolean) {
        lySearch.setVisible(show)
        // The history panel and the result list are never shown together.
        refreshLayout.setVisible(!show)
    }

    /**
     * isRefreshOk true marks a first-page load: it ends the refresh, sets load-more to finished or
     * exhausted, and scrolls back to the top; otherwise it ends a load-more with success and the
     * given no-more-data flag.
     */
    override fun onLoadDataCompleted(isRefreshOk: Boolean, isNoMoreData: Boolean) {
        if (isRefreshOk) {
            refreshLayout?.finishRefresh(true)
            if (isNoMoreData) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore()
            }
            recyclerView?.smoothScrollToPosition(0)
        } else {
            refreshLayout?.finishLoadMore(-1, true, isNoMoreData)
        }
        // Removing the footer first, then re-adding it only when no more data remains, keeps at
        // most one copy in the adapter.
        p?.discountAdapter?.apply {
            removeFooterView(footerV)
        }

        if (isNoMoreData) p?.discountAdapter?.apply {
            addFooterView(footerV)
        }


    }

    override fun onLoadDataFailure(isRefreshErr: Boolean) {
        // Ends whichever gesture was running, refresh or load-more, as failed.
        if (isRefreshErr) refreshLayout?.finishRefresh(false)
        else refreshLayout?.finishLoadMore(false)
    }

    private fun showSearchKeyBoard() {
        // Posting defers focus and the keyboard until the field is attached and laid out.
        edit_search.post {
            edit_search.requestFocus()
            SoftInputUtils.showSoftInput(edit_search, 600)
        }
    }

    private fun checkShowClearBtn() {
        // The clear button shows only while the field holds non-blank text.
        AppUtils.setViewsShowOrGone(!edit_search.text?.toString()
                .isNullOrBlank(), image_clear)
    }

    private lateinit var footerV: View

    override fun newP(): DiscountSearchPresenter = DiscountSearchPresenter()

    override fun getLayoutId(): Int = R.layout.activity_discount_search

    override fun useEventBus(): Boolean = true

}
