/*
 * Shows a list of fixed event banners and opens a web page when one is tapped. getAdapter builds a
 * RecyclerAdapter on first call with two EventItemData entries, each pairing an image address with
 * a page address, and attaches a click listener that starts WebViewActivity with the page address.
 * The adapter hands that listener to every EventItemView it creates; each view loads its image
 * with Glide and reports its bound data when its container is tapped. The intent methods delegate
 * to EventActivity_ so callers can start the screen from a Context or a Fragment.
 */
package com.ixmero.android.application.mvc.controller.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.event.EventActivityView;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

@EActivity(EventActivityView.LAYOUT_ID)
public class EventActivity extends BaseActivity implements EventActivityView.Listener{

    @Bean EventActivityView view;
    RecyclerAdapter recyclerAdapter;

    public static EventActivity_.IntentBuilder_ intent(Context context) {
        return EventActivity_.intent(context);
    }

    public static EventActivity_.IntentBuilder_ intent(Fragment fragment) {
        return EventActivity_.intent(fragment);
    }

    /**
     * Runs once AndroidAnnotations has injected the view bean and bound the layout; from then on
     * the view can reach getAdapter and the other callbacks through this listener.
     */
    @AfterViews
    void initAfterInject() {
        view.setListener(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Built only on the first call and reused after, so the two entries are added once; the
        // listener is attached before any view holder exists, which matters because
        // onCreateViewHolder copies it into each holder at creation.
        if(recyclerAdapter == null) {
            recyclerAdapter = new RecyclerAdapter(this);
            recyclerAdapter.add(new EventItemData("https://images.example/base/cafe_open.png", "https://events.example/cafe"));
            recyclerAdapter.add(new EventItemData("https://images.example/base/event-0007.png", "https://events.example/event-0007"));

            recyclerAdapter.setListener(new EventItemView.Listener() {
                @Override
                public void onClickEvent(EventItemData eventItemData) {
                    Intent intent = new Intent(EventActivity.this, WebViewActivity.class);
                    // The extra key is the literal string shown, and the value is the item's page
                    // address, not its image address.
                    intent.putExtra("WebViewActivity.KEY_URL", eventItemData.url);
                    startActivity(intent);
                }
            });
        }
        return recyclerAdapter;
    }

    // =================================================================================================================
    // Recycler adapter
    // =================================================================================================================
    private static class RecyclerAdapter extends ManjongRecyclerAdapter<EventItemData, EventItemView> {
        /**
         * Shared by every holder this adapter creates; it stays null until setListener is called.
         */
        private EventItemView.Listener listener;

        public RecyclerAdapter(Context mContext) {
            super(mContext, EventItemView.class, R.layout.view_event_item);
        }

        public void setListener(EventItemView.Listener listener) {
            this.listener = listener;
        }

        /**
         * Copies the adapter's current listener into each new holder; a holder created before
         * setListener keeps null and ignores taps.
         */
        @Override
        public EventItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            EventItemView viewHolder = super.onCreateViewHolder(parent, viewType);
            viewHolder.setListener(listener);
            return viewHolder;
        }
    }

    // =================================================================================================================
    // RecyclerItemView
    // =================================================================================================================
    public static class EventItemView extends RecyclerItemView<EventItemData> {
        private FrameLayout frameLayout_container;
        private ImageView imageView_event;
        private final static int LAYOUT_ID = R.layout.view_event_item;
        private EventItemView.Listener listener;

        /**
         * Wires the container click once per holder; getData at tap time returns whichever item is
         * bound then, so a recycled view reports its current item rather than the one it first
         * showed.
         */
        public EventItemView(Context context, View itemView) {
            super(context, itemView);

            frameLayout_container = (FrameLayout) findViewById(R.id.frameLayout_container);
            frameLayout_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClickEvent(getData());
                    }
                }
            });
            imageView_event = (ImageView) findViewById(R.id.imageView_event);
        }

        public void setListener(EventItemView.Listener listener) {
            this.listener = listener;
        }

        @Override
        protected void refreshView(EventItemData data) {
            // thumbnail(0.1f) asks Glide for a tenth-size version of the same image to show while
            // the full image loads into imageView_event.
            Glide.with(getContext()).load(data.imageName).thumbnail(0.1f).into(imageView_event);
        }

        // =============================================================================================================
        // Listener
        // =============================================================================================================
        public static interface Listener {
            void onClickEvent(EventItemData eventItemData);
        }
    }

    // =================================================================================================================
    // Item data
    // =================================================================================================================
    private static class EventItemData extends ItemData {
        private String url;
        private String imageName;

        /**
         * Arguments come image address first, then page address, the reverse of the field
         * declaration order.
         */
        public EventItemData(String imageName, String url) {
            this.imageName = imageName;
            this.url = url;
        }
    }
}
