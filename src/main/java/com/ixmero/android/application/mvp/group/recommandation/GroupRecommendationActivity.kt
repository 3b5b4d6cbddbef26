/*
 * Shows a scrollable list of recommended groups that the caller passes in through the intent, and
 * fetches further pages from the server when the user stops scrolling at the end. The companion
 * launcher turns the items into JSON and stores the route by its enum name. onCreate builds the
 * view, records an analytics event for the route, then decodes the items into the adapter.
 * nextToken and isLoadMoreAble change together in setNextToken, so a null token ends paging.
 * isLoading and the adapter footer are set before each request and cleared on success or failure,
 * so only one page is fetched at a time.
 */
package com.ixmero.android.application.mvp.group.recommandation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.list.GroupRecommandItem
import com.ixmero.android.application.mvp.group.list.GroupRecommandListAdapter
import com.ixmero.android.application.server.APIManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_group_recommandation.*

internal class GroupRecommendationActivity : BaseActivity() {
    private var nextToken: String? = null
    // Derived from nextToken in setNextToken and never set anywhere else.
    private var isLoadMoreAble = false
    // True from the start of a page request until its success or error callback runs.
    private var isLoading = false
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val adapter: GroupRecommandListAdapter by lazy { GroupRecommandListAdapter() }

    private fun getRoute() : GroupRecommandationContext?{
        val groupRecommandationRouteString = intent.getStringExtra(ROUTE)
        // Matches on the constant's name, which is what the launcher stores in the extra, so a
        // missing or unknown value yields null.
        val route = enumValues<GroupRecommandationContext>().firstOrNull { it.name == groupRecommandationRouteString }
        return route
    }

    private fun initView() {
        val route = getRoute()

        // A null route skips tracking, and GROUP_RECOMMANDATION_GROUP_TAP falls into the empty
        // else branch and records no event.
        route?.let{route ->
            when(route){
                GroupRecommandationContext.GROUP_RECOMMANDATION_APP_DID_LAUNCH -> {
                    eventTracker.event(R.string.screen_group_recommandation_to_main)
                }
                GroupRecommandationContext.GROUP_RECOMMANDATION_STOPWATCH_DID_SAVE -> {
                    eventTracker.event(R.string.screen_group_recommandation_to_stopwatch)
                }
                else -> {
                }
            }
        }


        val layoutTarget = recyclerView_recommdationGroupList
        layoutTarget.layoutManager = linearLayoutManager

        val adapterTarget = recyclerView_recommdationGroupList
        adapterTarget.adapter = adapter

        recyclerView_recommdationGroupList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Updated on each scroll event and read once scrolling stops, so loading starts only
            // when the list settles with its last item on screen.
            var isVisibleLastItem = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isVisibleLastItem && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onVisibleLastItem()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = linearLayoutManager.getItemCount()
                val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Example: with 20 items and last visible position 19, the check 19 <= 19 holds,
                // but at position 18 it does not. An empty list or NO_POSITION never counts.
                isVisibleLastItem = visibleItemCount > 0 && lastItemPosition != RecyclerView.NO_POSITION && visibleItemCount - 1 <= lastItemPosition
            }
        })
    }

    private fun loadMoreGroupRecommandItems(){
        APIManager.v2Client
                .getGroups(nextToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // A null token from the server turns off further loading.
                    setNextToken(it.nextToken)
                    adapter.useFooter = false
                    // The count is read after the footer is turned off, and the same index serves
                    // as the start of the inserted range.
                    val index = adapter.getItemCount()
                    adapter.notifyItemRemoved(index)

                    val datas = adapter.datas
                    // Wraps each returned group in a GroupRecommandItem before appending it to the
                    // adapter's list.
                    val collection = it.groups.map { GroupRecommandItem(it) }
                    datas.addAll(collection)
                    adapter.notifyItemRangeInserted(index, collection.size)
                    isLoading = false
                }, {
                    // On failure the footer is removed and isLoading is cleared, but nextToken is
                    // kept, so the next stop at the end requests the same page again.
                    adapter.useFooter = false
                    adapter.notifyItemRemoved(adapter.getItemCount())
                    isLoading = false
                })
    }



    private fun lodaData() {
        setNextToken(intent.getStringExtra("nextToken"))

        val groupListString = intent.getStringExtra(GROUP_RECOMMANDATION_ITEMS_STRING)
        // Decodes the JSON written by showGroupRecommandationActivity, and the TypeToken keeps the
        // generic list type so that Gson builds GroupRecommandItem objects.
        val initDatas = Gson().fromJson<MutableList<GroupRecommandItem>>(groupListString, object : TypeToken<MutableList<GroupRecommandItem>>() {}.getType())
        adapter.datas.addAll(initDatas)
        adapter.notifyDataSetChanged()
    }

    override fun setListener() {
        super.setListener()

    }

    private fun onVisibleLastItem() {
        // Ignores the call while a request is in flight, so repeated idle events at the end start
        // only one fetch.
        if (isLoading) return
        if (isLoadMoreAble) {
            isLoading = true
            // The footer is shown before the request so that it is visible while the page loads.
            adapter.useFooter = true
            adapter.notifyItemInserted(adapter.getItemCount() - 1)
            loadMoreGroupRecommandItems()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_recommandation)
        setTransParentStatusbar()
        setActionBar()
        // initView runs before lodaData so the adapter is already attached when it is filled.
        initView()
        lodaData()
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

    public override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        val itemId = item?.getItemId()

        // Either the framework's or the platform's home id triggers a back press, and the super
        // call still runs afterwards.
        if (itemId != null && itemId == com.ixnovik.framework.R.id.home || itemId != null && itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    // Every token change goes through here, which keeps the load-more flag in step with the token.
    private fun setNextToken(nextToken: String?) {
        this.nextToken = nextToken
        this.isLoadMoreAble = nextToken != null
    }

    companion object {
        const val NEXT_TOKEN = "nextToken"
        const val GROUP_RECOMMANDATION_ITEMS_STRING = "groupRecommandationItemsString"
        const val ROUTE = "route"

        /**
         * The route is passed as its enum name, which getRoute matches back, and the items are
         * passed as a single JSON string.
         */
        fun showGroupRecommandationActivity(context: Context,nextToken:String?, groupRecommandationItems:List<GroupRecommandItem> ,route:GroupRecommandationContext){
            val nextToken = nextToken
            val groupString = Gson().toJson(groupRecommandationItems)
            val intent = Intent(context,GroupRecommendationActivity::class.java).putExtra(NEXT_TOKEN,nextToken).putExtra(
                    GROUP_RECOMMANDATION_ITEMS_STRING,groupString).putExtra(ROUTE,route.name)
            context.startActivity(intent)
        }
    }

}
