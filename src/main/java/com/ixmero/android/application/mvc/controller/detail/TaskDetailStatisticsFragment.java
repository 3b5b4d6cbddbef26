/*
 * Holds a Realm opened in onAttach and closed in onDestroyView, plus a listener the host sets to
 * switch to the calendar fragment. builder hands out the TaskDetailStatisticsFragment_ builder.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.view.detail.TaskDetailStatisticsFragmentView;

import io.realm.Realm;

public class TaskDetailStatisticsFragment extends Fragment {
    Realm realm;

    /**
     * Stays -1 until a task id is assigned.
     */
    long taskId = -1;
    TaskDetailStatisticsFragmentView view;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = IxmeroRealm.get().ixmero();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        realm.close();
    }

    TaskDetailStatisticsFragment.Listener listener;
    public interface Listener {
        void toCalendarFragment();
    }

    /**
     * Returns this so setting the listener can be chained.
     */
    public TaskDetailStatisticsFragment setListener(TaskDetailStatisticsFragment.Listener listener) {
        this.listener = listener;
        return this;
    }

    public static TaskDetailStatisticsFragment_.FragmentBuilder_ builder() {
        return TaskDetailStatisticsFragment_.builder();
    }
}
