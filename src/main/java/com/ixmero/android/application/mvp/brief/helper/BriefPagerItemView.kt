package com.ixmero.android.application.mvp.brief.helper

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.report.detail.view.CaptionType
import com.ixmero.android.application.mvp.report.detail.view.DailyReportCaptionView
import com.ixmero.android.application.mvp.report.detail.view.DailyReportCompareView
import com.ixmero.android.application.mvp.report.detail.view.DailyReportCompareViewData
import com.ixmero.android.application.mvp.report.detail.view.DailyReportResultView
import com.ixmero.android.application.mvp.report.detail.view.DailyReportResultViewData
import com.ixmero.android.application.mvp.report.detail.view.DailyReportTimeTableView
import com.ixmero.android.application.mvp.report.detail.view.DailyReportTimeTableViewData

class BriefPagerItemView : FrameLayout {

    var listener: BriefAdaptersListener? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context!!, attrs, defStyleAttr)

    init {
        inflate(R.layout.view_brief_pager_item)


        this.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Running sum of vertical scroll deltas, so zero or below means the list is back at
            // its top. For example, scrolling down 120 then up 120 returns it to 0 and hides the
            // shadow.
            private var overallYScroll = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                overallYScroll += dy

                // Visibility is written only when it differs, so repeated scroll callbacks don't
                // reassign it every time.
                if (overallYScroll > 0) {
                    if (findViewById<View>(R.id.view_shadow).visibility != View.VISIBLE) {
                        findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                    }
                } else {
                    if (findViewById<View>(R.id.view_shadow).visibility != View.GONE) {
                        findViewById<View>(R.id.view_shadow).visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Each report binder hides the list and reveals its own view; none of them hides the other
     * report views.
     */
    private fun bindCaptionViewData(type: CaptionType) {
        this.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        this.findViewById<DailyReportCaptionView>(R.id.dailyReportCaptionView).visibility = View.VISIBLE
        this.findViewById<DailyReportCaptionView>(R.id.dailyReportCaptionView).captionType = type
    }

    private fun bindCompareViewData(data: DailyReportCompareViewData) {
        this.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        this.findViewById<DailyReportCompareView>(R.id.dailyReportCompareView).visibility = View.VISIBLE
        this.findViewById<DailyReportCompareView>(R.id.dailyReportCompareView).bind(data)
    }

    private fun bindResultViewData(data: DailyReportResultViewData) {
        this.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        this.findViewById<DailyReportResultView>(R.id.dailyReportResultView).visibility = View.VISIBLE
        this.findViewById<DailyReportResultView>(R.id.dailyReportResultView).bind(data)
    }

    private fun bindTimeTableViewData(data: DailyReportTimeTableViewData) {
        this.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        this.findViewById<DailyReportTimeTableView>(R.id.dailyReportTimeTableView).visibility = View.VISIBLE
        this.findViewById<DailyReportTimeTableView>(R.id.dailyReportTimeTableView).bind(data)
    }

    fun bindData(item: BriefPagerItemData) {
        this.findViewById<TextView>(R.id.textView_description).text = item.description
        this.findViewById<TextView>(R.id.textView_title).text = item.title

        // The adapter is installed only once. A later call while an adapter is already set falls
        // to the report branch, and if that data has no report fields, only the two texts change.
        if (this.findViewById<RecyclerView>(R.id.recyclerView).adapter == null && item.adapter != null) {
            this.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
            this.findViewById<RecyclerView>(R.id.recyclerView).adapter = item.adapter

            if (item.adapter is TodayTodoAdapter) {
                this.findViewById<EditText>(R.id.editText_makeTodo).visibility = View.VISIBLE
            } else {
                this.findViewById<EditText>(R.id.editText_makeTodo).visibility = View.GONE
            }

            this.findViewById<EditText>(R.id.editText_makeTodo).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    val text = (view as TextView).text.toString()

                    // Only the done action clears the field and forwards the text, which may be
                    // empty. Returning true consumes every other action as well.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.text = ""
                        listener?.onClickNewTodo(text)
                    }
                    return true
                }
            })

        } else {
            // Every non-null report field is bound, so several report views can be visible
            // together. With all four null, the list's visibility is left as it was.
            item.captionType?.let { bindCaptionViewData(it) }
            item.compareViewData?.let { bindCompareViewData(it) }
            item.timeTableViewData?.let { bindTimeTableViewData(it) }
            item.resultViewData?.let { bindResultViewData(it) }
        }
    }

    /**
     * Page content: the adapter selects list mode, and the four report fields are used only when
     * no adapter gets installed.
     */
    data class BriefPagerItemData(
        var title: String,
        var description: String,
        var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null,
        var captionType: CaptionType? = null,
        var compareViewData: DailyReportCompareViewData? = null,
        var timeTableViewData: DailyReportTimeTableViewData? = null,
        var resultViewData: DailyReportResultViewData? = null
    )
}
