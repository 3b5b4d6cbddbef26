/*
 * Hosts the screen for creating or editing a task as the passive view of a presenter. Toolbar
 * back, save, category and title-text callbacks go to TaskCreatePresenter, and the presenter
 * drives the screen back through the View methods, most of which are posted to the UI thread. The
 * body swaps between a simple form fragment and a detail form fragment in one container, and
 * listener tracks whichever one is showing. The view data is kept in instance state so the
 * presenter can restore it after recreation. onAfterViews starts the presenter with the task id
 * and that saved data.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.detail.TaskDetailCreateFragment;
import com.ixmero.android.application.mvp.taskcreate.detail.TaskDetailCreateFragment_;
import com.ixmero.android.application.mvp.taskcreate.dialog.category.TaskCategoryDialog;
import com.ixmero.android.application.mvp.taskcreate.simple.TaskCreateSimpleFragment;
import com.ixmero.android.application.mvp.taskcreate.simple.TaskCreateSimpleFragment_;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.util.AppMessenger;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_task_create)
@OptionsMenu(R.menu.add_task)
public class NewTaskCreateActivity extends BaseActivity implements TaskCreatePresenter.View {
    private static final int CONTAINER = R.id.frameLayout_container;
    /**
     * A value of -1 means a new task; the interactor only reads a stored task when the id is not
     * -1.
     */
    @Extra int taskId = -1;
    @Extra boolean isDetailType = false;
    @ViewById Toolbar toolbar;
    @ViewById EditText editText_taskTitle;
    @ViewById ImageView imageView_type;
    @ViewById ImageView imageView_category;
    @ViewById View containerView;
    @OptionsMenuItem MenuItem menuItem_save;
    @Bean(TaskCreatePresenterImpl.class) TaskCreatePresenter presenter;
    @Bean SoftKeyController softKeyController;
    /**
     * Survives activity recreation; the presenter writes it through setDataToSaveInstance and gets
     * it back in onAfterViews.
     */
    @InstanceState TaskCreateViewData data;
    @Bean LoadingDialog loadingDialog;
    @Bean Toaster toaster;
    @Bean AppMessenger appMessenger;
    @Bean EventTracker eventTracker;

    /**
     * Points at the form fragment most recently placed in the container, so data reads go to
     * whichever form is visible.
     */
    Listener listener;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor() {
        // The comparison is strict, so Lollipop itself is skipped and only later versions get the
        // status bar color.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor("#4D000000"));
        }
    }

    /* Data Listener */
    public interface Listener {
        TaskCreateViewData getData();
    }

    @Override
    public TaskCreateViewData getDataFromSaveInstance() {
        return data;
    }

    @Override
    public void setDataToSaveInstance(TaskCreateViewData data) {
        this.data = data;
    }

    @AfterViews public void onAfterViews() {
        setStatusBarColor();
        initToolbar();
        // Runs after the status bar and toolbar are set up, so the presenter can fill them; a
        // non-null data here means the activity is being restored.
        presenter.onAfterViews(taskId, data);
    }

    @OptionsItem(android.R.id.home) public void onClickBackButton() {
        presenter.onBackPressed();
    }

    @Click public void onClickCategoryButton() {
        showCategoryDialog();
        eventTracker.event(R.string.event_task_create_category);
    }

    @Click public void onClickSave() {
        presenter.onClickSave();
    }

    @AfterTextChange(R.id.editText_taskTitle) public void onAfterTextChangeTaskTitle(Editable s) {
        presenter.setTaskName(s.toString());
        // The title watcher can fire before the options menu exists, so the presenter still gets
        // the name but the button update waits until the menu is created.
        if(null == menuItem_save) {
            return;
        }
        if(TextUtils.isEmpty(s)) {
            menuItem_save.setEnabled(false);
        }else {
            menuItem_save.setEnabled(true);
        }
    }

    /**
     * Unlike the text watcher this has no null check on the menu item, so the presenter must call
     * it only after the menu exists.
     */
    @UiThread @Override public void checkEnableSaveButton() {
        if(TextUtils.isEmpty(editText_taskTitle.getText().toString())) {
            menuItem_save.setEnabled(false);
        } else {
            menuItem_save.setEnabled(true);
        }
    }

    public void onChangeDetailFragment() {
        presenter.onChangeDetailTaskFragment();
    }

    public void onChangeSimpleFragment() {
        presenter.onChangeSimpleTaskFragment();
    }

    @UiThread @Override
    public void showKeyboard() {
        softKeyController.showSoftKeyboard();
    }

    @UiThread @Override
    public void hideKeyboard() {
        softKeyController.hideSoftKeyboard();
    }

    @UiThread @Override
    public void onStartDetailActivity(int taskId) {
        // The screen closes first; the clear-top and single-top flags reuse an existing detail
        // screen in the back stack instead of stacking a new one.
        finish();
        TaskDetailActivity.intent(this)
                .fromCreateAndUpdate(true)
                .taskId(taskId)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start();
    }

    @UiThread @Override
    public void showSyncDialog(String deviceName) {
        SyncDialogFragment syncDialogFragment;
        syncDialogFragment = new SyncDialogFragment();
        syncDialogFragment.setLasySyncDevice(deviceName);
        syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
    }

    @UiThread @Override
    public void setDetailTaskFragment() {
        // Because @UiThread posts this to run later, the activity may already be gone; committing
        // a transaction then would fail.
        if(isDestroyed()) {
            return;
        }
        TaskDetailCreateFragment fragment = TaskDetailCreateFragment_.builder().build();
        listener = fragment;
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of the swap being lost if the activity is then restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(CONTAINER, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Like setDetailTaskFragment, this runs on the UI thread.
     */
    @UiThread @Override
    public void setSimpleTaskFramgent() {
        if(isDestroyed()) {
            return;
        }
        TaskCreateSimpleFragment fragment = TaskCreateSimpleFragment_.builder().build();
        listener = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(CONTAINER, fragment)
                .commitAllowingStateLoss();
    }

    @UiThread @Override
    public void showAppMessenger(int stringResId) {
        appMessenger.showErrorMsg(stringResId);
    }
    @UiThread @Override
    public void showAppMessenger(String message) {
        appMessenger.showErrorMsg(message);
    }
    @UiThread @Override
    public void showToastMsg(int stringResId) {
        toaster.show(stringResId);
    }
    @UiThread @Override
    public void onFinish() {
        finish();
        // Uses the title field's window token to close the keyboard, so it does not stay up over
        // the screen underneath.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText_taskTitle.getWindowToken(), 0);
    }

    /* Create Option Menu */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The presenter is told the menu now exists; returning true lets the annotated add_task
        // menu be shown.
        presenter.onCreateOptionMenu();
        return true;
    }

    @UiThread @Override
    public void setToolbarTitle(String taskType) {
        if(taskType == null) {return;}
        if(toolbar == null) {return;}
        toolbar.setTitle(taskType);
    }

    @UiThread @Override
    public void setName(String title) {
        if(title == null) {return;}
        if(editText_taskTitle == null) {return;}
        editText_taskTitle.setText(title);
    }

    @UiThread @Override
    public void setImageTitleIconImage(int imageResource) {
        // Zero is never a valid resource id, so a zero argument leaves the current icon in place.
        if(imageResource == 0) {return;}
        if(imageView_type == null) {return;}
        imageView_type.setImageResource(imageResource);
    }

    @UiThread @Override
    public void setBackgroundColorToFrame(int backgroundColor) {
        // Zero is skipped, so a fully transparent color can never be set through this method.
        if(backgroundColor == 0) {return;}
        if(containerView == null) {return;}
        containerView.setBackgroundColor(backgroundColor);
    }

    @UiThread @Override public void showLoadingDialog() {
        loadingDialog.show();
    }
    @UiThread @Override public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Not posted to the UI thread, so callers must already be on the main thread to touch the
     * view.
     */
    @Override public void setCategory(int categoryColor) {
        imageView_category.setBackgroundColor(categoryColor);
    }

    @Override public void hideCategoryView() {
        imageView_category.setVisibility(View.GONE);

    }

    private void showCategoryDialog() {
        // The dialog opens with the category currently held in the presenter's dto preselected,
        // and the chosen id goes back to the presenter.
        TaskCategoryDialog dialog = TaskCategoryDialog.builder()
                .selectedCategoryId(presenter.getDTO().getCategoryId())
                .build();

        dialog.setListener(categoryId -> presenter.onSelectCategory(categoryId));
        dialog.show(getSupportFragmentManager());
    }

    public TaskCreateViewData getDTO(){
        return presenter.getDTO();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity.
        loadingDialog.dismiss();
    }

    /**
     * Clears the title so the presenter can set it later through setToolbarTitle, and enables the
     * home button so the cancel icon triggers onClickBackButton.
     */
    public void initToolbar(){
        toolbar.setTitleTextColor(getResources().getColor(R.color.color4a4a4a));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_plan_cancel));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
