/*
 * A header with three horizontal tag rows (action, language, time), each with its own RecyclerView
 * and adapter. The rows are built and hidden at construction. setData then fills them, shows only
 * the rows that have two or more tags, and hides language and time for SWITCH devices. Tapping a
 * tag makes it the only selected tag in its row. The listener then gets the names selected across
 * all three rows.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GameLibraryTypeTagAdapter
import app.ext.setVisible
import models.Dev
import models.GameLibraryTypeTagModel
import com.qeeyou.apps.android.onlinetreasure.R

class GameLibraryTypeTagHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Every lateinit field is assigned in initViews, which init calls, so the fields are ready
     * before setData can run.
     */
    private lateinit var actionViewRcy: RecyclerView
    private lateinit var languageViewRcy: RecyclerView
    private lateinit var timeViewRcy: RecyclerView

    private lateinit var adapterAction: GameLibraryTypeTagAdapter
    private lateinit var adapterLanguage: GameLibraryTypeTagAdapter
    private lateinit var adapterTime: GameLibraryTypeTagAdapter

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so inflate returns this view with the layout's children added. The
        // findViewById calls inside apply therefore search this header.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_header_game_type_tag, this, true).apply {
                actionViewRcy = findViewById(R.id.recycler_view_action)
                languageViewRcy = findViewById(R.id.recycler_view_language)
                timeViewRcy = findViewById(R.id.recycler_view_time)

                // Each row gets its own LinearLayoutManager, because a RecyclerView does not
                // accept a layout manager already attached to another one.
                actionViewRcy.layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                languageViewRcy.layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                timeViewRcy.layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }

                adapterAction = GameLibraryTypeTagAdapter()
                adapterLanguage = GameLibraryTypeTagAdapter()
                adapterTime = GameLibraryTypeTagAdapter()

                actionViewRcy.adapter = adapterAction
                languageViewRcy.adapter = adapterLanguage
                timeViewRcy.adapter = adapterTime

                // All rows start hidden until setData decides which to show.
                actionViewRcy.setVisible(false)
                languageViewRcy.setVisible(false)
                timeViewRcy.setVisible(false)
            }
    }

    /**
     * Every call replaces all three lists and rebinds all three click listeners. Only the latest
     * listener is invoked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        dataAction: List<GameLibraryTypeTagModel>,
        dataLanguage: List<GameLibraryTypeTagModel>,
        dataTime: List<GameLibraryTypeTagModel>,
        devType: Dev.DeviceType?,
        listener: ((HashSet<String>) -> Unit?)
    ) {
        // A row with zero or one tag is hidden. Its adapter still takes the new list, so no
        // selection from an earlier list reaches getSelectedData.
        if (dataAction.isEmpty() || dataAction.size == 1) {
            actionViewRcy.setVisible(false)
            adapterAction.setList(dataAction)
        } else {
            actionViewRcy.setVisible(true)
            adapterAction.setList(dataAction)
        }
        if (dataLanguage.isEmpty() || dataLanguage.size == 1) {
            languageViewRcy.setVisible(false)
            adapterLanguage.setList(dataLanguage)
        } else {
            languageViewRcy.setVisible(true)
            adapterLanguage.setList(dataLanguage)
        }
        if (dataTime.isEmpty() || dataTime.size == 1) {
            timeViewRcy.setVisible(false)
            adapterTime.setList(dataTime)
        } else {
            timeViewRcy.setVisible(true)
            adapterTime.setList(dataTime)
        }
        //switch 不需要语言 其他
        if (devType == Dev.DeviceType.SWITCH) {
            languageViewRcy.setVisible(false)
            timeViewRcy.setVisible(false)
        }

        // Reads the adapters' current data at click time. Names from different rows go into one
        // HashSet, so a duplicate name appears once. "全部" is never included. For example, action
        // "全部" plus language "X" gives {"X"}.
        fun getSelectedData(): HashSet<String> {
            val result = hashSetOf<String>()
            adapterAction.data.forEach {
                if (it.select && it.name != "全部") {
                    result.add(it.name)
                }
            }
            adapterLanguage.data.forEach {
                if (it.select && it.name != "全部") {
                    result.add(it.name)
                }
            }
            adapterTime.data.forEach {
                if (it.select && it.name != "全部") {
                    result.add(it.name)
                }
            }
            return result
        }

        // Single-select within the row: clears every item, marks the tapped one, then redraws the
        // whole row.
        adapterAction.setOnItemClickListener { _, _, position ->
            adapterAction.data.forEach {
                it.select = false
            }
            adapterAction.getItem(position).select = true
            adapterAction.notifyDataSetChanged()
            // Passes the selection from all three rows, not just this one.
            listener.invoke(getSelectedData())
        }

        // The same single-select step for the language row.
        adapterLanguage.setOnItemClickListener { _, _, position ->
            adapterLanguage.data.forEach {
                it.select = false
            }
            adapterLanguage.getItem(position).select = true
            adapterLanguage.notifyDataSetChanged()
            listener.invoke(getSelectedData())
        }

        // The same single-select step for the time row.
        adapterTime.setOnItemClickListener { _, _, position ->
            adapterTime.data.forEach {
                it.select = false
            }
            adapterTime.getItem(position).select = true
            adapterTime.notifyDataSetChanged()
            listener.invoke(getSelectedData())
        }
    }
}
