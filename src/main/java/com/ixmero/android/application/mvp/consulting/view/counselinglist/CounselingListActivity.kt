/*
 * Lists the user's counselings of one type, with pull-to-refresh and loading more at the end of
 * the scroll. The presenter owns the adapter and its data. This activity turns scrolls, refreshes,
 * menu taps and row taps into presenter calls. A row opens the detail screen for result, and the
 * new-counseling menu opens CounselingActivity for result. Their returns add a created item,
 * remove a deleted one or update a row's last message.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailActivity
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity
import com.ixmero.android.application.show

/**
 * The user's counselings of one type ("type" extra), newest first, loading older ones at the end
 * of the list.
 */
class CounselingListActivity : BaseActivity(), CounselingListInterfaces.View {

    override val presenter: CounselingListInterfaces.Presenter by lazy {
        // The type comes from the intent and falls back to TYPE_COUNSELING; the same value is
        // forwarded to the screens opened from here.
        CounselingListInterfaceImpls.Presenter(this, intent.getStringExtra(CounselingActivity.EXTRA_TYPE) ?: CounselingActivity.TYPE_COUNSELING)
    }

    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counseling_list)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_counseling)

        findViewById<RecyclerView>(R.id.recyclerView).run {
            val linearLayoutManager = LinearLayoutManager(this@CounselingListActivity)
            layoutManager = linearLayoutManager
            adapter = presenter.getCounselingListAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every scroll event while the last row is visible, footer
                    // included, so the presenter has to ignore repeats while a load runs: with 20
                    // items and the footer, itemCount is 21 and the check matches at 20. With an
                    // empty adapter both sides are -1 (NO_POSITION), so it also matches.
                    if (linearLayoutManager.findLastVisibleItemPosition() == (adapter?.itemCount ?: 0) - 1) {
                        presenter.onVisibleLastItem()
                    }
                }
            })
        }
        // The refresh listener is set before the first load, so a pull during that load still
        // reaches the presenter.
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        presenter.onAfterViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_counseling_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_new_counseling -> presenter.onClickNewCounselingMenuItem()
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results with no data leave the list unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // A created counseling comes back as a string under "data"; if it is missing, nothing
            // is added.
            REQUEST_CREATE -> data.getStringExtra("data")?.let { presenter.onSuccessCreate(it) }
            REQUEST_DETAIL -> {
                val counselingId = data.getLongExtra(CounselingDetailActivity.EXTRA_COUNSELING_ID, -1L)
                // The deleted flag is checked first; otherwise the row's message is updated, and
                // that message may be null if the detail screen put none.
                if (data.getBooleanExtra(CounselingDetailActivity.EXTRA_IS_DELETED, false)) {
                    presenter.onDeleteItem(counselingId)
                } else {
                    presenter.updateMessage(data.getStringExtra(CounselingDetailActivity.EXTRA_MESSAGE), counselingId)
                }
            }
        }
    }

    override fun showEmptyView(show: Boolean) {
        findViewById<TextView>(R.id.textView_empty).show(show)
    }

    override fun isRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefreshing
    }

    override fun onClickCounselingListItem(position: Int) {
        presenter.onClickCounselingListItem(position)
    }

    override fun goCounselingActivity(managerId: String) {
        // The type string travels as managerId under the create screen's type key.
        startActivityForResult(Intent(this, CounselingActivity::class.java)
                .putExtra(CounselingActivity.EXTRA_TYPE, managerId), REQUEST_CREATE)
    }

    override fun goCounselingDetailActivity(counselingId: Long, managerId: String) {
        // Both the id and the type are passed so the detail presenter works on the same kind of
        // counseling as this list.
        startActivityForResult(Intent(this, CounselingDetailActivity::class.java)
                .putExtra(CounselingDetailActivity.EXTRA_COUNSELING_ID, counselingId)
                .putExtra(CounselingDetailActivity.EXTRA_TYPE, managerId), REQUEST_DETAIL)
    }

    companion object {
        const val REQUEST_CREATE = 1
        const val REQUEST_DETAIL = 2
    }
}
