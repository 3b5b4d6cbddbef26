/*
 * The screen for writing a plan-finish comment, shown as a passive view whose presenter holds all
 * logic and data. After injection the activity registers itself with the presenter. After the
 * views are bound it sets up the toolbar and task list, then asks the presenter to load the feed.
 * The presenter fills the header, statistics, body and rating through the View methods. Posting
 * sends the current text and rating to the presenter, which answers with a confirm dialog, a move
 * to the feed detail, or a result for the caller.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.util.DisableScrollLayoutManager;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

/**
 * Screen for writing the comment of a plan-finish feed. Views, the feedId extra and the helpers are
 * injected by the generated PlanFinishConfirmationCreateActivity_ subclass.
 */
@Deprecated
public class PlanFinishConfirmationCreateActivity extends BaseActivity implements PlanFinishConfirmationCreatePresenter.View {

    /**
     * Stays -1 unless the injected extra replaces it, and is only read once, when onAfterView
     * hands it to the presenter.
     */
    long feedId = -1;

    Toolbar toolbar;
    TextView toolbar_title;
    ImageView imageView_HeaderLayout;
    TextView textView_achieveRate;
    PieChartView pieChartView_achieveRate;
    TextView textView_completePlan;
    TextView textView_totalStudyTime;
    TextView textView_concentrationRate;
    RecyclerView recyclerView_taskList;
    RatingBar ratingBar_concentrationRateScore;
    EditText editText_body;
    NestedScrollView scrollView;
    RelativeLayout relativeLayout_postAndConcentration;

    LoadingDialog loadingDialog;
    Toaster toaster;
    SoftKeyController softKeyController;
    PlanFinishConfirmationCreatePresenter presenter;

    /**
     * Hands this view to the presenter before any widget exists; it has to run before onAfterView,
     * which already calls presenter methods.
     */
    void onAfterInject() {
        presenter.onAfterInject(this);
    }

    void onAfterView() {
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because the title text goes into toolbar_title through
        // setTitle.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        recyclerView_taskList.setLayoutManager(new DisableScrollLayoutManager(this));
        // The adapter is owned by the presenter, which fills it; this list only renders what it
        // holds.
        recyclerView_taskList.setAdapter(presenter.getAdapter());

        // Called last, so every widget the presenter writes to is already configured.
        presenter.onAfterViews(feedId);
    }

    void onClickHome() {
        // The body field may hold focus after setFocusAtBody, so the keyboard is closed before the
        // screen goes away.
        softKeyController.hideSoftKeyboard();
        finish();
    }

    void onClickPostButton() {
        // Text and rating are read at click time; the presenter decides what follows, for example
        // showPostDialog.
        presenter.onClickPostButton(editText_body.getText().toString(), ratingBar_concentrationRateScore.getRating());
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void setHeaderLayoutBackgroundImage(Drawable drawable) {
        imageView_HeaderLayout.setImageDrawable(drawable);
    }

    @Override
    public void setTitle(String title) {
        toolbar_title.setText(title);
    }

    @Override
    public void setAchieveRate(float result) {
        pieChartView_achieveRate.setProgress(result);
    }

    @Override
    public void setAchieveRateString(String result) {
        textView_achieveRate.setText(result);
    }

    @Override
    public void setCompletePlan(String result) {
        textView_completePlan.setText(result);
    }

    @Override
    public void setTotalStudyTime(String result) {
        textView_totalStudyTime.setText(result);
    }

    @Override
    public void setConcentrationRate(float question2Result) {
        // The float is printed as is, so 3.5f shows "3.5" and 4f shows "4.0".
        textView_concentrationRate.setText(String.valueOf(question2Result));
    }

    @Override
    public void setBody(String body) {
        editText_body.setText(body);
    }

    @Override
    public void setBodyHint(String message) {
        editText_body.setHint(message);
    }

    @Override
    public void setFocusAtBody() {
        editText_body.requestFocus();
        softKeyController.showSoftKeyboard();
    }

    @Override
    public void setConcentrationRateScore(float rateScore) {
        ratingBar_concentrationRateScore.setRating(rateScore);
    }

    @Override
    public void onChangeConcentrationRateScoreChange() {
        // fromUser is ignored, so once this listener is set, ratings applied through
        // setConcentrationRateScore also reach the presenter, not only taps.
        ratingBar_concentrationRateScore.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> presenter.onChangeConcentrationRateScoreChange(rating));
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void hideSoftKeyboard() {
        softKeyController.hideSoftKeyboard();
    }

    @Override
    public void showSyncDialog(Throwable throwable) {
        super.showSyncDialog(throwable);
    }

    @Override
    public void goDetailActvity(long feedId) {
        // With CLEAR_TOP and SINGLE_TOP, a detail screen already in the task is brought forward
        // with the screens above it removed, instead of a second copy being stacked.
        startActivity(GroupFeedDetailActivity_.intent(this).feedId(feedId)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
        // The result is set before finish so the caller sees RESULT_OK once this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCompleteModifyPlanFinishConfirmation(String message) {
        // The launching intent is reused as result data, so the caller gets back its own extras
        // plus the new text under "str_feed"; the screen itself stays open.
        Intent intent = getIntent();
        intent.putExtra("str_feed", message);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showPostDialog(String message, float rateScore) {
        // message and rateScore are captured when the dialog opens, so the confirm button posts
        // those values even if the fields change meanwhile; cancel only dismisses.
        new AlertDialog.Builder(this)
            .setTitle(R.string.label_upload_feed)
            .setMessage(R.string.message_upload_feed_sub)
            .setPositiveButton(R.string.label_confirm, (dialog, which) -> presenter.onClickConfirmPostDialog(message, rateScore))
            .setNegativeButton(R.string.label_cancel, null)
            .create().show();
    }
}
