/*
 * Runs the categories screen and the category DAO under Robolectric. The first test signs in and
 * stores a scheduled task in the Science category in Realm, next to an empty Languages category.
 * It then opens the add-tasks dialog on the Languages row, recreates the activity while the dialog
 * is open, saves, and checks that the dialog is gone and the task is still in Science. The second
 * test goes through the content provider: a category inserted and then deleted through CategoryDAO
 * must not come back by id or in its user's list.
 */
package com.ixmero.application.mvc.controller.activity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.application.database.IxmeroProvider;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.category.dao.CategoryDAO;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

/** Categories screen: tasks are added to a category from the add-tasks dialog of its row. */
@RunWith(RobolectricTestRunner.class)
public class TaskCategoryActivityTest {

    @BeforeClass
    public static void server() {
        // Once per class, before any test runs, StandInServer is started, but only when the
        // endpoint property is unset.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Robolectric makes a new application for each test: undo the once-only set-ups of the previous one. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void addTasksDialogSavedAfterTurningThePhoneLeavesOtherCategoriesAlone() {
        Application app = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(app);
        long taskId;
        // Try-with-resources closes this Realm before the screen opens, so only the id is kept, in
        // taskId, and the Task object is not used after the block.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(app).getSignedUser(realm);
            TaskCreateViewData form = new TaskCreateViewData(30).setName("Physics").setUnit("pages")
                    .setTypeIndex(TaskCreateViewData.TYPE_REPEAT).setAmount(5).setSupplementDayOfWeek(-1);
            // The task goes through AutoSchedulingService.create, whose returned task supplies the
            // id.
            Task task = new AutoSchedulingService(app).create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm), user, realm);
            taskId = task.getId();
            // category() writes to Realm without opening a transaction itself, so both calls and
            // the link below sit inside this one.
            realm.beginTransaction();
            category(realm, user, "Languages");
            Category science = category(realm, user, "Science");
            // Both sides of the link are set: the task's category and the category's task list.
            task.setCategory(science);
            science.getTasks().add(task);
            realm.commitTransaction();
        }

        // setup takes the activity through create, start and resume.
        ActivityController<TaskCategoryActivity> screen = Robolectric.buildActivity(TaskCategoryActivity.class).setup();
        // Runs what is left queued on the main looper before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The parent of the view showing "Languages" is taken as its row, and the add-task icon is
        // looked up inside that row rather than anywhere on screen.
        View row = (View) Finger.text(screen.get().getWindow().getDecorView(), "Languages").getParent();
        Finger.tap(row.findViewById(R.id.imageView_addTask));
        // The phone is turned while the dialog is open; the dialog comes back and is saved.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up after recreate in the new activity's fragment manager, because the fragment
        // restored there is a new instance and not the one shown before.
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("AddTaskToCategoryDialogFragment");
        Finger.tap(dialog.getDialog().findViewById(R.id.button_save));

        // Saving dismisses the dialog, so it is no longer added to the activity.
        assertFalse(dialog.isAdded());
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // Read from a fresh Realm: saving the Languages dialog must not have moved the task
            // out of Science.
            assertEquals("Science", realm.where(Task.class).equalTo("id", taskId).findFirst().getCategory().getName());
        }
    }

    @Test
    public void deletedCategoryIsNeitherFoundNorListed() {
        // Registers IxmeroProvider under IxmeroDB's authority so the DAO's queries reach a
        // provider in this test.
        Robolectric.setupContentProvider(IxmeroProvider.class, IxmeroDB.CONTENT_AUTHORITY);
        CategoryDAO dao = CategoryDAO.getInstance();
        // The DAO comes from getInstance, so its memory cache can outlive a test. Clearing it
        // first keeps categories from earlier tests out of the checks below.
        dao.clearMemoryCache();
        // Written out in full because the imported Category is the Realm model, a different class.
        com.ixmero.application.model.category.Category history = new com.ixmero.application.model.category.Category();
        history.setName("History");
        // findCategoryListOfUser(7) below looks categories up by this user id.
        history.setUserId(7);
        dao.insert(history);

        dao.delete(history);

        // find uses the id set by insert. Null means the delete removed the category from lookups
        // by id.
        assertNull(dao.find(history.getId()));
        assertTrue(dao.findCategoryListOfUser(7).isEmpty());
    }

    /**
     * Must be called inside an open Realm transaction. The local is replaced by what add returns,
     * so the user's list and the caller get that object rather than the one built here.
     */
    private static Category category(Realm realm, User user, String name) {
        Category category = new Category();
        category.setName(name);
        category.setArchived(false);
        category.setUser(user);
        category = category.add(realm);
        user.getCategories().add(category);
        return category;
    }
}
