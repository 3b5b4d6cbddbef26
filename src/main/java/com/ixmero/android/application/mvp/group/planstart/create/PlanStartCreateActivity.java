/*
 * Screen for writing, or editing, a plan start post. It shows today's task count, a task list
 * whose adapter comes from the presenter, a text body and a post button. The generated subclass
 * PlanStartCreateActivity_ injects the fields and then calls onAfterInject, before the content
 * view exists. After the views are bound it calls onAfterViews. From then on the presenter drives
 * the screen through the View methods. The screen finishes with RESULT_OK when a post completes,
 * when a modification is returned as "str_feed", or when the detail screen it opened returns.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.util.DisableScrollLayoutManager;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

public class PlanStartCreateActivity extends BaseActivity implements PlanStartCreatePresenter.View {

    /**
     * Stays -1 unless the launching intent or saved state supplies a feedId. It is passed
     * unchanged to the presenter in onAfterViews.
     */
    long feedId = -1;

    Toolbar toolbar;

    TextView textView_todayPlanCount;

    RecyclerView recyclerView_taskList;

    EditText editText_body;

    TextView textView_buttonPost;

    NestedScrollView scrollView;

    LinearLayout LinearLayout_post;

    LoadingDialog loadingDialog;
    Toaster toaster;
    SoftKeyController softKeyController;
    PlanStartCreatePresenter presenter;

    /**
     * Runs before setContentView, so view fields are still null here; only the presenter link is
     * set up.
     */
    void onAfterInject() {
        presenter.onAfterInject(this);
    }

    /**
     * The adapter is attached before the presenter loads, so anything the presenter puts into its
     * adapter lands in a list that is already on screen.
     */
    void onAfterViews() {
        initRecyclerView();
        setDeleteStatusBarColor();

        presenter.onAfterViews(feedId);

        fitScrollViewPaddingBottom();
    }

    /**
     * RecyclerView 에 adapter 및 layotuManager 적용
     */
    private void initRecyclerView() {
        recyclerView_taskList.setLayoutManager(new DisableScrollLayoutManager(this));
        recyclerView_taskList.setAdapter(presenter.getAdapter());
    }

    /**
     * ScrollView 하단 Padding 설정
     */
    private void fitScrollViewPaddingBottom() {
        // post defers the read until after layout; read directly here, getHeight would still be 0.
        // The bottom padding equals the height of the post bar, so the end of the scroll content
        // can scroll clear of that bar.
        LinearLayout_post.post(() -> {
            int softKeyHeight = LinearLayout_post.getHeight();
            scrollView.setPadding(0, 0, 0, softKeyHeight);
        });
    }

    /**
     * StatesBar 색상 변경
     */
    private void setDeleteStatusBarColor() {
        // setStatusBarColor exists only from API 21 (Lollipop). Drawing system bar backgrounds and
        // dropping the translucent flag are both needed for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    @Override
    public void enablePostButton(boolean enable) {
        textView_buttonPost.setEnabled(enable);

        // The button's enabled state and its text colour are always updated together, so the
        // colour shows whether a post can be made.
        if (enable) {
            textView_buttonPost.setTextColor(Color.parseColor("#65d3da"));
        } else {
            textView_buttonPost.setTextColor(Color.parseColor("#AEAEAE"));
        }
    }

    @Override
    public void onBackPressed() {
        softKeyController.hideSoftKeyboard();
        finish();
    }

    // textView_buttonPost 클릭
    void onClickPostButton() {
        // The presenter is told first; the keyboard is hidden afterwards, whatever the presenter
        // does.
        presenter.onClickPostButton();
        softKeyController.hideSoftKeyboard();
    }

    // EditText_body 에 텍스트 등록
    void onTextChangeBody(CharSequence text) {
        presenter.onTextChangeBody(text);
    }

    // EditText_body 에 텍스트 유무에 따라 Post버튼 활성화
    void onTextChangeEditTextBody(CharSequence text) {
        // Runs on every text change. Any character, including a space, enables posting; an empty
        // body disables it.
        enablePostButton(text.toString().length() > 0);
    }

    @Override
    public void finish(boolean isCompletePost) {
        // With false, no result is set here, so the caller gets the default cancelled result.
        if (isCompletePost) setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCompleteModifyPlanStart(String feed) {
        // Sets the result but does not finish. The incoming intent is reused as the result data,
        // with the modified feed string added under "str_feed".
        Intent intent = getIntent();
        intent.putExtra("str_feed", feed);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showSyncDialog(Throwable e) {
        super.showSyncDialog(e);
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void setActionBar(String title) {
        toolbar.setNavigationIcon(getResources().getDrawable(com.draradex.proto.R.drawable.ic_arrow_back));
        // setSupportActionBar must come first, because getSupportActionBar returns the action bar
        // backed by the toolbar just installed.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void setBody(String body) {
        editText_body.setText(body);
    }

    @Override
    public void setFocusAtBody() {
        // Focus is requested before showing the keyboard so the keyboard targets the body field.
        editText_body.setFocusable(true);
        editText_body.requestFocus();
        softKeyController.showSoftKeyboard();
    }

    @Override
    public void setTodayTaskCount(String text) {
        textView_todayPlanCount.setText(text);
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (isShow) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    @Override
    public void showPostDialog() {
        // Confirm hands control to the presenter; cancel only closes the dialog.
        new AlertDialog.Builder(this)
            .setTitle(com.draradex.proto.R.string.label_upload_feed)
            .setMessage(com.draradex.proto.R.string.message_upload_feed_sub)
            .setPositiveButton(com.draradex.proto.R.string.label_confirm, (dialog, which) -> presenter.onClickConfirmPostDialog())
            .setNegativeButton(com.draradex.proto.R.string.label_cancel, null)
            .create().show();
    }

    @Override
    public void goDetailActivity(long groupFeedServerId) {
        // Request code 1 is the one matched in onActivityResult. The clear-top and single-top
        // flags reuse an existing detail screen in the task instead of stacking a new one.
        startActivityForResult(GroupFeedDetailActivity_.intent(this)
                        .feedId(groupFeedServerId)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .action("update")
                        .get(),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever result code the detail screen returns, this screen reports RESULT_OK with that
        // screen's data and closes.
        if (requestCode == 1) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
