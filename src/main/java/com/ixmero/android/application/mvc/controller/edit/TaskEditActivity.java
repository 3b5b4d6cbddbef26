/*
 * Opens the editing screen for one existing task. It reads the task id, looks the task up in Realm
 * among tasks that are not archived, and sets the toolbar title to the task's name. It then puts
 * either the time-task form or the plan-task form, both in edit mode, into R.id.content_frame. The
 * Realm is opened in onCreate and closed in onDestroy. initAfterViews therefore has to run after
 * onCreate and after the layout holding content_frame has been set.
 */
package com.ixmero.android.application.mvc.controller.edit;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.create.plan.TaskCreateFragment;
import com.ixmero.android.application.mvc.controller.create.timetask.TimeTaskCreateFragment;
import com.ixmero.android.application.mvc.view.edit.TaskEditActivityView;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.SoftKeyController;

import io.realm.Realm;

public class TaskEditActivity extends BaseActivity {

    /**
     * Looking up the form by this tag first means that, when the activity is recreated, the
     * fragment restored by the FragmentManager is kept and no second copy is added.
     */
    private static final String FRAGMENT_TAG = "task-edit-fragment";

    TaskEditActivityView view;
    /**
     * -1 means no id was given. The field keeps that value unless a taskId extra is present, and
     * in that case initAfterViews finishes the activity.
     */
    long taskId = -1;


    SoftKeyController softKeyController;
    Flurry flurry;

    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = IxmeroRealm.instance();
    }

    /**
     * The order of checks is: without an id the activity finishes at once. If the form is already
     * attached, nothing is done. If no unarchived task with the id is found, the toolbar and frame
     * are left as they are.
     */
    void initAfterViews() {
        if (-1 != taskId) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                Task taskRealm = realm.where(Task.class).equalTo("id", taskId).equalTo("archived", false).findFirst();
                if (taskRealm != null) {
                    view.setToolbarTitle(taskRealm.getName());
                    // Example: a task whose type is Task.Type.TIME gets TimeTaskCreateFragment.
                    // Any other type gets TaskCreateFragment. Both receive editMode true and the
                    // same taskId.
                    if (Task.Type.TIME == taskRealm.getType()) {
                        fragment = TimeTaskCreateFragment.builder().editMode(true).taskId(taskId).build();
                    } else {
                        fragment = TaskCreateFragment.builder().editMode(true).taskId(taskId).build();
                    }
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, FRAGMENT_TAG).commit();
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is logged and the soft keyboard hidden before the default handling runs,
        // while the activity is still showing.
        flurry.event().screen(getClass()).action(Flurry.Action.BACK_PRESSED).log();
        softKeyController.hideSoftKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy. After this point no Realm object from this activity may
        // be read, because Realm throws on access to a closed instance.
        realm.close();
        super.onDestroy();
    }

    /**
     * Returns the TaskEditActivity_ builder, so the activity that is started is the subclass that
     * injects the helpers and the taskId extra.
     */
    public static TaskEditActivity_.IntentBuilder_ intent(Context context) {
        return TaskEditActivity_.intent(context);
    }

    public static TaskEditActivity_.IntentBuilder_ intent(Fragment fragment) {
        // requireContext throws if the fragment is not attached, so callers must be in an attached
        // fragment.
        return TaskEditActivity_.intent(fragment.requireContext());
    }
}
