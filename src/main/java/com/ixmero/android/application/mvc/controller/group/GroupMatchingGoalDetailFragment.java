/*
 * Lists the details of one goal in a RecyclerView and announces which detail the user taps.
 * setGoal puts the goal's title in the host's action bar and wraps each detail as an item for the
 * adapter. The adapter is created on first use, by setGoal or by initAfterViews, and passes one
 * click listener to every item view it creates. A tap on an item's text posts a
 * GoalDetailSelectedEvent carrying that detail on the bus.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.event.GoalDetailSelectedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.group.Goal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_group_matching_goal)
public class GroupMatchingGoalDetailFragment extends Fragment{

    @ViewById RecyclerView recyclerView;

    /**
     * Created by getAdapter on first use. setGoal may create it before the view exists, and
     * initAfterViews then attaches that same instance.
     */
    private RecyclerAdapter _adapter;

    @AfterViews void initAfterViews(){
        recyclerView.setAdapter(getAdapter());
    }

    public void setGoal(Goal goal){
        // The title only reaches the screen when the host is a BaseActivity with an action bar;
        // otherwise it is left unchanged.
        setActionBar(goal.getTitle());

        // Replaces the whole list on each call, e.g. a goal with three details shows exactly three
        // rows.
        getAdapter().setItems(GoalDetailItemData.wrapGoals(goal.getDetails()));
    }

    private RecyclerAdapter getAdapter(){
        if(_adapter == null){
            _adapter = new RecyclerAdapter(getContext());
            // Set once, before any holder exists, so every holder created later receives this
            // listener in onCreateViewHolder.
            _adapter.setListener(new GoalDetailItemView.Listener() {
                @Override public void onClickEvent(GoalDetailItemData data) {
                    // Otto's post delivers synchronously on the calling thread, which here is the
                    // click's main thread.
                    OttoUtil.getInstance().post(new GoalDetailSelectedEvent(data.detail));
                }
            });
        }
        return _adapter;
    }

    private void setActionBar(String title){
        if(getActivity() instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) getActivity();

            if(activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * Wraps a Goal.Detail so the generic adapter, which works on ItemData, can hold it.
     */
    private static class GoalDetailItemData extends ItemData{

        private final Goal.Detail detail;

        public GoalDetailItemData(Goal.Detail detail) {
            this.detail = detail;
        }

        public static List<GoalDetailItemData> wrapGoals(List<Goal.Detail> details){
            // Presized to the input; an empty list gives an empty adapter.
            List<GoalDetailItemData> list = new ArrayList<>(details.size());

            for(Goal.Detail detail : details){
                list.add(new GoalDetailItemData(detail));
            }

            return list;
        }
    }// end of GoalDetailItemData.

    private static class RecyclerAdapter extends ManjongRecyclerAdapter<GoalDetailItemData, GoalDetailItemView>{

        private GoalDetailItemView.Listener listener;

        public RecyclerAdapter(Context context) {
            super(context, GoalDetailItemView.class, GoalDetailItemView.LAYOUT_ID);
        }

        /**
         * The base class builds the holder from GoalDetailItemView.class and the layout id; this
         * override only hands each new holder the listener.
         */
        @Override public GoalDetailItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            GoalDetailItemView view =  super.onCreateViewHolder(parent, viewType);
            view.setListener(listener);
            return view;
        }

        public void setListener(GoalDetailItemView.Listener listener){
            this.listener = listener;
        }
    }// end of Adapter.


    public static class GoalDetailItemView extends RecyclerItemView<GoalDetailItemData>{

        public static final int LAYOUT_ID = R.layout.view_group_goal;

        private TextView textView;

        private Listener listener;

        public interface Listener{
            void onClickEvent(GoalDetailItemData data);
        }

        public GoalDetailItemView(Context context, View itemView) {
            super(context, itemView);

            // Only the text view is clickable, not the whole row.
            textView = (TextView) findViewById(R.id.textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // getData is read at click time, not captured here, because the holder is
                    // rebound to other rows as it is recycled.
                    listener.onClickEvent(getData());
                }
            });
        }

        @Override protected void refreshView(GoalDetailItemData data) {
            // Shows only the detail's title.
            textView.setText(data.detail.getTitle());
        }

        public void setListener(Listener listener){
            this.listener = listener;
        }
    }// end of GoalDetailItemView

    public static GroupMatchingGoalDetailFragment_.FragmentBuilder_ builder() {
        return GroupMatchingGoalDetailFragment_.builder();
    }

}
