/*
 * Holds the widgets of the time-task creation screen and gives access to the task name,
 * notification time and mode, and category color. The view fields are filled by id lookup before
 * initAfterViews runs. The subclass TimeTaskCreateFragmentView_ runs the setters marked @UiThread
 * on the main thread, while getName reads the text field on the caller's thread.
 */
package com.ixmero.android.application.mvc.view.create.timetracking;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmero.android.application.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EBean
public class TimeTaskCreateFragmentView {
    /**
     * Public ids let code outside this class refer to the same menu, save item and layout
     * resources.
     */
    public static final int MENU_ID = R.menu.view_time_task_create_save;
    public static final int MENU_ITEM_SAVE = R.id.menu_item_save;

    public static final int LAYOUT_ID = R.layout.view_time_task_create_new;

    public static final int VIEW_TASK_NAME = R.id.editText_timetask;
    public static final int VIEW_NOTIFICATION = R.id.textView_createTodo_notiTime;
    public static final int VIEW_NOTIFICATION_MODE = R.id.toggleButton_timeTask_notiMode;
    public static final int VIEW_CATEGORY = R.id.frameLayout_timeTask_categoryContainer;

    @ViewById(VIEW_CATEGORY)
    FrameLayout frameLayout_categoryContainer;

    @ViewById(VIEW_NOTIFICATION)
    TextView textView_notiTime;

    @ViewById(VIEW_TASK_NAME)
    EditText editText_name;

    @ViewById(VIEW_NOTIFICATION_MODE)
    ToggleButton toggleButton_notifMode;

    @AfterViews
    void initAfterViews(){
        // Runs only after the widgets are bound, so textView_notiTime is already assigned here.
        textView_notiTime.setSelected(true);
    }

    @UiThread
    public void setCategoryColor(int color){
        frameLayout_categoryContainer.setBackgroundColor(color);
    }

    public String getName() {
        return editText_name.getText().toString();
    }

    @UiThread
    public void setName(String name) {
        // A null name shows as an empty field rather than being passed to setText.
        if (name == null)
            name = "";

        editText_name.setText(name);
    }

    @UiThread
    public void setNotiMode(boolean notiMode) {
        toggleButton_notifMode.setChecked(notiMode);
    }

    @UiThread
    public void setNotiTime(String timeString) {
        textView_notiTime.setText(timeString);
    }
}
