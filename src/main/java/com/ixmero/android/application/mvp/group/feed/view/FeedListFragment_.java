/*
 * Supplies everything FeedListFragment leaves unset. In onCreate it takes the presenter, toaster,
 * loading dialog and screen helper from their getInstance_ factories and calls onAfterInject. It
 * then inflates fragment_group_feed_list, and when the view is created it looks up the views,
 * wires the study button and calls onAfterViews. On view destruction it clears those view
 * references, which the base class's null checks rely on.
 */
package com.ixmero.android.application.mvp.group.feed.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;

import com.ixmero.android.application.event.DeleteFeedItemEvent;
import com.ixmero.android.application.event.RefreshFeedListEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvp.group.feed.impl.GroupFeedListFragmentPresenterImpl_;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedListFragment_ extends FeedListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current during init_, so the listener registered there
        // attaches to it. The previous notifier is put back afterwards so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = GroupFeedListFragmentPresenterImpl_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        screen = Screen_.getInstance_(getActivity());
        onAfterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_feed_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Subscribe
    @Override
    public void onFeedItemDeleteEvent(final DeleteFeedItemEvent event) {
        super.onFeedItemDeleteEvent(event);
    }

    @Subscribe
    @Override
    public void onRefreshFeedListEvent(final RefreshFeedListEvent event) {
        super.onRefreshFeedListEvent(event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before a view exists or after onDestroyView. The cast to the caller's type
        // is unchecked.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // The base class unregisters from the bus first; only then are the references dropped, so
        // late presenter calls find null and are skipped.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        textView_noticeContent = null;
        textView_noticeDate = null;
        imageView_newNoticeIcon = null;
        empthyView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; onAfterViews runs last, once every
        // field is set.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        textView_noticeContent = ((TextView) hasViews.internalFindViewById(R.id.textView_noticeContent));
        textView_noticeDate = ((TextView) hasViews.internalFindViewById(R.id.textView_noticeDate));
        imageView_newNoticeIcon = ((ImageView) hasViews.internalFindViewById(R.id.imageView_newNoticeIcon));
        empthyView = ((View) hasViews.internalFindViewById(R.id.empthyView));
        {
            // The study button's click is wired only if the layout contains it.
            View view = hasViews.internalFindViewById(R.id.button_goStudy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FeedListFragment_.this.onClickgoStudy();
                    }

                }
                );
            }
        }
        onAfterViews();
    }

    /**
     * build() creates the subclass rather than FeedListFragment, so the injection steps above run,
     * and it attaches the arguments collected by the builder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FeedListFragment>
    {


        @Override
        public FeedListFragment build() {
            FeedListFragment_ fragment_ = new FeedListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
