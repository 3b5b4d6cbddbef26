/*
 * Lists goals in a RecyclerView and posts a GoalSelectedEvent for the goal the user taps. Goals
 * passed to setGoals before the adapter exists are kept in the goals field, and initAfterViews
 * applies them once the view is bound; later calls go straight to the adapter. Each call to
 * setGoals also sets a fixed action bar title on the hosting BaseActivity. The adapter is created
 * once and passes its single click listener to every item view it creates.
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
import com.ixmero.android.application.event.GoalSelectedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.group.Goal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_group_matching_goal)
public class GroupMatchingGoalFragment extends Fragment{

    @ViewById RecyclerView recyclerView;

    private RecyclerAdapter _adapter;

    /**
     * Holds goals only until the adapter exists and is not updated after that, so it is a pending
     * list, not the current one.
     */
    private List<Goal> goals;

    @AfterViews void initAfterViews(){
        // getAdapter creates the adapter here if setGoals has not done so already.
        recyclerView.setAdapter(getAdapter());

        // Applies goals that arrived before the view was bound.
        if(goals != null) {
            getAdapter().setItems(GoalItemData.wrapGoals(goals));
        }
    }

    public void setGoals(List<Goal> goals){
        // Checks the field rather than calling getAdapter, so an early call does not create the
        // adapter before the view. For example, setGoals during start-up stores the list, and
        // initAfterViews shows it.
        if(this._adapter == null){
            this.goals = goals;
        } else {
            getAdapter().setItems(GoalItemData.wrapGoals(goals));
        }

        // Runs in both branches, so the title is set even when the list is only stored.
        initActionBar();
    }

    private RecyclerAdapter getAdapter(){
        if(_adapter == null){
            _adapter = new RecyclerAdapter(getContext());
            // Set once, before any holder exists, so every holder created later receives this
            // listener in onCreateViewHolder.
            _adapter.setListener(new GoalItemView.Listener() {
                @Override public void onClickEvent(GoalItemData data) {
                    // Otto's post delivers synchronously on the click's main thread.
                    OttoUtil.getInstance().post(new GoalSelectedEvent(data.goal));
                }
            });
        }
        return _adapter;
    }

    private void initActionBar(){
        if(getActivity() instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) getActivity();

            if(activity.getSupportActionBar() != null){
                activity.getSupportActionBar().setTitle("어떤 시험을 준비하시나요?");
            }
        }
    }

    /**
     * Wraps a Goal so the generic adapter, which works on ItemData, can hold it.
     */
    private static class GoalItemData extends ItemData{

        private Goal goal;

        public GoalItemData(Goal goal) {
            this.goal = goal;
        }

        public static List<GoalItemData> wrapGoals(List<Goal> goals){
            // Presized to the input; an empty list gives an empty adapter.
            List<GoalItemData> list = new ArrayList<>(goals.size());

            for(Goal item : goals){
                list.add(new GoalItemData(item));
            }
            return list;
        }
    }// end of GoalItemData.

    private static class RecyclerAdapter extends ManjongRecyclerAdapter<GoalItemData, GoalItemView>{

        private GoalItemView.Listener listener;

        public RecyclerAdapter(Context context) {
            super(context, GoalItemView.class, GoalItemView.LAYOUT_ID);
        }

        /**
         * The base class builds the holder from GoalItemView.class and the layout id; this
         * override only hands each new holder the listener.
         */
        @Override public GoalItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            GoalItemView view =  super.onCreateViewHolder(parent, viewType);
            view.setListener(listener);
            return view;
        }

        public void setListener(GoalItemView.Listener listener){
            this.listener = listener;
        }
    }// end of Adapter.


    public static class GoalItemView extends RecyclerItemView<GoalItemData>{

        /**
         * Uses the same view_group_goal layout as the detail fragment's item view; both rely on
         * its textView.
         */
        public static final int LAYOUT_ID = R.layout.view_group_goal;

        private TextView textView;

        private Listener listener;

        public interface Listener{
            void onClickEvent(GoalItemData data);
        }

        public GoalItemView(Context context, View itemView) {
            super(context, itemView);

            textView = (TextView) findViewById(R.id.textView);
            // Only the text view is clickable, not the whole row.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // getData is read at click time because the holder is rebound to other rows as
                    // it is recycled.
                    listener.onClickEvent(getData());
                }
            });
        }

        @Override protected void refreshView(GoalItemData data) {
            // Shows only the goal's title.
            textView.setText(data.goal.getTitle());
        }

        public void setListener(Listener listener){
            this.listener = listener;
        }
    }// end of GoalItemView

    public static GroupMatchingGoalFragment_.FragmentBuilder_ builder() {
        return GroupMatchingGoalFragment_.builder();
    }

}
