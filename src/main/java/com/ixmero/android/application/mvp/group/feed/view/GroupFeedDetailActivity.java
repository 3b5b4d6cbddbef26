/*
 * Shows one group feed item in full: author header, text with mentions, an image pager, a likes
 * strip, comments, and the sections for plan start, plan finish, study log and wake-up stamps. The
 * activity binds views and forwards user actions to a FeedDetailPresenter. The presenter fills the
 * screen back through the View setters declared here. Loading starts in onAfterViews with the
 * launch extras, and onNewIntent and notifyDataChanged repeat the same call to reload. The
 * presenter must exist before onAfterViews asks it for adapters. The members list is shared
 * between setMembershipList and the mention suggestion receiver. The like spring's listener is
 * attached only between onResume and onPause. On back press the presenter's current feed string is
 * returned to the caller under STR_FEED. Screens opened for result report back through
 * onActivityResult.
 */
package com.ixmero.android.application.mvp.group.feed.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.EmotionState;
import com.ixmero.android.application.entity.realm.model.HealthState;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil;
import com.ixmero.android.application.mvp.group.extra.GroupCommentWriteView;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailPresenterImpl_;
import com.ixmero.android.application.mvp.group.feed.interfaces.FeedDetailPresenter;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.mvp.group.plandetail.PlanDetailActivity_;
import com.ixmero.android.application.mvp.group.plandetail.PlanDetailPresenterImpl;
import com.ixmero.android.application.mvp.group.planfinish.deplecated.PlanFinishConfirmationCreateActivity_;
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishUpdateActivity;
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailView;
import com.ixmero.android.application.mvp.group.planstart.create.PlanStartCreateActivity_;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainActiviyAction;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteRoute;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.util.ImageDownloaderFromCdnKt;
import com.ixmero.android.application.util.ReboundSpringListener;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.diary.DiaryActivity;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.viewpagerindicator.CirclePageIndicator;

@EActivity(R.layout.activity_group_feed_detail) public class GroupFeedDetailActivity extends BaseActivity implements FeedDetailPresenter.View {
    /**
     * Request code for the plan finish update and plan finish create screens. onActivityResult
     * forwards the STR_FEED extra of any result carrying this code, provided the result intent is
     * not null.
     */
    private final static int CODE_DETAIL       = 0x01;
    /**
     * Result key holding the serialized feed. onBackPressed writes it for the caller, and
     * onActivityResult reads it from child screens.
     */
    public final static String STR_FEED        = "str_feed";
    /**
     * Extra keys and the action string that onNewIntent reads. The comment id key is written there
     * as a literal rather than as a constant.
     */
    public final static String FEED_ID         = "feedId";
    public final static String VOTED_USER_ID   = "votedUserId";
    public final static String PUSH_ACTION     = "push";
    public final static String FEED_UPDATE_ACTION = "update";

    @Bean
    Toaster toaster;

    @Bean
    Screen screen;

    @Bean
    SoftKeyController softKeyController;

    @ViewById(R.id.button_comment_reply) View button_comment_reply;
    @ViewById(R.id.editText) GroupCommentWriteView editText_comment;
    @ViewById(R.id.imageView_like) ImageView imageView_like;
    @ViewById(R.id.root) View root;

    @ViewById(R.id.imageButton_vert) ImageButton imageButton_vert;

    @ViewById(R.id.toolbar_title) TextView toolbar_title;
    @ViewById(R.id.toolbar) Toolbar toolbar;

    // 헤더
    @ViewById(R.id.linearLayout_planStart) View linearLayout_planStart;
    @ViewById(R.id.textView_userName) TextView textView_userName;
    @ViewById(R.id.textView_taskNameAndDate) TextView textView_taskNameAndDate;
    @ViewById(R.id.textView_content) TextView textView_content;
    @ViewById(R.id.imageView_feedType) ImageView imageView_feedType;
    @ViewById(R.id.viewPager_images) ViewPager viewPager_images;
    @ViewById(R.id.circlePageIndicator) CirclePageIndicator circlePageIndicator;

    @ViewById(R.id.imageView_headerLayout) ImageView ImageView_headerLayout;
    @ViewById(R.id.relativeLayout_planDetailLayout) View relativeLayout_planDetailLayout;
    @ViewById(R.id.relativeLayout_planDetail) RelativeLayout relativeLayout_planDetail;
    @ViewById(R.id.textView_planDetail) TextView textView_planDetail;
    @ViewById(R.id.view_diary) View view_diary;
    @ViewById(R.id.recyclerView_likesPeople) RecyclerView recyclerView_likesPeople;
    @ViewById(R.id.linearLayout_log) View linearLayout_log;
    @ViewById(R.id.relativeLayout_amountOfLog) View relativeLayout_amountOfLog;
    @ViewById(R.id.textView_countOfMorePictures) TextView textView_countOfMorePictures;
    @ViewById(R.id.textView_likesCount) TextView textView_likesCount;
    @ViewById(R.id.textView_amountOfStudy) TextView textView_amountOfStudy;
    @ViewById(R.id.textView_unitOfStudy) TextView textView_unitOfStudy;
    @ViewById(R.id.textView_timeOfStudy) TextView textView_timeOfStudy;
    @ViewById(R.id.view_empthy_likesPeople) View view_empthy_likesPeople;
    @ViewById(R.id.recyclerView_planStartTaskList) RecyclerView recyclerView_planStartTaskList;

    @ViewById(R.id.app_bar) AppBarLayout app_bar;
    @ViewById(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @ViewById(R.id.textView_planStartDetailCount) TextView textView_planStartDetailCount;
    @ViewById(R.id.relativeLayout_planStartDetail) RelativeLayout relativeLayout_planStartDetail;
    @ViewById(R.id.imageView_profile) ImageView imageView_profile;
    @ViewById(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.textView_planStartConfirmationBody) TextView textView_planStartConfirmationBody;

    //공부 기록일때의 레이아웃
    @ViewById(R.id.textView_todayPlanCount) TextView textView_todayPlanCount;
    @ViewById(R.id.textView_completePlan) TextView textView_completePlan;
    @ViewById(R.id.pieChartView_achieveRate) PieChartView pieChartView_achieveRate;
    @ViewById(R.id.textView_achieveRate) TextView textView_achieveRate;
    @ViewById(R.id.textView_totalStudyTime) TextView textView_totalStudyTime;
    @ViewById(R.id.textView_concentrationRate) TextView textView_concentrationRate;

    @ViewById(R.id.textView_planFinishConfirmationBody) TextView textView_planFinishConfirmationBody;

    @ViewById(R.id.commentsView) CommentsView commentsView;
    @ViewById(R.id.relativeLayout_wakeUpConfirmation) View relativeLayout_wakeUpConfirmation;
    @ViewById(R.id.imageView_wakeUpConfirmation) ImageView imageView_wakeUpConfirmation;
    @ViewById(R.id.textView_wakeUpConfirmationDate) TextView textView_wakeUpConfirmationDate;
    @ViewById(R.id.textView_wakeUpConfirmationTime) TextView textView_wakeUpConfirmationTime;

    @ViewById(R.id.planFinshDetailView) PlanFinishDetailView planFinishDetailView;

    @Bean LoadingDialog loadingDialog;

    /**
     * Wraps imageView_like, so spring updates drive the icon's scale. It is added to the spring in
     * onResume and removed in onPause, so the spring only drives the icon while the screen is in
     * the foreground.
     */
    private ReboundSpringListener springListener;
    /**
     * mScaleSpring is created from this system in onAfterViews. AndroidAnnotations runs that step
     * during creation, so the spring exists before onResume adds the listener.
     */
    private final BaseSpringSystem springSystem = SpringSystem.create();
    private Spring mScaleSpring;

    /**
     * Launch extras passed unchanged to presenter.onAfterViews. votedUserId and commentId default
     * to -1, the same sentinel onNewIntent uses when an extra is missing.
     */
    @Extra long         feedId;
    @Extra long         votedUserId = -1L;
    @Extra long         commentId = -1L;

    @Inject
    FeedDetailPresenter presenter;

    /**
     * The query token receiver captures this exact list object. setMembershipList therefore
     * refills it in place, and later mention suggestions see the new members without registering
     * the receiver again.
     */
    private List<MembershipForComment> members = new ArrayList<>();

    /**
     * The presenter is obtained and given this view before any views are bound. recyclerViewInit
     * and onAfterViews both depend on it.
     */
    @AfterInject void onAfterInject(){
        presenter = FeedDetailPresenterImpl_.getInstance_(this);
        presenter.onAfterInject(this);
    }

    @AfterViews void onAfterViews(){
        // The reply button stays disabled until the text watcher below sees text that is not
        // blank.
        button_comment_reply.setEnabled(false);

        initActionBar();

        // Runs after initActionBar but before loading starts, so the likes list already has the
        // presenter's adapter when data arrives.
        recyclerViewInit();

        // When the navigation bar sits at the bottom, its height (the y of getNavigationBarSize)
        // is added to the root's bottom padding. This keeps the comment input above the bar. For
        // example, a bar 126 pixels tall raises the bottom padding by 126.
        if(screen.isNavigationBarOnBottom())
            this.root.setPadding(this.root.getPaddingLeft(), this.root.getPaddingTop(), this.root.getPaddingRight(), this.root.getPaddingBottom() + screen.getNavigationBarSize().y);

        // Pull-to-refresh only notifies the presenter; the spinner itself is switched through
        // setRefresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.onRefresh();
            }
        });

        // Starts loading the feed. commentId and votedUserId let the presenter target a specific
        // comment or liker; both are -1 when absent.
        presenter.onAfterViews(feedId, commentId, votedUserId);

        //좋아요 스프링 처리
        this.mScaleSpring = this.springSystem.createSpring();
        this.springListener = new ReboundSpringListener(imageView_like);

        // Press scales the like icon up through the spring, and release or cancel scales it back
        // and likes only on a release over the icon. ACTION_CANCEL sends no like, and returning true
        // takes all touches, so no separate click listener fires.
        imageView_like.setOnTouchListener((view, motionEvent) -> {
            int eventAction = motionEvent.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    mScaleSpring.setEndValue(1.0f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mScaleSpring.setEndValue(0.0f);
                    // The hit test uses view-local coordinates, requiring x in [0, width) and y in
                    // [0, height). A finger slid off the left edge and lifted at x = -3 shrinks
                    // the icon back but sends no like.
                    if (eventAction == MotionEvent.ACTION_UP && motionEvent.getX() >= 0 && motionEvent.getX() < view.getWidth() && motionEvent.getY() >= 0 && motionEvent.getY() < view.getHeight()) presenter.onClickLikes();
                    break;
            }
            return true;
        });

        //댓글
        commentsView.setListener(new CommentsView.CommentActoinListener() {
            @Override public void onDelete(long commentId, int position) {
                presenter.onDeleteComment(commentId,position);
            }

            @Override public void onNotifyChanged(int adapterPosition) {
                nestedScrollView.scrollTo(0, adapterPosition);
            }

            @Override public void onUpdate(long long1, int position) {
                presenter.onUpdateComment(long1, position);
            }
        });

        // Registered while members is still empty; setMembershipList fills it later, which the
        // shared reference makes visible to the receiver.
        setEditTextQueryTokenReceiver(members);

        editText_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled only when the trimmed text has at least one character. "
                // " keeps it disabled, while " a " enables it.
                if(!(editText_comment.getText().toString().trim().length() > 0))
                    button_comment_reply.setEnabled(false);
                else
                    button_comment_reply.setEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // The plan finish view's own detail click uses the PLAN_FINISH entry point, the same one
        // the relativeLayout_planDetail click uses.
        planFinishDetailView.setOnClickPlanDetail(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.onClickPlanDetailLayout(PlanDetailPresenterImpl.EntryPoint.PLAN_FINISH.entryPoint);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Called for each query token the mention edit text produces. Each token yields a
     * SuggestionsResult holding the token and the whole data list, with no filtering done here,
     * and the receiver reports the "comment" bucket back to the edit text.
     */
    private void setEditTextQueryTokenReceiver(List<MembershipForComment> data) {
        editText_comment.setQueryTokenReceiver(queryToken -> {
            List<String>  buckets = new ArrayList<>();
            buckets.add("comment");

            SuggestionsResult results = new SuggestionsResult(queryToken, data);
            editText_comment.onReceiveSuggestionsResult(results, "bucket");

            return buckets;
        });
    }

    /*
    * RecyclerView 초기화
    * */
    @UiThread
    private void recyclerViewInit(){
        // 좋아요
        recyclerView_likesPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal strip of the users who liked the feed. The presenter owns the adapter, so it
        // can update the strip without going through the activity.
        recyclerView_likesPeople.setAdapter(presenter.getVotedPeoplesAdapter());
    }

    /*
    * 툴바를 액션바로 설정
    * */
    @UiThread
    private void initActionBar(){
        // The toolbar becomes the support action bar with a back arrow. The built-in title is
        // cleared because the toolbar_title TextView shows the title, set through setTitle.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives the presenter's current feed JSON under STR_FEED with RESULT_OK,
        // attached to the launch intent. The keyboard is hidden before finishing.
        setResult(RESULT_OK, getIntent().putExtra(STR_FEED, presenter.getCurrentFeedString()));
        softKeyController.hideSoftKeyboard();
        finish();
        // When no other activity sits below this one in its task, the presenter is told, so it can
        // handle a back press on a screen opened on its own, as from a push.
        if(isTaskRoot())
            presenter.onPushBackPressed();
    }

//버튼 클릭

    @Click(R.id.button_comment_reply)
    void onClickCommentReply() {
        // The edit view's getValuableString result is sent as the comment body, and then the
        // keyboard is closed.
        presenter.onClickCommentReply(editText_comment.getValuableString());
        softKeyController.hideSoftKeyboard();
    }

    @Click(R.id.relativeLayout_planDetail)
    void onClickPlanDetailLayout() {
        // The plan finish and plan start layouts open plan detail through the same presenter call
        // and differ only in the entry point they pass.
        presenter.onClickPlanDetailLayout(PlanDetailPresenterImpl.EntryPoint.PLAN_FINISH.entryPoint);
    }

    @Click(R.id.relativeLayout_planStartDetail)
    void onClickPlanStartDetailLayout() {
        presenter.onClickPlanDetailLayout(PlanDetailPresenterImpl.EntryPoint.PLAN_START.entryPoint);
    }

    @Click(R.id.imageView_profile)
    void onClickProfile() {
        presenter.onClickProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without an action are ignored. Missing extras are read as -1.
        if(intent.getAction() != null) {
            long feedIdNewIntent = intent.getLongExtra(FEED_ID, -1L);
            long commentIdNewIntent = intent.getLongExtra("commentId", -1L);
            long votedUserIdNewIntent = intent.getLongExtra(VOTED_USER_ID, -1L);
            // From push message.
            if (intent.getAction().equals(PUSH_ACTION) && feedId != feedIdNewIntent) {   // 활성화된 화면에 푸시를 클릭했으므로

                GroupFeedDetailActivity_.intent(this)
                        .feedId(feedIdNewIntent)
                        .votedUserId(votedUserIdNewIntent)
                        .commentId(commentIdNewIntent)
                        .start();
            }else {
                presenter.onAfterViews(feedIdNewIntent, commentIdNewIntent, votedUserIdNewIntent);
            }
        }

    }

    @UiThread
    @Override public void onPause() {
        super.onPause();
        // Detaches the spring listener added in onResume, so spring updates stop reaching the icon
        // while the screen is paused.
        this.mScaleSpring.removeListener(this.springListener);
    }

    @UiThread
    @Override public void onResume() {
        super.onResume();
        this.mScaleSpring.addListener(this.springListener);
    }

    @UiThread
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any CODE_DETAIL result with an intent, whatever its result code, passes the returned
        // feed string to the presenter.
        if(requestCode == CODE_DETAIL && data != null){
            presenter.onActivityResultFromDetail(data.getStringExtra(STR_FEED));
        }
        // Request code 2 is the comment edit screen started by
        // startForResultWhereCommentUpdateActivity. The same three keys it was launched with come
        // back here with the edited body.
        if(requestCode == 2 && resultCode == RESULT_OK) {
            presenter.onUpdateComment(data.getStringExtra("body"), data.getLongExtra("commentId", -1L), data.getIntExtra("position", -1));
        }
    }

    @UiThread
    @Override public void notifyDataChanged(long m) {
        // Reloads feed m while keeping the comment and voter ids from launch.
        presenter.onAfterViews(m, commentId, votedUserId);
    }

    @UiThread
    @Override
    public void setContent(String text) {
        // Null or empty text hides the content view entirely.
        if (TextUtils.isEmpty(text))
            textView_content.setVisibility(View.GONE);
        else {
            // Mention tokens in the form "@$[" + digits + ":" + text + "$" (for example
            // "@$[42:abc$") are turned into styled text by CommentTextUtil. LinkMovementMethod
            // lets any clickable spans in the result react to taps.
            textView_content.setText(CommentTextUtil.Companion.getMentionsEditText(text, "([@])([$])\\[([0-9]*):([^\\$]*)\\$"));
            textView_content.setMovementMethod(LinkMovementMethod.getInstance());
            textView_content.setVisibility(View.VISIBLE);

        }
    }

    @UiThread
    @Override public void setTextToEditComment(String str) {
        editText_comment.setText(str);
    }

    /**
     * The plan finish setters from here down to showBodyLayout only forward to
     * planFinishDetailView, which owns that layout's formatting.
     */
    @UiThread
    @Override public void setImageToHeaderLayout(float achieveRate) {
        planFinishDetailView.setImageToHeaderLayout(achieveRate);
    }

    @UiThread
    @Override public void setHeaderLayoutBackground(Drawable drawable) {
        ImageView_headerLayout.setImageDrawable(drawable);
    }

    @UiThread
    @Override public void setCompletePlanView(int totalPlanCount, int donePlanCount) {
        planFinishDetailView.setCompletePlanView(totalPlanCount, donePlanCount);
    }

    @UiThread
    @Override public void setProgressToAchieveRate(float achieveRate) {
        planFinishDetailView.setProgressToAchieveRate(achieveRate);
    }

    @UiThread
    @Override public void setAchieveRate(float achieveRate) {
        // Unlike the achieve rate setters above, this one drives the study log pie chart in this
        // activity's own layout.
        pieChartView_achieveRate.setProgress(achieveRate);
    }

    @UiThread
    @Override public void setTextToAchieveRate(float achieveRate) {
        planFinishDetailView.setTextToAchieveRate(achieveRate);
    }

    @UiThread
    @Override public void setDoneSecondRelativeView(int ms) {
        // The millisecond value is passed through as the total study time; formatting happens in
        // planFinishDetailView.
        planFinishDetailView.setTextToTotalStudyTime(ms);
    }

    @UiThread
    @Override public void setImageToConcentrationRateImage(float concentrationRate) {
        planFinishDetailView.setImageToConcentrationRateImage(concentrationRate);
    }

    @UiThread
    @Override public void setTextToConcentrationRateText(float concentrationRate) {
        planFinishDetailView.setTextToConcentrationRateText(concentrationRate);
    }

    @UiThread
    @Override public void setGoodThingText(String text) {
        planFinishDetailView.setTextToGoodThingText(text);
    }

    @UiThread
    @Override public void setBadThingText(String text) {
        planFinishDetailView.setTextToBadThingText(text);
    }

    @UiThread
    @Override public void setImageToEmotionStateImage(EmotionState emotionState) {
        planFinishDetailView.setImageToEmotionStateImage(emotionState);
    }

    @UiThread
    @Override public void setTextEmotionStateText(EmotionState emotionState) {
        planFinishDetailView.setTextEmotionStateText(emotionState);
    }

    @UiThread
    @Override public void setImageToHealthStateImage(HealthState healthState) {
        planFinishDetailView.setImageToHealthStateImage(healthState);
    }

    @UiThread
    @Override public void setTextToHealthStateText(HealthState healthState) {
        planFinishDetailView.setTextToHealthStateText(healthState);
    }

    @UiThread
    @Override public void setImprovementThingText(String text) {
        planFinishDetailView.setTextToImprovementThingText(text);
    }

    @UiThread
    @Override public void setBodyText(String text) {
        planFinishDetailView.setTextToBodyText(text);
    }

    @UiThread
    @Override public void setTextToPlanDetail(int size) {
        planFinishDetailView.setTextToPlanDetail(size);
    }

    @UiThread
    @Override public void showContentLayout(boolean isShow) {
        planFinishDetailView.showContentLayout(isShow);
    }

    @UiThread
    @Override public void showBodyLayout(boolean isShow) {
        planFinishDetailView.showBodyLayout(isShow);
    }

    @UiThread
    @Override public void showPlanFinishDetailView(boolean isShow) {
        // Hidden uses GONE, so the section takes no space when absent.
        if(isShow)
            planFinishDetailView.setVisibility(View.VISIBLE);
        else
            planFinishDetailView.setVisibility(View.GONE);
    }

    @UiThread
    @Override public void setProfileImage(String url) {
        // Loads the profile image from the CDN helper, with the default profile drawable as the
        // fallback resource.
        ImageDownloaderFromCdnKt.setImage(url, imageView_profile, R.drawable.ic_default_profile, true);
    }

    @UiThread
    @Override public void setTitle(String title) {
        toolbar_title.setText(title);
    }

    @UiThread
    @Override public void setCategoryImage(int id) {
        // Loads a drawable resource id into the feed type icon through requestManager.
        requestManager.load(id).into(this.imageView_feedType);
    }

    @UiThread
    @Override public void setUserName(CharSequence text) {
        textView_userName.setText(text);
    }

    @UiThread
    @Override public void setWakeUpConfirmationStampImage(String url) {
        ImageDownloaderFromCdnKt.setImage(url, imageView_wakeUpConfirmation, 0, false);
    }

    @UiThread
    @Override
    public void setWakeUpConfirmationStampImage(int imageArg) {
        // The basic stamp shape resource is set directly on the view. Any other resource id goes
        // through Glide, centre-cropped to the stamp view.
        if(imageArg == R.drawable.shape_wake_stamp_basic)
            imageView_wakeUpConfirmation.setImageResource(R.drawable.shape_wake_stamp_basic);
        else
            Glide.with(this)
                    .load(imageArg)
                    .centerCrop()
                    .into(imageView_wakeUpConfirmation);
    }

    @Override
    public void setWakeUpConfirmationDate(String date) {
        textView_wakeUpConfirmationDate.setText(date);
    }

    @Override
    public void setWakeUpConfirmationTime(String time) {
        textView_wakeUpConfirmationTime.setText(time);
    }

    @UiThread
    @Override public void setTaskNameAndDate(String text) {
        textView_taskNameAndDate.setText(text);
    }

    @UiThread
    @Override public void setPlanDetail(String text) {
        textView_planDetail.setText(text);
    }

    @UiThread
    @Override public void setLikesCount(String text) {
        textView_likesCount.setText(text);
    }

    @UiThread
    @Override public void activeLikes(boolean isLike) {
        // Swaps between the filled and outline heart to match the like state the presenter
        // reports.
        if(isLike)
            imageView_like.setImageResource(R.drawable.ic_feed_detail_favorite_on);
        else
            imageView_like.setImageResource(R.drawable.ic_feed_detail_favorite);
    }

    @UiThread
    @Override public void setAmountOfLog(String amoutnOfLog) {
        textView_amountOfStudy.setText(amoutnOfLog);
    }

    @UiThread
    @Override public void setUnitOfLog(String unitOfLog) {
        textView_unitOfStudy.setText(unitOfLog);
    }

    @UiThread
    @Override public void setTimeOfLog(String timeOfLog) {
        textView_timeOfStudy.setText(timeOfLog);
    }

    @UiThread
    @Override public void setTextCountOfMorePictures(String text) {
        textView_countOfMorePictures.setText(text);
    }

    @UiThread
    @Override public void setMembershipList(List<MembershipForComment> membershipList) {
        // Cleared and refilled rather than reassigned, so the mention receiver, which holds this
        // list, sees the update.
        members.clear();
        members.addAll(membershipList);
    }


    @org.androidannotations.annotations.UiThread
    @Override public void initPlanStartTaskList(RecyclerView.Adapter adapter) {
        // A vertical list of the tasks declared when the plan started; the presenter supplies the
        // adapter.
        recyclerView_planStartTaskList.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_planStartTaskList.setAdapter(adapter);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void initViewPager() {
        // 이미지 뷰페이저를 정사각형으로 맞춤
        viewPager_images.post(new Runnable() {
            @Override public void run() {
                viewPager_images.setLayoutParams((new FrameLayout.LayoutParams(viewPager_images.getWidth(), viewPager_images.getWidth())));
            }
        });

        // Each page click sends its position to presenter.onClickImage, and the adapter pages are
        // managed by this activity's fragment manager.
        viewPager_images.setAdapter(
                presenter.getImagesAdapter(
                        getSupportFragmentManager(),
                        position -> presenter.onClickImage(position)));

        // Bound after the adapter is set, so the indicator can read the page count.
        circlePageIndicator.setViewPager(viewPager_images);
    }

    @UiThread
    @Override public void showDiaryImageView(boolean isShow) {
        if(isShow)
            view_diary.setVisibility(View.VISIBLE);
        else
            view_diary.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showLikesEmptyhView(boolean isShow) {
        if(isShow)
            view_empthy_likesPeople.setVisibility(View.VISIBLE);
        else
            view_empthy_likesPeople.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showLogContentView(boolean isShow) {
        if(isShow)
            linearLayout_log.setVisibility(View.VISIBLE);
        else
            linearLayout_log.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showAmountViewOfLog(boolean isShow) {
        // Hiding uses INVISIBLE rather than GONE, so the space stays reserved and nearby log views
        // do not shift.
        if(isShow)
            relativeLayout_amountOfLog.setVisibility(View.VISIBLE);
        else
            relativeLayout_amountOfLog.setVisibility(View.INVISIBLE);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showCountOfMorePictures(boolean isShow) {
        if(isShow)
            textView_countOfMorePictures.setVisibility(View.VISIBLE);
        else
            textView_countOfMorePictures.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showToast(int stringResourceId) {
        toaster.show(stringResourceId);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showToast(String text) {
        toaster.show(text);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showAlertDialog(String description, String button_positive_text) {
        // The positive button opens the signed user's counseling board in WebViewActivity, sending
        // platform, email and token headers, but only when the user's current paid approval allows
        // the board. Cancel closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(description)
                .setPositiveButton(button_positive_text, (dialog, which) -> {
                    Realm realm = IxmeroRealm.get().ixmero();
                    User user = AccountHelper.from(this).getSignedUser(realm);
                    boolean canUseCounselingBoard = user.getPresentPaymentedStudymateApproval().getCanUseCounselingBoard();
                    String counselingBoardUrl = user.getPresentPaymentedStudymateApproval().getCounselingBoardUrl();
                    HashMap<String, String> headerParam = new HashMap<>();
                    headerParam.put("Platform", "android");
                    headerParam.put("X-User-Email", user.getEmail());
                    headerParam.put("X-User-Token", user.getAuthToken());
                    // Every value is copied into locals before the Realm closes, because Realm
                    // objects cannot be read after their Realm is closed.
                    realm.close();

                    // When the board is not allowed, the dialog simply closes and nothing opens.
                    if (canUseCounselingBoard) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("WebViewActivity.KEY_URL", counselingBoardUrl);
                        intent.putExtra("WebViewActivity.AUTH_MAP", headerParam);
                        intent.putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    @org.androidannotations.annotations.UiThread
    @Override public void notifyDataChange(Integer comentId, Integer diaryId, Integer likeId, boolean isFirst, boolean isSecond, boolean isLogged, boolean isReplied) {
        // Forwards the notification counts and flags unchanged to the comments view.
        commentsView.notifyDataChange(comentId, diaryId, likeId, isFirst, isSecond, isLogged, isReplied);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showFeedDeleteDialog(long feedId, String title, String message) {
        TitleAndMessageDialogFragment titleAndMessageDialogFragment = new TitleAndMessageDialogFragment();
        titleAndMessageDialogFragment.setTitle(title);
        titleAndMessageDialogFragment.setMessage(message);
        // Confirming asks the presenter to delete the feed and then closes the dialog. The null
        // return satisfies the Kotlin function type the fragment expects.
        titleAndMessageDialogFragment.setOnClickPositiveButton(() -> {
            presenter.deleteFeed(feedId);
            titleAndMessageDialogFragment.dismiss();
            return null;
        });
        titleAndMessageDialogFragment.show(getSupportFragmentManager());
    }

    @org.androidannotations.annotations.UiThread
    @Override public void setRefresh(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void setDataToComments(List<com.ixmero.android.application.mvp.group.feed.widget.CommentsView.CommentItem> data, long feedUserId) {
        commentsView.setFeedUserId(feedUserId);
        commentsView.setData(data);
    }

    @Override
    public void showModifyMenu(boolean isShow, FeedJson.FeedAbleType feedAbleType) {
        // The popup is built fresh on each click of the overflow button. Modify is always listed,
        // while delete is shown only for GROUP_POST feeds.
        if(isShow) {
            imageButton_vert.setVisibility(View.VISIBLE);
            imageButton_vert.setOnClickListener(view -> {
                PopupMenu popupMenu = new PopupMenu(GroupFeedDetailActivity.this, imageButton_vert);
                popupMenu.getMenuInflater().inflate(R.menu.fragment_feed_list, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.menuItem_feed_delete).setVisible(feedAbleType == FeedJson.FeedAbleType.GROUP_POST);
                popupMenu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.menuItem_feed_modify:
                            presenter.onClickModifyPopupMenu();
                            break;
                        case R.id.menuItem_feed_delete:
                            presenter.onClickDeletePopupMenu();
                            break;
                    }
                    return false;
                });
                popupMenu.show();
            });
        }else
            imageButton_vert.setVisibility(View.GONE);
    }

    @Override
    public void goPlanDetailActivity(List<TaskDTO> tasks, List<CategoryDTO> categories, String entryPoint) {
        // Tasks and categories travel as Gson JSON strings in the extras, together with the entry
        // point that chose this screen.
        PlanDetailActivity_.intent(this)
                .taskDTOsString(new Gson().toJson(tasks))
                .categoryDTOsString(new Gson().toJson(categories))
                .entryPoint(entryPoint)
                .start();
    }

    @Override
    public void goPlanStartCreateActivity(long feedId) {
        // Started for result with request code 1, the same code goDiaryActivity and
        // goPostWriteActivity use.
        startActivityForResult(PlanStartCreateActivity_.intent(this)
                .feedId(feedId)
                .get(), 1);
    }

    @Override
    public void goPlanFinishUpdateActivity(long planFinishStampId) {
        // Uses CODE_DETAIL, so a feed string returned by the update screen reaches
        // presenter.onActivityResultFromDetail.
        Intent intent = new Intent(this, PlanFinishUpdateActivity.class);
        intent.putExtra("planFinishStampId", planFinishStampId);
        startActivityForResult(intent, CODE_DETAIL);
    }

    @org.androidannotations.annotations.UiThread
    @Override public void showLoadingDialog(boolean isShow) {
        if(isShow)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void showWakeUpContentView(boolean isShow) {
        // Only the true case changes visibility here, so the wake-up section is revealed when the
        // presenter asks.
        if(isShow)
            relativeLayout_wakeUpConfirmation.setVisibility(View.VISIBLE);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void showPlanFinishLayout(boolean isShow) {
        if(isShow)
            relativeLayout_planDetailLayout.setVisibility(View.VISIBLE);
    }

    @UiThread
    @Override
    public void setPlanStartDetailCount(String count) {
        textView_planStartDetailCount.setText(count);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setPlanStartBody(String body) {
        textView_planStartConfirmationBody.setText(body);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void showPlanStartDetailCountView(boolean isShow) {
        if(isShow)
            relativeLayout_planStartDetail.setVisibility(View.VISIBLE);
        else
            relativeLayout_planStartDetail.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void showPlanStartView(boolean isShow) {
        if(isShow)
            linearLayout_planStart.setVisibility(View.VISIBLE);
        else
            linearLayout_planStart.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void goPlanFinishCreateActivity(long feedId) {
        // Also uses CODE_DETAIL, so the created confirmation's feed string returns through
        // onActivityResult.
        startActivityForResult(PlanFinishConfirmationCreateActivity_
                .intent(this)
                .feedId(feedId)
                .get(), CODE_DETAIL);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setPlanFinishConfirmationBody(String body) {
        textView_planFinishConfirmationBody.setText(body);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void showPlanFinishConfirmationBody(boolean isShow) {
        if(isShow)
            textView_planFinishConfirmationBody.setVisibility(View.VISIBLE);
        else
            textView_planFinishConfirmationBody.setVisibility(View.GONE);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void goWallOfUserActivity(long userId) {
        // Opens the wall of the given user, passing its id under "userId".
        startActivity(new Intent(this, WallOfUserActivity.class).putExtra("userId", userId));
    }

    @Override
    public void goMainActivity() {
        // MainActivity receives the name of action_set_feed as its intent action.
        startActivity(new Intent(this, MainActivity.class).setAction(MainActiviyAction.action_set_feed.name()));
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setTodayPlanCount(String s) {
        textView_todayPlanCount.setText(s);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setCompletePlan(String s) {
        textView_completePlan.setText(s);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setAchieveRateString(String s) {
        textView_achieveRate.setText(s);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setTotalStudyTime(String s) {
        textView_totalStudyTime.setText(s);
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void setConcentrationRate(float s) {
        // The float is shown as Java prints it, so 0.85f appears as "0.85".
        textView_concentrationRate.setText(String.valueOf(s));
    }

    @org.androidannotations.annotations.UiThread
    @Override
    public void goDiaryActivity(long diaryId, String taskName) {
        Intent intent = new Intent(this, DiaryActivity.class);
        // The diary id and task name are passed under DiaryActivity's modify keys, so the diary
        // opens for that entry.
        intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_ID", diaryId);
        intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_TASK_NAME", taskName);
        startActivityForResult(intent, 1);
    }

    @Override
    public void goPostWriteActivity(GroupPostData feedJson) {
        // PostWriteRoute.UPDATE builds the intent that opens the post editor on the existing post
        // data.
        Intent intent = PostWriteRoute.UPDATE.getIntent(this, feedJson);
        startActivityForResult(intent, 1);
    }

    @Override
    public void goImageDetail(int position, List<String> imageList) {
        // The image names are copied into an ArrayList because putStringArrayListExtra accepts
        // only that type, and the viewer starts at the tapped position.
        Intent intent = new Intent(getApplicationContext(), ImageViewerActivity.class);
        intent.putStringArrayListExtra("imageNameArray", new ArrayList<>(imageList));
        intent.putExtra("imagePosition", position);
        startActivity(intent);
    }

    @Override
    public void moveToCommentPosition(int position) {
        // Posted so the scroll runs after layout. The target y is the comments view's top within
        // the scroll content plus the offset of the row at position, and then that row is
        // highlighted.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, commentsView.getTop()+commentsView.getScrollY(position));
                commentsView.showHighlighting(position);
            }
        });
    }

    @Override
    public void startForResultWhereCommentUpdateActivity(String body, long commentId, int position) {
        // Request code 2 pairs with the onActivityResult branch that reads back "body",
        // "commentId" and "position".
        startActivityForResult(new Intent(this, CommentEditActivity.class)
                .putExtra("body", body)
                .putExtra("commentId", commentId)
                .putExtra("position", position), 2);
    }
}
