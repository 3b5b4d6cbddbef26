/*
 * Shows a list of recommended groups and loads more of them from the server as the user scrolls to
 * the end. The caller passes the first page to showGroupRecommandationActivity, which stores it as
 * a Gson JSON string in the intent along with a paging token and a route name. onCreate sets up
 * the toolbar, logs a screen event for the route, attaches the list and its scroll listener, and
 * then decodes the first page into the adapter. When the list stops scrolling with its last row
 * visible, onVisibleLastItem shows a footer row and requests the next page. The isLoading and
 * isLoadMoreAble flags decide whether that request is sent.
 */
package com.ixmero.android.application.mvp.group.recommandation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MenuItem
import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.group.list.GroupRecommandItem
import com.ixmero.android.application.mvp.group.list.GroupRecommandListAdapter
import com.ixmero.android.application.server.APIManager
import kotlinx.android.synthetic.main.activity_group_recommandation.*

class GroupRecommandationActivity : BaseActivity() {

    // This is the token passed to getGroups to fetch the next page, and null means no page
    // follows. It should be written only through setNextToken so that isLoadMoreAble stays in step
    // with it.
    private var nextToken: String? = null

    private val adapter: GroupRecommandListAdapter by lazy { GroupRecommandListAdapter() }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    private var isLoadMoreAble: Boolean = false
    // This is true from the moment the footer is shown until the request succeeds or fails, so a
    // second idle scroll at the end cannot start an overlapping request.
    private var isLoading: Boolean = false

    private fun setNextToken(nextToken: String?) {
        this@GroupRecommandationActivity.nextToken = nextToken
        this@GroupRecommandationActivity.isLoadMoreAble = this@GroupRecommandationActivity.nextToken != null
    }

    // Compares the ROUTE extra with each enum constant's name. It returns null when the extra is
    // missing or no name matches, and in that case initView logs no screen event.
    private fun getRoute(): GroupRecommandationContext? {
        return intent.getStringExtra(GroupRecommandationActivity.ROUTE).let { routeName ->
            GroupRecommandationContext.values().find { GroupRecommandationContext -> GroupRecommandationContext.name == routeName }
        }
    }

    companion object {
        const val NEXT_TOKEN = "nextToken"
        const val GROUP_RECOMMANDATION_ITEMS_STRING = "groupRecommandationItemsString"
        const val ROUTE = "route"

        /**
         * The route is stored by name and turned back into a constant by getRoute. The items are
         * stored as JSON and decoded in lodaData.
         */
        fun showGroupRecommandationActivity(
                context: Context,
                nextToken: String?,
                groupRecommandationItems: List<GroupRecommandItem>,
                route: GroupRecommandationContext) {
            context.startActivity(
                    Intent(context, GroupRecommandationActivity::class.java)
                            .putExtra(NEXT_TOKEN, nextToken)
                            .putExtra(GROUP_RECOMMANDATION_ITEMS_STRING, Gson().toJson(groupRecommandationItems))
                            .putExtra(ROUTE, route.name)
            )
        }
    }

    // initView attaches the adapter before lodaData fills it, so the notifyDataSetChanged call in
    // lodaData reaches the list.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_recommandation)
        setTransParentStatusbar()
        setActionBar()
        initView()
        lodaData()
    }

    override fun setListener() {
        super.setListener()
        // The item is cast to GroupRecommandItem so that its id can be passed to GroupInfoActivity
        // in the "groupId" extra.
        this@GroupRecommandationActivity.adapter.onClickItem = { groupRecommandItem ->
            this@GroupRecommandationActivity.eventTracker.event(R.string.event_group_recommandation_click_group)
            this@GroupRecommandationActivity.startActivity(Intent(this, GroupInfoActivity::class.java).putExtra("groupId", (groupRecommandItem as GroupRecommandItem).id))
        }
    }

    private fun lodaData() {
        setNextToken(intent.getStringExtra(NEXT_TOKEN))

        val groupRecommandationItemsString = intent.getStringExtra(GROUP_RECOMMANDATION_ITEMS_STRING)
        // A TypeToken is used because the generic element type of the list cannot be passed to
        // Gson as a plain class.
        val groupRecommandationItems: MutableList<GroupRecommandItem> = Gson().fromJson<MutableList<GroupRecommandItem>>(
                groupRecommandationItemsString, object : TypeToken<MutableList<GroupRecommandItem>>() {}.type)

        this@GroupRecommandationActivity.adapter.datas.addAll(groupRecommandationItems)
        this@GroupRecommandationActivity.adapter.notifyDataSetChanged()
    }

    private fun setActionBar() {
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back)
        toolbar.title = getString(R.string.label_group_recommandation)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    private fun initView() {
        getRoute()?.let { route ->
            when(route) {
                GroupRecommandationContext.GROUP_RECOMMANDATION_APP_DID_LAUNCH ->
                    this@GroupRecommandationActivity.eventTracker.event(R.string.screen_group_recommandation_to_main)
                GroupRecommandationContext.GROUP_RECOMMANDATION_STOPWATCH_DID_SAVE ->
                    this@GroupRecommandationActivity.eventTracker.event(R.string.screen_group_recommandation_to_stopwatch)
                else -> { }
            }
        }

        recyclerView_recommdationGroupList.layoutManager = linearLayoutManager
        recyclerView_recommdationGroupList.adapter = adapter
        // onScrolled only records whether the last row is visible, and onScrollStateChanged acts
        // on that record once scrolling stops. For example, with 10 rows and a last visible
        // position of 9, the check 9 <= 9 is true, so the next idle state calls onVisibleLastItem.
        recyclerView_recommdationGroupList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isVisibleLastItem: Boolean = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = linearLayoutManager.itemCount
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                isVisibleLastItem = totalItemCount > 0
                        && lastVisibleItemPosition != RecyclerView.NO_POSITION
                        && (totalItemCount - 1 <= lastVisibleItemPosition)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isVisibleLastItem) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@GroupRecommandationActivity.onVisibleLastItem()
                    }
                }
            }
        })
    }

    private fun onVisibleLastItem() {
        if (isLoading) {
            return
        }
        // With no token nothing is requested, so the footer never appears after the final page.
        if (this@GroupRecommandationActivity.isLoadMoreAble) {
            this@GroupRecommandationActivity.isLoading = true
            this@GroupRecommandationActivity.adapter.useFooter = true
            // The insertion is reported at the adapter's last position, read after useFooter has
            // been switched on.
            this@GroupRecommandationActivity.adapter.notifyItemInserted(adapter.itemCount - 1)
            loadMoreGroupRecommandItems()
        }
    }

    private fun loadMoreGroupRecommandItems() {
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because both handlers change the adapter.
        APIManager.v2Client.getGroups(nextToken = this@GroupRecommandationActivity.nextToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setNextToken(response.nextToken)
                    this@GroupRecommandationActivity.adapter.useFooter = false
                    // The count is read after the footer is turned off and before the new rows are
                    // added, so it marks where the footer was.
                    val size = this@GroupRecommandationActivity.adapter.itemCount
                    this@GroupRecommandationActivity.adapter.datas.addAll(response.groups.map { GroupRecommandItem(it) })
                    // For example, with 10 existing rows and 5 new ones, size is 10, the footer at 10
                    // is removed and 5 rows are inserted from 10.
                    this@GroupRecommandationActivity.adapter.notifyItemRemoved(size)
                    this@GroupRecommandationActivity.adapter.notifyItemRangeInserted(size, this@GroupRecommandationActivity.adapter.itemCount - size)
                    this@GroupRecommandationActivity.isLoading = false
                }, {
                    // The error path leaves nextToken unchanged, so the next idle scroll at the
                    // end requests the same page again.
                    this@GroupRecommandationActivity.adapter.useFooter = false
                    this@GroupRecommandationActivity.adapter.notifyItemRemoved(adapter.itemCount)
                    this@GroupRecommandationActivity.isLoading = false
                })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Both the framework's home id and Android's home id go back through onBackPressed,
            // and the result of the superclass is still returned.
            com.ixnovik.framework.R.id.home, android.R.id.home -> onBackPressed()
            else -> {  }
        }
        return super.onOptionsItemSelected(item)
    }

}
