/*
 * Runs a user's wall screen: loads a view model through the interactor and pushes it into a
 * RecyclerView adapter that puts one profile header row above a wrapped feed adapter. Because the
 * header sits at position 0, every adapter position is one more than the matching index in the
 * view model's feed list. The flow starts with onCreate(targetUserId). onRefresh needs a loaded
 * view model, and onVisibleLastItem needs getAdpater to have built the adapter. The view model's
 * isLoading flag is shared by refresh and paging, so only one request runs at a time.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import com.draradex.proto.R
import com.ixmero.android.application.show
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.GetFeedListError
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.util.GlideCropCircleTransformation
import com.ixmero.application.aws.s3.download.ImageFetcher

import java.io.File
import java.lang.ref.WeakReference

class WallOfUserPresenterImpl(val v: WallOfUserView) : WallOfUserPresenter {
    override val weakView: WeakReference<WallOfUserView> by lazy { WeakReference(v) }
    /**
     * The context is read from the view at first access, not when the presenter is built.
     */
    override val interactor: WallOfUserInteractor by lazy { WallOfUserInteractorImpl(view?.contextInView) }

    /**
     * Null when onCreate received -1; otherwise it is copied onto every view model loaded here.
     */
    var userId: Long? = null
    var adapter: WallOfUserListAdapter? = null
    override var viewModel: ViewModel? = null

    //wall of user list control
    private fun refreshView() {
        // The property is copied into a local so the null check smart-casts for the rest of the
        // block.
        val viewModel = this.viewModel
        if (viewModel != null) {
            val adapter = this.adapter
            //model
            adapter?.isBeforeLoading = false
            adapter?.userEmailAndDday = viewModel.userEmailAndDday
            adapter?.userProfileImage = viewModel.userProfile
            adapter?.userGoalDetail = viewModel.goalTitle
            adapter?.feedListAdapter?.setDatas(viewModel.feedListItemList)
            adapter?.isNetworkError = viewModel.isNetworkError
            //view
            adapter?.notifyDataSetChanged()
            view?.setToolbarTitle(viewModel.userName)
        }
    }

    /**
     * Builds the adapter on the first call only; later calls return the same instance and ignore
     * their arguments.
     */
    override fun getAdpater(glideRequestManager: RequestManager, listener: FeedListFragment.Listener): WallOfUserListAdapter {
        if (adapter == null) {
            adapter = WallOfUserListAdapter(FeedListAdpater(glideRequestManager, listener))
        }
        return adapter!!
    }

    /**
     * A null result leaves the list untouched. Otherwise the whole list is redrawn, because the
     * changed row's position is not known here.
     */
    override fun onActivityResultFromDetail(resultJson: String?) {
        if (resultJson != null) {
            viewModel?.updateFeedListItem(resultJson)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * position is an adapter position that includes the header, so position - 1 is the list index:
     * a tap on the first feed row (position 1) changes item 0. Counts change only inside the
     * callback passed to the interactor.
     */
    override fun onClickLikeFeed(feedAbleType: FeedJson.FeedAbleType, feedId: Long, like: Boolean, position: Int) {
        if (like) {
            interactor.postLike(feedId) {
                viewModel?.addLikes(position - 1)
                adapter?.notifyItemChanged(position) ?: Unit
            }
        } else {
            interactor.deleteLike(feedId) {
                viewModel?.removeLikes(position - 1)
                adapter?.notifyItemChanged(position) ?: Unit
            }
        }
    }

    override fun onClickPlanFinishFeed(feedId: Long) {
        view?.goFeedDetailActivity(feedId)
    }

    override fun onClickPlanStartFeed(feedId: Long) {
        view?.goFeedDetailActivity(feedId)
    }

    /**
     * Opens another wall unless the target is the user already shown. If the view model or its
     * userId is null, it always opens.
     */
    override fun onClickProfile(targetUserId: Long) {
        if ((viewModel?.userId == null) || targetUserId != viewModel?.userId) {
            view?.goWallOfUserActivity(targetUserId)
        }
    }

    override fun onClickStudyDiaryFeed(feedId: Long) {
        view?.goFeedDetailActivity(feedId)
    }

    override fun onClickWakeUpFeed(feedId: Long) {
        view?.goFeedDetailActivity(feedId)
    }

    override fun onRefresh() {
        // Throws if no view model has loaded yet. The isLoading check drops a refresh while a
        // refresh or page load is running.
        val viewModel = viewModel!!
        //same refresh request
        if (viewModel.isLoading) {
            return
        }
        viewModel.isLoading = true
        view?.setRefreshing(true)
        // The loading flag is cleared when the request completes, whether it succeeds or fails.
        interactor.getViewModel(
                viewModel.userId,
                onSuccess = {
                    this.viewModel = it
                    it.userId = userId
                    refreshView()
                    it.isLoading = false
                    view?.setRefreshing(false) ?: Unit
                },
                onError = {
                    when (it) {
                        is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
                        else -> view?.showToast(R.string.message_unexpected_error_has_occurred)
                    }
                    viewModel.isLoading = false
                    view?.setRefreshing(false)
                })
    }

    override fun onVisibleLastItem() {
        val viewModel = viewModel
        // Pages only when no request is running, the list is not empty and a next cursor exists. A
        // null nextWith means there are no more pages.
        if (viewModel != null && !viewModel.isLoading && viewModel.feedListItemList.size != 0 && viewModel.nextWith != null) {
            viewModel.isLoading = true
            // Throws unless getAdpater has already been called.
            val adapter = this.adapter!!
            adapter.feedListAdapter.setUseFooter(true)
            // The footer is the last row. With a header, 10 feed rows and the footer, itemCount is
            // 12 and the footer is inserted at 11.
            adapter.notifyItemInserted(adapter.itemCount - 1)
            // On success, startPosition equals the old footer position (11 in the example) after
            // the footer is switched off. That row is removed, and the new items are added and
            // announced as one range from there. buildFeedListItems is given the dateTime of the
            // current last item. On error, the footer is dropped and the list is fully redrawn.
            interactor.loadMoreFeeds(viewModel.userId, viewModel.nextWith,
                    onSuccess = { nextWithTemp, addFeeds ->
                        viewModel.nextWith = nextWithTemp
                        adapter.feedListAdapter.setUseFooter(false)
                        val startPosition = adapter.itemCount
                        adapter.notifyItemRemoved(startPosition)
                        viewModel.feedListItemList.addAll(FeedListAdpater.FeedListItem.buildFeedListItems(addFeeds, viewModel.feedListItemList.lastOrNull()?.dateTime))
                        viewModel.isLoading = false
                        adapter.notifyItemRangeInserted(startPosition, adapter.itemCount - startPosition)
                    },
                    onError = {
                        when (it) {
                            is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
                            else -> view?.showToast(R.string.message_unexpected_error_has_occurred)
                        }
                        viewModel.isLoading = false
                        adapter.feedListAdapter.setUseFooter(false)
                        adapter.notifyDataSetChanged()
                    }
            )
        }
    }


    override fun onCreate(targetUserId: Long) {
        onCreate()
        // -1 stands for "no target id" and is stored as null.
        this.userId = if (targetUserId == -1L) null else targetUserId
        // Viewing one's own wall is not handled by this screen, so it closes at once.
        if (interactor.isSameUser(targetUserId)) {
            //finish if same user
            view?.finishActivity()
        } else {
            interactor.getViewModel(targetUserId,
                    onSuccess = {
                        viewModel = it
                        viewModel?.userId = userId
                        refreshView()
                    },
                    onError = {
                        when (it) {
                            is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
                            is GetFeedListError -> if (it.errorJson == null || view?.showToast(R.string.message_not_group_menber) == null) {
                                // A GetFeedListError with no errorJson gets the generic message.
                                // One that carries errorJson gets the not-a-member message.
                                view?.showToast(R.string.message_unexpected_error_has_occurred)
                            }
                            else -> view?.showToast(R.string.message_unexpected_error_has_occurred)
                        }
                        view?.finishActivity()
                    }
            )
        }
    }

    /**
     * Wraps the feed adapter and adds a header row at position 0, forwarding every other position
     * shifted down by one.
     */
    class WallOfUserListAdapter(val feedListAdapter: FeedListAdpater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The setter keeps the wrapped feed adapter's isBeforeLoading in step with this one.
         */
        var isBeforeLoading = true
            set(value) {
                field = value
                feedListAdapter.isBeforeLoading = value
            }



        /**
         * These header fields are set by refreshView and read only when the header row is bound.
         */
        var userEmailAndDday = ""
        var userGoalDetail = ""
        var userProfileImage: String? = null
        var isNetworkError = false


        override fun getItemCount(): Int {
            // One extra row for the header.
            return feedListAdapter.itemCount + 1

        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                // 100 marks the header. Feed view types must differ from it, or feed rows would be
                // given header holders.
                100
            } else {
                feedListAdapter.getItemViewType(position - 1)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Choosing by holder type rather than by position sends every non-header holder to the
            // feed adapter with the shifted position.
            if (holder !is HeaderView) {
                feedListAdapter.onBindViewHolder(holder, position - 1)
            } else {
                // itemCount == 1 means the feed adapter reports no rows, so the empty state is
                // shown.
                holder.bindData(feedListAdapter.glideRequestManager, userEmailAndDday, userGoalDetail, userProfileImage, isNetworkError, itemCount == 1)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 100) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_my_page_header, parent, false)
                HeaderView(view)
            } else {
                feedListAdapter.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * init hides the sync label, both feature rows and the name, once per created holder,
         * because this header layout is shared with another page.
         */
        class HeaderView(view: View) : RecyclerView.ViewHolder(view) {


            init {
                itemView.findViewById<TextView>(R.id.textiView_sync).show(false)
                itemView.findViewById<LinearLayout>(R.id.linearLayout_studymateFeatures).show(false)
                itemView.findViewById<LinearLayout>(R.id.linearLayout_studymateFeatures2).show(false)
                itemView.findViewById<TextView>(R.id.textiView_name).show(false)
            }


            fun bindData(glideRequestManager: RequestManager, userEmail: String, userGoalDetail: String, profileImageUrl: String?, isNetworkError: Boolean, isEmpty: Boolean) {
                // The profile image is first fetched to a file and then loaded by Glide as a
                // circle-cropped bitmap with a fade-in. The default profile drawable is used if
                // Glide fails.
                ImageFetcher.getInstance(itemView.context).fetchImage(
                        profileImageUrl,
                        object : ImageFetcher.OnImageFetchedListener<File> {
                            override fun onImageDownloaded(file: File?) {

                                glideRequestManager
                                        .load(file)
                                        .asBitmap()
                                        .transform(GlideCropCircleTransformation(itemView.context))
                                        .animate(R.anim.fade_in)
                                        .error(R.drawable.ic_default_profile)
                                        .into(itemView.findViewById<ImageView>(R.id.imageView_profile))
                            }
                        }
                )

                itemView.findViewById<TextView>(R.id.textiView_goal).text = userGoalDetail
                // A marquee-ellipsized TextView scrolls only while it is selected.
                itemView.findViewById<TextView>(R.id.textiView_goal).isSelected = true
                itemView.findViewById<TextView>(R.id.textiView_sync).isSelected = true

                // A network error takes precedence over the empty state. Either one stretches the
                // header to fill the list. Otherwise the height is set back to WRAP_CONTENT,
                // because recycled holders keep their previous layout params.
                if (isNetworkError) {
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout_notConnectNetwork).visibility = View.VISIBLE
                    itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout_notConnectNetwork).visibility = View.GONE
                    if (isEmpty) {
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout_empty).visibility = View.VISIBLE
                        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout_empty).visibility = View.GONE
                        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

            }
        }
    }

}
