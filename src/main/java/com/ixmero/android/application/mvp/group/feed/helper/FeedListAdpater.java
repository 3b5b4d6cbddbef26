/*
 * Drives a RecyclerView feed that mixes several kinds of study posts with optional header rows, a
 * loading footer and date separator rows. FeedListItem is a flat record filled through its
 * Builder, and buildFeedListItems inserts START_DAY rows into a list of them before the list is
 * handed to the adapter. The adapter maps each row's feedAbleType to a view type and inflates the
 * matching ViewHolder. It shifts positions by the header count, so a data index equals the adapter
 * position minus the headers. Holders write text and images at bind time and forward taps to
 * FeedListFragment.Listener, while shared static helpers load avatars, show the owner-only menu
 * button and drive the like animation.
 */
package com.ixmero.android.application.mvp.group.feed.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.EmotionState;
import com.ixmero.android.application.entity.realm.model.HealthState;
import com.ixmero.android.application.entity.realm.model.WakeUpStampBackgroundImageType;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil;
import com.ixmero.android.application.mvp.group.feed.helper.feeditemview.PostItemView;
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment;
import com.ixmero.android.application.mvp.group.wake.create.WakeUpConfirmationCreatePresenterImpl;
import com.ixmero.android.application.server.json.model.AdvertisermentJson;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.util.ImageDownloaderFromCdnKt;
import com.ixmero.android.application.util.ReboundSpringListener;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Callers set the data, the header items and the flags, and flip isBeforeLoading to false. None of
 * the setters below calls a notify method, so a change only shows after the caller triggers one.
 */
public class FeedListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every holder that reacts to taps. Holders report item ids to it, and like taps
     * also report the position captured at bind time.
     */
    FeedListFragment.Listener listener;
    /**
     * Holds data rows only; header and footer rows are never stored here. setDatas swaps the
     * reference without copying, so this list is the caller's own list.
     */
    private List<FeedListItem> datas;
    /**
     * Bound to the notice header row. It must be non-null while isUseNoticeHeader is on, because
     * NoticeHeaderView.bindView reads its fields directly.
     */
    private NoticeHeaderItem noticeHeaderItem;
    /**
     * Bound to the post header row. It must be non-null while isUsePostHeader is on, for the same
     * reason.
     */
    private PostHeaderItem postHeaderItem;
    private boolean isUseFooter;
    private boolean isUseNoticeHeader;
    private boolean isUsePostHeader;

    public RequestManager glideRequestManager;

    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder, so each must
     * stay distinct. TYPE_NONE is also the result for any feedAbleType that no branch maps.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_LOG = 1;
    public static final int TYPE_DIARY = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_WAKE_UP = 4;
    public static final int TYPE_PLAN_FINISH = 5;
    public static final int TYPE_PLAN_START = 6;
    public static final int TYPE_HEADER_NOTICE_VIEW = 7;
    public static final int TYPE_AD_VIEW = 8;
    public static final int TYPE_DAY_START = 9;
    public static final int TYPE_GROUP_POST = 10;
    public static final int TYPE_GROUP_POST_HEADER = 11;
    public static final int TYPE_LOADING = -1;

    /**
     * Starts true, so the first render shows five loading placeholder rows. While it is true,
     * getItemViewType and getItemCount ignore the headers, the footer and datas.
     */
    public boolean isBeforeLoading = true;

    /**
     * A single feed row of any kind. Only the fields that its holder reads are filled; the rest
     * keep Java defaults of 0, false or null.
     */
    public static class FeedListItem {
        public long id;
        public String startDayString;
        public FeedJson.FeedAbleType feedAbleType;
        public long feedAbleId;
        /**
         * Epoch milliseconds. WakeUpConfirmationItemView passes it as a long to SimpleDateFormat,
         * which treats a Number as milliseconds.
         */
        public long wakeUpTimeStamp;
        public String taskName;
        /**
         * Seconds. StudyLogItemView splits it into hours, minutes and seconds with
         * TimeUnit.SECONDS.
         */
        public long timeOfStudying;
        /**
         * Shown together with unit only when it is non-zero; see StudyLogItemView.getContentText.
         */
        public long amountOfStudying;
        public String unit;
        public String goodThingText;
        public String badThingText;
        public String improvementThingText;
        /**
         * Milliseconds. buildFeedListItems subtracts a four-hour offset, given in milliseconds,
         * from it before comparing days.
         */
        public long dateTime;
        public WakeUpStampBackgroundImageType backgroundImageType;
        public String builtInBackgroundImage;
        public String customBackgroundImage;
        public long userId;
        public String userName;
        public String userProfileImage;
        public boolean isEdited;
        public long likesCount;
        public boolean isLike;
        public long commentCount;

        public float concentrationRate;
        public int doneSecond;
        public List<String> diaryImages;
        public String diaryContent;
        public int doneTask;
        public int totalTask;
        /**
         * A fraction where 1.0 means fully achieved. It is multiplied by 100 for the percent
         * label, compared with 0.40 and 0.80 to pick a background, and passed as is to the pie
         * chart.
         */
        public float achievementRate;
        public String planFinishConfirmationBody;
        public int todayTodoPlanCount;
        public int todayStudyTime;
        public int todayPlanCount;
        public String planStartBody;
        public List<TodayPlanBriefItemData> todayPlanBrifeItemDatas;
        public AdvertisermentJson advertisermentJson;
        public String postBody;
        public List<String> postImages;

        public NoticeHeaderItem noticeHeaderItem;

        /**
         * Together with emotionState this decides isPlanFinishImprovementItem. Each stays null
         * unless the Builder was given a non-null name.
         */
        public HealthState healthState;
        public EmotionState emotionState;

        // Inserts a START_DAY item between items that fall on different days, with days starting at 4 AM
        public static List<FeedListItem> buildFeedListItems(List<FeedListItem> feedListItems, Long startDayAt) {
            // A list with zero or one item has no pair to compare, so the caller's own list
            // instance comes back unchanged rather than a new list. startDayAt is ignored in that
            // case.
            if(feedListItems.size() <= 1) {
                return feedListItems;
            }

            // 4 × 60 × 60 × 1000 = 14,400,000 ms. Subtracting it from both timestamps makes a post
            // at 02:00 compare as 22:00 of the previous date, so it counts toward the day before.
            long fourHour = 4*60*60*1000;

            List<FeedListItem> feedListItemsWithDay = new ArrayList<>();
            // Walks adjacent pairs and appends the second item of each pair; the first item is
            // appended only on the first pass. Every input item therefore appears once, in input
            // order. With items A, B, C where only B and C fall on different shifted days, the
            // output is A, B, START_DAY, C.
            for(int i = 0; i < feedListItems.size() - 1; i++) {
                FeedListItem feedListItem_1 = feedListItems.get(i);
                FeedListItem feedListItem_2 = feedListItems.get(i + 1);

                long dateTime_2 = feedListItem_2.dateTime - fourHour;

                long startDayDate_1;
                // On the first pair only, a non-null startDayAt stands in for the first item's
                // time. It then decides both whether a separator goes between the first two items
                // and which date that separator shows.
                if(i == 0 && startDayAt != null) {
                    startDayDate_1 = startDayAt;
                } else {
                    startDayDate_1 = feedListItem_1.dateTime;
                }

                long dateTime_1 = startDayDate_1 - fourHour;

                if(i == 0) {
                    feedListItemsWithDay.add(feedListItem_1);
                }

                // Only a positive count inserts a separator, and zero or negative counts add
                // nothing. The argument order, with the second item's shifted time first,
                // therefore decides when a marker appears.
                int diffDayCount = DateUtil.getDiffDayCount(dateTime_2, dateTime_1);

                if(0 < diffDayCount) {
                    // The marker carries only its type and a label, and every other field, id
                    // included, keeps its default. The label is the first item's shifted time, or
                    // startDayAt on the first pass, formatted as yyyy.MM.dd.
                    feedListItemsWithDay.add(new FeedListItem.Builder().feedableType(FeedJson.FeedAbleType.START_DAY)
                                                    .startDayString(DateUtil.formatTimeStampToString(dateTime_1, "yyyy.MM.dd"))
                                                    .build());
                }

                feedListItemsWithDay.add(feedListItem_2);
            }

            return feedListItemsWithDay;
        }

        /**
         * Both states must be present. An item with only one of them is treated as a plain
         * plan-finish item.
         */
        public boolean isPlanFinishImprovementItem() {
            if(this.healthState != null && this.emotionState != null) return true;

            return false;
        }

        /**
         * Wraps one FeedListItem created up front. Every setter mutates it and returns this, and
         * build returns that same instance, so setter calls made after build still change the
         * built item.
         */
        public static class Builder {
            FeedListItem feedListItem;
            public Builder() {
                this.feedListItem = new FeedListItem();
            }

            public Builder feedableType(FeedJson.FeedAbleType feedAbleType) {
                this.feedListItem.feedAbleType = feedAbleType;
                return this;
            }

            public Builder todayPlanBrifeItemDatas(List<TodayPlanBriefItemData> todayPlanBrifeItemDatas) {
                this. feedListItem.todayPlanBrifeItemDatas = todayPlanBrifeItemDatas;
                return this;
            }

            public Builder todayPlanCount(int todayPlanCount) {
                this.feedListItem.todayPlanCount = todayPlanCount;
                return this;
            }

            public Builder planStartBody(String planStartBody) {
                this.feedListItem.planStartBody = planStartBody;
                return this;
            }

            public Builder todayStudyTime(int todayStudyTime) {
                this.feedListItem.todayStudyTime = todayStudyTime;
                return this;
            }

            public Builder todayTodoPlanCount(int todayTodoPlanCount) {
                this.feedListItem.todayTodoPlanCount = todayTodoPlanCount;
                return this;
            }

            public Builder planFinishConfirmationBody(String planFinishConfirmationBody) {
                this.feedListItem.planFinishConfirmationBody = planFinishConfirmationBody;
                return this;
            }

            public Builder achievementRate(float achievementRate) {
                this.feedListItem.achievementRate = achievementRate;
                return this;

            }

            public Builder totalTask(int totalTask) {
                this.feedListItem.totalTask = totalTask;
                return  this;
            }

            public Builder doneTask(int doneTask) {
                this.feedListItem.doneTask = doneTask;
                return this;
            }

            public Builder diaryContent(String diaryContent) {
                this.feedListItem.diaryContent = diaryContent;
                return this;
            }

            public Builder diaryImages(List<String> diaryImages) {
                this.feedListItem.diaryImages = diaryImages;
                return this;
            }

            public Builder doneSecond(int doneSecond) {
                this.feedListItem.doneSecond = doneSecond;
                return this;
            }

            public Builder concentrationRate(float concentrationRate) {
                this.feedListItem.concentrationRate = concentrationRate;
                return this;
            }

            public Builder startDayString(String startDayString) {
                this.feedListItem.startDayString = startDayString;
                return this;
            }

            /**
             * The Long is auto-unboxed into a long field, so passing null throws
             * NullPointerException. id(Long) below behaves the same way.
             */
            public Builder feedAbleId(Long feedAbleId) {
                this.feedListItem.feedAbleId = feedAbleId;
                return this;
            }

            public Builder wakeUpTimeStamp(long wakeUpTimeStamp) {
                this.feedListItem.wakeUpTimeStamp = wakeUpTimeStamp;
                return this;
            }

            public Builder taskName(String taskName) {
                this.feedListItem.taskName = taskName;
                return this;
            }

            public Builder timeOfStudying(long timeOfStudying) {
                this.feedListItem.timeOfStudying = timeOfStudying;
                return this;
            }

            public Builder amountOfStudying(long amountOfStudying) {
                this.feedListItem.amountOfStudying = amountOfStudying;
                return this;
            }

            public Builder isEdited(boolean isEdited) {
                this.feedListItem.isEdited = isEdited;
                return this;
            }

            public Builder unit(String unit) {
                this.feedListItem.unit = unit;
                return this;
            }

            public Builder goodThingText(String goodThingText) {
                this.feedListItem.goodThingText = goodThingText;
                return this;
            }

            public Builder badThingText(String badThingText) {
                this.feedListItem.badThingText = badThingText;
                return this;
            }

            public Builder improvementThingText(String improvementThingText) {
                this.feedListItem.improvementThingText = improvementThingText;
                return this;
            }

            public Builder dateTime(long dateTime) {
                this.feedListItem.dateTime = dateTime;
                return this;
            }

            public Builder builtInBackgroundImage(String builtInBackgroundImage) {
                this.feedListItem.builtInBackgroundImage = builtInBackgroundImage;
                return this;
            }

            public Builder customBackgroundImage(String customBackgroundImage) {
                this.feedListItem.customBackgroundImage = customBackgroundImage;
                return this;
            }

            public Builder userId(long userId) {
                this.feedListItem.userId = userId;
                return this;
            }

            public Builder userName(String userName) {
                this.feedListItem.userName = userName;
                return this;
            }

            public Builder userProfileImage(String userProfileImage) {
                this.feedListItem.userProfileImage = userProfileImage;
                return this;
            }

            public Builder likesCount(long likesCount) {
                this.feedListItem.likesCount = likesCount;
                return this;
            }

            public Builder commentCount(long commentCount) {
                this.feedListItem.commentCount = commentCount;
                return this;
            }

            public Builder like(boolean isLike) {
                this.feedListItem.isLike = isLike;

                return this;
            }

            public Builder id(Long id) {
                this.feedListItem.id = id;

                return this;
            }
            public Builder advertisementJson(AdvertisermentJson advertisermentJson) {
                this.feedListItem.advertisermentJson = advertisermentJson;

                return this;
            }

            public Builder postBody(String postBody) {
                this.feedListItem.postBody = postBody;

                return this;
            }

            public Builder postImages(List<String> postImages) {
                this.feedListItem.postImages = postImages;

                return this;
            }

            public Builder noticeHeaderItem(NoticeHeaderItem noticeHeaderItem) {
                this.feedListItem.noticeHeaderItem = noticeHeaderItem;

                return this;
            }

            /**
             * A null name leaves the field null. A non-null name must exactly match a HealthState
             * constant, since Enum.valueOf throws IllegalArgumentException otherwise.
             */
            public Builder healthState(String healthStateName) {
                if(healthStateName != null) {
                    this.feedListItem.healthState = HealthState.valueOf(healthStateName);

                }

                return this;
            }

            /**
             * Same rule as healthState: null is skipped, and any other value must exactly match an
             * EmotionState constant.
             */
            public Builder emotionState(String emotionStateName) {
                if (emotionStateName != null) {
                    this.feedListItem.emotionState = EmotionState.valueOf(emotionStateName);
                }
                return this;
            }

            /**
             * The value "built-in" contains a hyphen, which no Java identifier can hold, so it is
             * mapped by hand to built_in. Every other string goes through valueOf and must equal a
             * constant name. Null leaves the type null, and WakeUpConfirmationItemView then falls
             * through to its custom-image branch.
             */
            public Builder backgroundImageType(String backgroundImageTypeString) {
                if(backgroundImageTypeString == null) return this;

                if(backgroundImageTypeString.equals("built-in")) {
                    this.feedListItem.backgroundImageType = WakeUpStampBackgroundImageType.built_in;
                } else {
                    this.feedListItem.backgroundImageType = WakeUpStampBackgroundImageType.valueOf(backgroundImageTypeString);
                }

                return this;
            }

            public FeedListItem build() {
                return this.feedListItem;
            }
        }
    }


    /**
     * Starts with an empty list and no footer. The header flags default to false and
     * isBeforeLoading to true, so the first render is the five placeholder rows.
     */
    public FeedListAdpater(RequestManager glideRequestManager, FeedListFragment.Listener listener) {
        this.glideRequestManager = glideRequestManager;
        this.listener = listener;
        this.datas = new ArrayList<>();

        this.isUseFooter = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Every one of the five placeholder positions is a loading row, and datas is not read, so
        // an empty list does no harm here.
        if(isBeforeLoading) return TYPE_LOADING;

        // Header order is fixed: the notice header, when used, is always position 0 and pushes the
        // post header to 1. With both headers, ten items and a footer, position 0 is the notice, 1
        // the post header, 2 to 11 data indices 0 to 9, and 12 the footer.
        if(isUseNoticeHeader) {
            if (position == 0) return TYPE_HEADER_NOTICE_VIEW;

            if(isUsePostHeader && position == 1) return TYPE_GROUP_POST_HEADER;
        } else {
            if(isUsePostHeader && position == 0) return TYPE_GROUP_POST_HEADER;
        }

        // The footer sits one past the last data row, at datas.size() plus the header count. That
        // is the last position getItemCount reports when the footer is on.
        if(isUseFooter && position == datas.size() + getAdapterHeaderSize()) return TYPE_FOOTER;

        // Turns the adapter position into a data index by subtracting the header count. In the
        // chain of ifs below, any type that is not listed stays TYPE_NONE.
        FeedJson.FeedAbleType feedAbleType = datas.get(position - getAdapterHeaderSize()).feedAbleType;

        int ret = TYPE_NONE;
        if(feedAbleType.equals(FeedJson.FeedAbleType.STUDY_DIARY)) ret = TYPE_DIARY;
        if(feedAbleType.equals(FeedJson.FeedAbleType.STUDY_LOG)) ret = TYPE_LOG;
        if(feedAbleType.equals(FeedJson.FeedAbleType.STUDY_WAKE_UP)) ret = TYPE_WAKE_UP;
        if(feedAbleType.equals(FeedJson.FeedAbleType.STUDY_PLAN_FINISH)) ret = TYPE_PLAN_FINISH;
        if(feedAbleType.equals(FeedJson.FeedAbleType.STUDY_PLAN_START)) ret = TYPE_PLAN_START;
        if(feedAbleType.equals(FeedJson.FeedAbleType.ADVERTISEMENT)) ret = TYPE_AD_VIEW;
        if(feedAbleType.equals(FeedJson.FeedAbleType.START_DAY)) ret = TYPE_DAY_START;
        if(feedAbleType.equals(FeedJson.FeedAbleType.GROUP_POST)) ret = TYPE_GROUP_POST;

        return ret;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every layout is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself. Only the content and post-header holders receive the shared Glide manager and
        // the listener.
        if(TYPE_LOADING == viewType) return new NoneView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_loading_feed, parent, false));

        if(TYPE_HEADER_NOTICE_VIEW == viewType) return new NoticeHeaderView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_group_notice_item, parent, false),
                listener);

        if(TYPE_LOG == viewType) return new StudyLogItemView(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_study_log_item, parent, false),
                        glideRequestManager,
                        listener);

        if(TYPE_DIARY == viewType) return new StudyDiaryItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_study_diary_item, parent, false),
                glideRequestManager,
                listener);

        if(TYPE_WAKE_UP == viewType) return new WakeUpConfirmationItemView(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_wake_up_confirmation_item, parent, false),
                        glideRequestManager,
                        listener);

        if(TYPE_PLAN_FINISH == viewType) return new PlanFinishConfirmationItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_plan_finish_confirmation_item, parent, false),
                glideRequestManager,
                listener);

        if(TYPE_PLAN_START == viewType) return new PlanStartItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_plan_start_item, parent, false),
                glideRequestManager,
                listener);

        if(TYPE_FOOTER == viewType) return new FooterView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_footer_loading, parent, false));

        if(TYPE_AD_VIEW == viewType) return new FeedADView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_study_ad_item, parent, false),
                glideRequestManager,
                listener);

        if(TYPE_DAY_START == viewType) return new StartDayItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_feeds_start_day_item, parent, false));

        if(TYPE_GROUP_POST == viewType) return new PostItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_post_item, parent, false),
                glideRequestManager,
                listener);

        if(TYPE_GROUP_POST_HEADER == viewType) return new PostHeaderView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_post_header_item, parent, false),
                glideRequestManager,
                listener);

        // Reached for TYPE_NONE: a bare View with no layout, which nothing binds.
        return new NoneView(new View(parent.getContext()));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Passes the recycle event on to the post and wake-up holders. The wake-up holder clears
        // its stamp image request through Glide.
        super.onViewRecycled(holder);

        if(holder instanceof PostItemView) {
            PostItemView colorItemView = (PostItemView)holder;
            colorItemView.onViewRecycled();
        } else if(holder instanceof WakeUpConfirmationItemView) {
            WakeUpConfirmationItemView colorItemView = (WakeUpConfirmationItemView)holder;
            colorItemView.onViewRecycled();
        }
    }

    public int getAdapterHeaderSize() {
        int chunk = 0;
        if(isUseNoticeHeader) chunk++;
        if(isUsePostHeader) chunk++;

        return chunk;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This is the data index for content rows. For header rows it comes out negative but is
        // never used, because header holders bind from the stored header items instead of datas.
        // Loading, footer and empty holders match no branch and bind nothing.
        int position = i - getAdapterHeaderSize();

        if(viewHolder instanceof StudyLogItemView) {
            StudyLogItemView logItemView = (StudyLogItemView)viewHolder;
            logItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof StudyDiaryItemView) {
            StudyDiaryItemView diaryItemView = (StudyDiaryItemView)viewHolder;
            diaryItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof WakeUpConfirmationItemView) {
            WakeUpConfirmationItemView wakeUpConfirmationItemView = (WakeUpConfirmationItemView)viewHolder;
            wakeUpConfirmationItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof PlanFinishConfirmationItemView) {
            PlanFinishConfirmationItemView planFinishConfirmationItemView = (PlanFinishConfirmationItemView)viewHolder;
            planFinishConfirmationItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof PlanStartItemView) {
            PlanStartItemView planStartItemView = (PlanStartItemView)viewHolder;
            planStartItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof FeedADView) {
            FeedADView feedADView = (FeedADView) viewHolder;
            feedADView.bindView(datas.get(position));
        }

        if(viewHolder instanceof StartDayItemView) {
            StartDayItemView startDayItemView = (StartDayItemView)viewHolder;
            startDayItemView.bindView(datas.get(position));
        }

        if(viewHolder instanceof PostItemView) {
            PostItemView postItemView = (PostItemView)viewHolder;
            postItemView.bindView(datas.get(position));
        }

        // Header holders read the items given to setNoticeHeaderItem and setPostHeaderItem, not
        // datas.
        if(viewHolder instanceof NoticeHeaderView) {
            NoticeHeaderView noticeHeaderView = (NoticeHeaderView)viewHolder;
            noticeHeaderView.bindView(noticeHeaderItem);
        }

        if(viewHolder instanceof PostHeaderView) {
            PostHeaderView postHeaderView = (PostHeaderView)viewHolder;
            postHeaderView.bindView(postHeaderItem);
        }
    }


    @Override
    public int getItemCount() {

        // With both headers, ten items and the footer on, the count is 2 + 10 + 1 = 13. While
        // loading it is a fixed 5, whatever datas holds.
        return isBeforeLoading ? 5 : getAdapterHeaderSize() + datas.size() + (isUseFooter ? 1 : 0);
    }

    /**
     * Stores the reference and does not notify. A list passed straight from buildFeedListItems
     * already contains its START_DAY rows, and those bind like any other data row.
     */
    public void setDatas(List<FeedListItem> datas) {
        this.datas = datas;
    }

    public void setNoticeHeaderItem(NoticeHeaderItem noticeHeaderItem) {
        this.noticeHeaderItem = noticeHeaderItem;
    }

    public void setPostHeaderItem(PostHeaderItem postHeaderItem) {
        this.postHeaderItem = postHeaderItem;
    }

    public void setUseFooter(boolean useFooter) {
        isUseFooter = useFooter;
    }

    public void setUseNoticeHeader(boolean useNoticeHeader) {
        isUseNoticeHeader = useNoticeHeader;
    }

    public void setUsePostHeader(boolean usePostHeader) {
        isUsePostHeader = usePostHeader;
    }

    /**
     * Notice shown in the notice header row. isReadNotice decides whether the new-notice badge is
     * visible.
     */
    public static class NoticeHeaderItem {
        public long noticeId;
        public String noticeContent;
        public long noiceDate;
        public boolean isReadNotice;
    }

    public static class NoticeHeaderView extends RecyclerView.ViewHolder {
        TextView textView_noticeContent;
        ImageView imageView_newNoticeIcon;
        TextView textView_noticeDate;
        View itemView;
        FeedListFragment.Listener listener;

        public NoticeHeaderView(View itemView, FeedListFragment.Listener listener) {
            super(itemView);
            textView_noticeContent = (TextView)itemView.findViewById(R.id.textView_noticeContent);
            imageView_newNoticeIcon = (ImageView)itemView.findViewById(R.id.imageView_newNoticeIcon);
            textView_noticeDate = (TextView)itemView.findViewById(R.id.textView_noticeDate);
            this.itemView = itemView;
            this.listener = listener;
        }

        /**
         * The notice text goes through CommentTextUtil together with a mention pattern. A fragment
         * such as @$[12:name$ matches it, with the digits and the text after the colon captured as
         * separate groups.
         */
        public void bindView(NoticeHeaderItem noticeHeaderItem) {
            textView_noticeContent.setText(CommentTextUtil.Companion.getMentionsEditText(noticeHeaderItem.noticeContent,
                    "([@])([$])\\[([0-9]*):([^\\$]*)\\$"));
            // INVISIBLE rather than GONE keeps the badge's space, so the text does not shift
            // between read and unread notices.
            if(noticeHeaderItem.isReadNotice) {
                imageView_newNoticeIcon.setVisibility(View.INVISIBLE);
            } else {
                imageView_newNoticeIcon.setVisibility(View.VISIBLE);
            }
            // noiceDate is in seconds
            textView_noticeDate.setText(DateUtil.formatTimeStampToStringDate(noticeHeaderItem.noiceDate * 1000L));
            // The click captures this bind's notice id. Rebinding replaces the listener, so a
            // reused view never reports an earlier notice.
            itemView.setOnClickListener(view -> listener.onClickNoticeHeaderView(noticeHeaderItem.noticeId));
        }
    }

    public static class PostHeaderItem {
        public String userProfileImage;
    }

    /**
     * Header row that shows one profile image and forwards taps to onClickPostHeaderView without
     * any id.
     */
    public static class PostHeaderView extends RecyclerView.ViewHolder {
        ImageView imageView_profile;
        View itemView;
        FeedListFragment.Listener listener;
        RequestManager glideRequestManager;

        public PostHeaderView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            this.itemView = itemView;
            this.listener = listener;
            this.glideRequestManager = glideRequestManager;
        }

        public void bindView(PostHeaderItem postHeaderItem) {
            setProfileImage(postHeaderItem.userProfileImage, imageView_profile);
            itemView.setOnClickListener(view -> listener.onClickPostHeaderView());
        }
    }

    /**
     * Bare holder used for the loading placeholder rows and for unmapped types; nothing binds it.
     */
    private class NoneView extends RecyclerView.ViewHolder {
        public NoneView(View itemView) {
            super(itemView);

        }
    }

    /**
     * Bare holder for the loading footer; its layout is static, so nothing binds it.
     */
    private class FooterView extends RecyclerView.ViewHolder {
        public FooterView(View itemView) {
            super(itemView);

        }
    }

    public static class StartDayItemView extends RecyclerView.ViewHolder {
        Context context;
        TextView textView_dayStart;

        public StartDayItemView(View itemView) {
            super(itemView);

            context = itemView.getContext();
            textView_dayStart = (TextView)itemView.findViewById(R.id.textView_dayStart);
        }

        public void bindView(FeedListItem feedListItem) {
            // feed_day_start is a format string that receives the yyyy.MM.dd label built in
            // buildFeedListItems.
            textView_dayStart.setText(context.getString(R.string.feed_day_start, feedListItem.startDayString));
        }
    }

    /**
     * Advertisement row. Its text comes from advertisermentJson, an optional picture is fetched
     * through ImageFetcher, and a button opens the ad link in WebViewActivity.
     */
    public static class FeedADView extends RecyclerView.ViewHolder {
        RequestManager glideRequestManager;
        Context context;
        ImageView imageView_profile;
        ImageView imageView_firstPicture;
        View view_image;
        TextView textView_sponsor;
        TextView textView_content;
        TextView textView_name;
        TextView button_ad;
        View loadingView;

        FeedListFragment.Listener listener;

        public FeedADView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);

            this.glideRequestManager = glideRequestManager;
            context = itemView.getContext();
            view_image = itemView.findViewById(R.id.view_image);
            button_ad = (TextView)itemView.findViewById(R.id.button_ad);
            loadingView = itemView.findViewById(R.id.loadingView);
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            imageView_firstPicture = (ImageView)itemView.findViewById(R.id.imageView_firstPicture);
            textView_name = (TextView)itemView.findViewById(R.id.textView_name);
            textView_content = (TextView)itemView.findViewById(R.id.textView_content);
            textView_sponsor = (TextView)itemView.findViewById(R.id.textView_sponsor);

            this.listener = listener;
        }

        public void bindView(FeedListItem feedListItem) {
            // Hides both image views first, so a reused row never shows the previous ad's picture
            // while the new one is fetched. setImage turns them back on.
            view_image.setVisibility(View.GONE);
            imageView_firstPicture.setVisibility(View.GONE);

            // Setting the default avatar first replaces the previous row's avatar at once, before
            // setProfileImage loads the new one.
            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);

            button_ad.setText(feedListItem.advertisermentJson.getTitle());
            textView_content.setText(feedListItem.advertisermentJson.getBody());
            textView_name.setText(feedListItem.userName);

            // Only the first image is used. getImages must have at least one entry because get(0)
            // is called on it, while a null entry just hides the loading view.
            setImage(feedListItem.advertisermentJson.getImages().get(0));

            button_ad.setOnClickListener(v -> {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The extra key is the literal string "WebViewActivity.KEY_URL", so
                // WebViewActivity must read the same key.
                intent.putExtra("WebViewActivity.KEY_URL", feedListItem.advertisermentJson.getLinkUrl());

                context.startActivity(intent);
            });
        }

        private void setImage(AdvertisermentJson.ImageJson imageJson) {
            if(imageJson != null) {
                view_image.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);

                // Fetches the file by name with the "base" argument. The callback runs later and
                // shows the picture only when a file arrives, and it hides the loading view in
                // both cases.
                ImageFetcher.getInstance(context).fetchImage("base",
                        imageJson.getFileName(), new ImageFetcher.OnImageFetchedListener<File>() {
                            @Override
                            public void onImageDownloaded(File file) {
                                if(file != null) {
                                    imageView_firstPicture.setVisibility(View.VISIBLE);

                                    // Posting waits until after layout, when getMeasuredWidth has
                                    // a value. The new params make the image square, width by
                                    // width, for example 1080 × 1080.
                                    imageView_firstPicture.post(() -> imageView_firstPicture.setLayoutParams(new FrameLayout.LayoutParams(imageView_firstPicture.getMeasuredWidth(), imageView_firstPicture.getMeasuredWidth())));
                                    glideRequestManager.load(file)
                                            .fitCenter()
                                            .into(imageView_firstPicture);

                                    // The viewer gets a one-entry list holding this image's file
                                    // name and starts at index 0.
                                    imageView_firstPicture.setOnClickListener(v -> {
                                        Intent intent = new Intent(context, ImageViewerActivity.class);
                                        ArrayList<String> imageUrls = new ArrayList<>();
                                        imageUrls.add(imageJson.getFileName());
                                        intent.putStringArrayListExtra("imageNameArray", imageUrls);
                                        intent.putExtra("imagePosition", 0);
                                        context.startActivity(intent);
                                    });
                                }

                                loadingView.setVisibility(View.GONE);
                            }
                        });
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plan-start row. It shows a bold user name followed by a message, plan counts, body text, a
     * nested list of brief plan items, and like, comment and owner-menu controls.
     */
    public static class PlanStartItemView extends RecyclerView.ViewHolder {
        ImageView imageView_feedType;
        TextView textView_writeTime;
        ImageView imageView_profile;

        TextView textView_planStartConfirmationContent;
        FrameLayout frameLayout_today_plan_brief;
        RecyclerView recyclerView_today_plan_brief;
        TodayPlanBriefListAdapter adapter;
        TextView textView_todayPlanCount;

        TextView textView_planStartConfirmationBody;

        ImageView imageView_like;
        ImageButton imageButton_vert;
        TextView textView_commentsCount;
        TextView textView_likesCount;
        private ReboundSpringListener springListener;

        /**
         * Each holder owns its own spring system and spring, so the like animation in one row
         * never drives another. The listener built in the constructor is handed imageView_like.
         */
        private final BaseSpringSystem springSystem = SpringSystem.create();

        private Spring scaleSpring;

        FeedListFragment.Listener listener;

        Context context;

        RequestManager glideRequestManager;

        public PlanStartItemView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);
            context = itemView.getContext();
            imageView_feedType = (ImageView)itemView.findViewById(R.id.imageView_feedType);
            textView_writeTime = (TextView)itemView.findViewById(R.id.textView_writeTime);
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            textView_planStartConfirmationContent = (TextView)itemView.findViewById(R.id.textView_planStartConfirmationContent);
            frameLayout_today_plan_brief = (FrameLayout) itemView.findViewById(R.id.frameLayout_today_plan_brief);
            recyclerView_today_plan_brief = (RecyclerView) itemView.findViewById(R.id.recyclerView_today_plan_brief);

            // The nested adapter and layout manager are created once per holder and reused across
            // binds. Only their data changes in bindView.
            adapter = new TodayPlanBriefListAdapter(context);
            recyclerView_today_plan_brief.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_today_plan_brief.setAdapter(adapter);

            textView_todayPlanCount = (TextView)itemView.findViewById(R.id.textView_todayPlanCount);
            textView_planStartConfirmationBody = (TextView)itemView.findViewById(R.id.textView_planStartConfirmationBody);
            imageButton_vert = (ImageButton)itemView.findViewById(R.id.imageButton_vert);
            imageView_like = (ImageView)itemView.findViewById(R.id.imageView_like);
            textView_likesCount = (TextView)itemView.findViewById(R.id.textView_likesCount);
            textView_commentsCount = (TextView)itemView.findViewById(R.id.textView_commentsCount);

            this.listener = listener;

            this.glideRequestManager = glideRequestManager;

            scaleSpring = springSystem.createSpring();
            springListener = new ReboundSpringListener(imageView_like);
            scaleSpring.addListener(springListener);

        }

        /**
         * Bolds characters 0 up to count. Callers pass the trimmed user name's length, so only the
         * name at the start is bold; for "abc" plus a message, the first three characters are
         * bold.
         */
        private SpannableStringBuilder getContentText(String userName, int count) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(userName);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, count,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return spannableStringBuilder;
        }



        public void bindView(FeedListItem feedListItem) {
            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);
            Glide.with(context).load(R.drawable.ic_feed_status_task).into(imageView_feedType);
            // Edited items get the updated label after a bullet, as "<relative time> •
            // <label_updated>".
            if(feedListItem.isEdited) {
                textView_writeTime.setText(DateUtil.getDateDiffText(feedListItem.dateTime) + " • " + context.getString(R.string.label_updated));
            } else {
                textView_writeTime.setText(DateUtil.getDateDiffText(feedListItem.dateTime));
            }
            // Both arguments use the trimmed name, so the bold length exactly matches the name
            // text at the start of the line.
            textView_planStartConfirmationContent.setText(getContentText(feedListItem.userName.trim() + context.getString(R.string.message_today_plan), feedListItem.userName.trim().length()));

            // Java evaluates left to right, so the two ints are added before any string appears.
            // todayPlanCount 3 and todayTodoPlanCount 2 give "5 (3/2)".
            String todayPlanCountStr = feedListItem.todayPlanCount + feedListItem.todayTodoPlanCount + " (" +feedListItem.todayPlanCount + "/" + feedListItem.todayTodoPlanCount + ")";
            textView_todayPlanCount.setText(todayPlanCountStr);
            textView_planStartConfirmationBody.setText(feedListItem.planStartBody);

            // setDatas alone does not redraw the nested list, so notifyDataSetChanged follows it.
            // A tap inside the nested list calls itemView.callOnClick, which runs whatever row
            // listener is set at tap time, namely the one assigned below.
            adapter.setDatas(feedListItem.todayPlanBrifeItemDatas);
            adapter.setOnClickListener(itemView::callOnClick);
            adapter.notifyDataSetChanged();

            textView_likesCount.setText(String.valueOf(feedListItem.likesCount));
            // getAdapterPosition is read once here and captured by the touch listener. The like
            // event reports that value until the row is bound again.
            initLikeImageView(imageView_like, listener, scaleSpring, feedListItem, getAdapterPosition());

            itemView.setOnClickListener(view -> listener.onClickPlanStart(feedListItem.id));

            textView_commentsCount.setText(String.valueOf(feedListItem.commentCount));

            // The menu button appears only on the signed-in user's own items; see
            // initVertImageButton.
            initVertImageButton(imageButton_vert, itemView.getContext(), listener, feedListItem);

            imageView_profile.setOnClickListener(view -> listener.onClickProfile(feedListItem.userId));
        }
    }

    /**
     * Plan-finish row. It shows the achievement percent, a pie chart, a background colored by
     * rate, done and total tasks, study time, body text, and like, comment and menu controls.
     */
    public static class PlanFinishConfirmationItemView extends RecyclerView.ViewHolder {
        RequestManager glideRequestManager;
        Context context;
        ImageView imageView_feedType;
        TextView textView_writeTime;

        TextView textView_planFinishConfirmationContent;
        ImageView imageView_profile;
        RoundedImageView imageView_planFinishConfirmationBackground;
        TextView textView_achieveRate;
        PieChartView pieChartView_achieveRate;
        TextView textView_completedPlan;
        TextView textView_totalStudyTime;
        TextView textView_planFinishConfirmationBody;
        ImageView imageView_like;
        ImageButton imageButton_vert;
        TextView textView_commentsCount;
        TextView textView_likesCount;

        private ReboundSpringListener springListener;

        private final BaseSpringSystem springSystem = SpringSystem.create();

        private Spring scaleSpring;

        FeedListFragment.Listener listener;

        public PlanFinishConfirmationItemView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);
            this.glideRequestManager = glideRequestManager;
            context = itemView.getContext();

            imageView_feedType = (ImageView)itemView.findViewById(R.id.imageView_feedType);
            textView_writeTime = (TextView)itemView.findViewById(R.id.textView_writeTime);
            textView_planFinishConfirmationContent = (TextView)itemView.findViewById(R.id.textView_planFinishConfirmationContent);
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            imageView_planFinishConfirmationBackground = (RoundedImageView)itemView.findViewById(R.id.imageView_planFinishConfirmationBackground);
            textView_achieveRate = (TextView)itemView.findViewById(R.id.textView_achieveRate);
            pieChartView_achieveRate = (PieChartView)itemView.findViewById(R.id.pieChartView_achieveRate);
            // Android's View.setOnClickListener marks a view clickable even when given null, so
            // after this call the chart is clickable but has no click action.
            pieChartView_achieveRate.setOnClickListener(null);
            textView_completedPlan = (TextView)itemView.findViewById(R.id.textView_completedPlan);
            textView_totalStudyTime = (TextView)itemView.findViewById(R.id.textView_totalStudyTime);
            textView_planFinishConfirmationBody = (TextView)itemView.findViewById(R.id.textView_planFinishConfirmationBody);
            imageButton_vert = (ImageButton) itemView.findViewById(R.id.imageButton_vert);
            imageView_like = (ImageView)itemView.findViewById(R.id.imageView_like);
            textView_likesCount = (TextView)itemView.findViewById(R.id.textView_likesCount);
            textView_commentsCount = (TextView)itemView.findViewById(R.id.textView_commentsCount);

            this.listener = listener;

            scaleSpring = springSystem.createSpring();
            springListener = new ReboundSpringListener(imageView_like);
            scaleSpring.addListener(springListener);
        }

        private SpannableStringBuilder getContentText(String userName, int count) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(userName);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, count,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return spannableStringBuilder;
        }

        /**
         * Thresholds on the fraction: 0.80 and above is green, 0.40 up to 0.80 is yellow, and
         * anything lower, including NaN, is red. The float is widened to double, and 0.8f is
         * slightly above 0.80 as a double, so exactly 0.8f counts as green and 0.4f as yellow.
         */
        private Drawable getPlanFinishConfirmationBackground(float achieveRate) {
            if(achieveRate >= 0.80) {
                return ContextCompat.getDrawable(context, R.drawable.gradient_green_background);
            } else if (achieveRate >= 0.40 && achieveRate < 0.80) {
                return ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background);
            } else {
                return ContextCompat.getDrawable(context, R.drawable.gradient_red_background);
            }
        }

        public void bindView(FeedListItem feedListItem) {
            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);
            glideRequestManager.load(R.drawable.ic_feed_status_achieve).into(imageView_feedType);
            if(feedListItem.isEdited) {
                textView_writeTime.setText(DateUtil.getDateDiffText(feedListItem.dateTime) + " • " + context.getString(R.string.label_updated));
            } else {
                textView_writeTime.setText(DateUtil.getDateDiffText(feedListItem.dateTime));
            }
            textView_planFinishConfirmationContent.setText(getContentText(feedListItem.userName.trim() + context.getString(R.string.message_group_plan_finish), feedListItem.userName.trim().length()));

            imageView_planFinishConfirmationBackground.setImageDrawable(getPlanFinishConfirmationBackground(feedListItem.achievementRate));
            // The cast truncates, so 0.756 becomes 75.6 and is shown as "75%". The %% prints a
            // literal percent sign.
            textView_achieveRate.setText(String.format("%d%%", (int)(100 * feedListItem.achievementRate)));
            textView_completedPlan.setText(feedListItem.doneTask + "/" + feedListItem.totalTask);
            textView_totalStudyTime.setText(DateUtil.getDoneTimeText(feedListItem.doneSecond));

            // For improvement items with an empty body, the good, bad and improvement texts are
            // shown one per line. A non-empty body is shown in both branches. On improvement items
            // the body must be non-null, because isEmpty is called on it.
            if(feedListItem.isPlanFinishImprovementItem()) {
                if(feedListItem.planFinishConfirmationBody.isEmpty()) {
                    textView_planFinishConfirmationBody.setText(feedListItem.goodThingText + "\n" + feedListItem.badThingText + "\n" + feedListItem.improvementThingText);
                } else {
                    textView_planFinishConfirmationBody.setText(feedListItem.planFinishConfirmationBody);
                }
            } else {
                textView_planFinishConfirmationBody.setText(feedListItem.planFinishConfirmationBody);
            }
            // setProgress receives the same 0 to 1 fraction that the percent label uses.
            pieChartView_achieveRate.setProgress(feedListItem.achievementRate);

            textView_likesCount.setText(String.valueOf(feedListItem.likesCount));
            initLikeImageView(imageView_like, listener, scaleSpring, feedListItem, getAdapterPosition());

            itemView.setOnClickListener(view -> listener.onClickPlanFinishConfirmation(feedListItem.id));

            textView_commentsCount.setText(String.valueOf(feedListItem.commentCount));

            initVertImageButton(imageButton_vert, itemView.getContext(), listener, feedListItem);

            imageView_profile.setOnClickListener(view -> listener.onClickProfile(feedListItem.userId));
        }
    }


    /**
     * Wake-up row. It shows the wake time in hour-minute form over a stamp background chosen from
     * none, built-in or custom, plus like and comment counts and no menu button.
     */
    public static class WakeUpConfirmationItemView extends RecyclerView.ViewHolder {
        RequestManager glideRequestManager;
        Context context;
        ImageView imageView_feedType;
        TextView textView_writeTime;

        TextView textView_wakeUpConfirmationContent;
        ImageView imageView_profile;
        RoundedImageView imageView_wakeUpConfirmationStampImage;
        TextView textView_wakeUpConfirmationTime;
        ImageView imageView_like;
        TextView textView_commentsCount;
        TextView textView_likesCount;

        private final BaseSpringSystem springSystem = SpringSystem.create();

        private Spring scaleSpring;

        private ReboundSpringListener springListener;

        FeedListFragment.Listener listener;

        public WakeUpConfirmationItemView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);

            this.glideRequestManager = glideRequestManager;
            context = itemView.getContext();
            imageView_feedType = (ImageView)itemView.findViewById(R.id.imageView_feedType);
            textView_writeTime = (TextView)itemView.findViewById(R.id.textView_writeTime);
            textView_wakeUpConfirmationContent = (TextView)itemView.findViewById(R.id.textView_wakeUpConfirmationContent);
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            imageView_wakeUpConfirmationStampImage = (RoundedImageView)itemView.findViewById(R.id.imageView_planFinishConfirmationBackground);
            textView_wakeUpConfirmationTime = (TextView)itemView.findViewById(R.id.textView_wakeUpConfirmationTime);
            imageView_like = (ImageView)itemView.findViewById(R.id.imageView_like);
            textView_likesCount = (TextView)itemView.findViewById(R.id.textView_likesCount);
            textView_commentsCount = (TextView)itemView.findViewById(R.id.textView_commentsCount);

            this.listener = listener;

            scaleSpring = springSystem.createSpring();
            springListener = new ReboundSpringListener(imageView_like);
            scaleSpring.addListener(springListener);
        }

        private SpannableStringBuilder getContentText(String userName, int count) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(userName);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, count,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return spannableStringBuilder;
        }

        public void bindView(FeedListItem feedListItem) {
            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);
            glideRequestManager.load(R.drawable.ic_feed_status_sunny).into(imageView_feedType);

            // Unlike the plan rows, a space goes between the name and the message. The bold length
            // still covers only the trimmed name.
            textView_wakeUpConfirmationContent.setText(getContentText(feedListItem.userName.trim() + " " + context.getString(R.string.message_group_today_start), feedListItem.userName.trim().length()));
            textView_writeTime.setText(DateUtil.getDateDiffText(feedListItem.dateTime));

            textView_likesCount.setText(String.valueOf(feedListItem.likesCount));
            initLikeImageView(imageView_like, listener, scaleSpring, feedListItem, getAdapterPosition());

            itemView.setOnClickListener(view -> listener.onClickWakeUpConfirmation(feedListItem.id));

            // A new formatter is built on each bind from a localized pattern and the default
            // locale. format receives a long, which DateFormat treats as epoch milliseconds.
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(context.getString(R.string.format_a_hour_minute_colon), Locale.getDefault());
            textView_wakeUpConfirmationTime.setText(hourMinuteFormat.format(feedListItem.wakeUpTimeStamp));

            // There are three cases. none shows the basic shape. built_in looks up a bundled
            // drawable by its string and falls back to the basic shape when nothing matches. Any
            // other type, null included, loads customBackgroundImage through the CDN helper.
            if(feedListItem.backgroundImageType == WakeUpStampBackgroundImageType.none) {
                imageView_wakeUpConfirmationStampImage.setImageResource(R.drawable.shape_wake_stamp_basic);
            } else if(feedListItem.backgroundImageType == WakeUpStampBackgroundImageType.built_in) {
                WakeUpConfirmationCreatePresenterImpl.ViewModel.WakeUpStampBuiltInImage wakeUpStampBuiltInImage = WakeUpConfirmationCreatePresenterImpl.ViewModel.WakeUpStampBuiltInImage.valueOfByImageString(feedListItem.builtInBackgroundImage);

                if(wakeUpStampBuiltInImage != null) {
                    glideRequestManager
                            .load(wakeUpStampBuiltInImage.builtInImageRes)
                            .centerCrop()
                            .into(imageView_wakeUpConfirmationStampImage);

                } else {
                    imageView_wakeUpConfirmationStampImage.setImageResource(R.drawable.shape_wake_stamp_basic);
                }
            } else {
                ImageDownloaderFromCdnKt.setImage(feedListItem.customBackgroundImage, imageView_wakeUpConfirmationStampImage, 0, false);
            }

            textView_commentsCount.setText(String.valueOf(feedListItem.commentCount));

            imageView_profile.setOnClickListener(view -> listener.onClickProfile(feedListItem.userId));
        }

        void onViewRecycled() {
            // Clears Glide's request for the stamp image, so a pending load for the old item
            // cannot land on this view after it is reused.
            Glide.clear(imageView_wakeUpConfirmationStampImage);
        }
    }

    /**
     * Diary row. It shows the task name with relative time, the content, the first diary image
     * with a "+N" count for the rest, and like, comment and owner-menu controls.
     */
    public static class StudyDiaryItemView extends RecyclerView.ViewHolder {
        RequestManager glideRequestManager;
        Context context;

        ImageView imageView_profile;
        ImageView imageView_feedType;
        ImageView imageView_firstPicture;
        View view_diaryImage;
        TextView textView_name;
        TextView textView_content;
        TextView textView_taskName;
        TextView textView_countOfMorePictures;
        ImageButton imageButton_vert;
        ImageView imageView_like;
        TextView textView_commentsCount;
        TextView textView_likesCount;

        private final BaseSpringSystem springSystem = SpringSystem.create();

        private Spring scaleSpring;

        private ReboundSpringListener springListener;

        FeedListFragment.Listener listener;

        View loadingView;

        /**
         * The image list from the latest bind. The asynchronous fetch callback compares against it
         * to drop results meant for an earlier item.
         */
        private List<String> boundDiaryImages;

        public StudyDiaryItemView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);

            this.glideRequestManager = glideRequestManager;
            context = itemView.getContext();

            view_diaryImage = itemView.findViewById(R.id.view_diaryImage);
            loadingView = itemView.findViewById(R.id.loadingView);

            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            imageView_feedType = (ImageView)itemView.findViewById(R.id.imageView_feedType);
            imageView_firstPicture = (ImageView)itemView.findViewById(R.id.imageView_firstPicture);
            textView_name = (TextView)itemView.findViewById(R.id.textView_name);
            textView_content = (TextView)itemView.findViewById(R.id.textView_content);
            textView_taskName = (TextView)itemView.findViewById(R.id.textView_taskName);
            textView_countOfMorePictures = (TextView)itemView.findViewById(R.id.textView_CountOfMorePictures);
            imageButton_vert = (ImageButton) itemView.findViewById(R.id.imageButton_vert);
            textView_likesCount = (TextView)itemView.findViewById(R.id.textView_likesCount);
            textView_commentsCount = (TextView)itemView.findViewById(R.id.textView_commentsCount);
            imageView_like = (ImageView)itemView.findViewById(R.id.imageView_like);

            this.listener = listener;

            scaleSpring = springSystem.createSpring();
            springListener = new ReboundSpringListener(imageView_like);
            scaleSpring.addListener(springListener);
        }


        public void bindView(FeedListItem feedListItem) {
            // Resets every image-related view so nothing from the row's previous item remains.
            // setDiaryImage shows them again as needed.
            view_diaryImage.setVisibility(View.GONE);
            textView_countOfMorePictures.setVisibility(View.GONE);
            imageView_firstPicture.setVisibility(View.GONE);

            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            glideRequestManager.load(R.drawable.ic_feed_status_diary).into(imageView_feedType);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);
            if(feedListItem.isEdited) {
                // Edited diaries read "<task> • <relative time> • <label_updated>", and others
                // drop the last part.
                textView_taskName.setText(feedListItem.taskName + " • " + DateUtil.getDateDiffText(feedListItem.dateTime) + " • " + context.getString(R.string.label_updated));
            } else {
                textView_taskName.setText(feedListItem.taskName + " • " + DateUtil.getDateDiffText(feedListItem.dateTime));
            }
            textView_content.setText(feedListItem.diaryContent);
            textView_name.setText(feedListItem.userName);

            setDiaryImage(feedListItem.diaryImages);

            // The viewer opens with the full name list at index 0. The list is cast to ArrayList
            // because putStringArrayListExtra requires that type.
            imageView_firstPicture.setOnClickListener(view -> {
                Intent intent = new Intent(context, ImageViewerActivity.class);
                intent.putStringArrayListExtra("imageNameArray", (ArrayList) feedListItem.diaryImages);
                intent.putExtra("imagePosition", 0);
                context.startActivity(intent);
            });

            textView_likesCount.setText(String.valueOf(feedListItem.likesCount));
            textView_commentsCount.setText(String.valueOf(feedListItem.commentCount));
            initLikeImageView(imageView_like, listener, scaleSpring, feedListItem, getAdapterPosition());

            itemView.setOnClickListener(view -> listener.onClickStudyDiary(feedListItem.id));

            textView_commentsCount.setText(String.valueOf(feedListItem.commentCount));

            initVertImageButton(imageButton_vert, itemView.getContext(), listener, feedListItem);

            imageView_profile.setOnClickListener(view -> listener.onClickProfile(feedListItem.userId));
        }

        private void setDiaryImage(List<String> diaryImages) {
            // Recorded before the fetch starts, so the callback can tell whether the holder was
            // rebound in the meantime.
            boundDiaryImages = diaryImages;
            if(diaryImages != null && diaryImages.size() != 0) {
                view_diaryImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);

                ImageFetcher.getInstance(context).fetchImage(diaryImages.get(0), file -> {
                    // The comparison uses references, not equals. If the holder was rebound to
                    // another item, even one with equal names, the late result is dropped and the
                    // newer bind keeps the views.
                    if(boundDiaryImages != diaryImages) {
                        return;
                    }
                    if(file != null) {
                        imageView_firstPicture.setVisibility(View.VISIBLE);
                        glideRequestManager.load(file)
                                .centerCrop()
                                .into(imageView_firstPicture);

                        // Four images show the first one and a label of "+3" followed by
                        // label_picture_count, while a single image shows no label. The label
                        // appears only after a file has arrived.
                        if(diaryImages.size() > 1) {
                            String countOfMorePictures = "+" + (diaryImages.size() - 1) + context.getString(R.string.label_picture_count);

                            textView_countOfMorePictures.setText(countOfMorePictures);
                            textView_countOfMorePictures.setVisibility(View.VISIBLE);
                        }
                    }

                    loadingView.setVisibility(View.GONE);
                });
            } else {
                // With no images, the image container stays hidden from bindView's reset and the
                // loading view is hidden at once.
                textView_countOfMorePictures.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

            scaleSpring.removeListener(springListener);
        }
    }

    /**
     * Study-log row. It shows one sentence built from an HTML string resource with the name, task,
     * duration and optional amount, plus the task and relative time. It has no like, comment or
     * menu controls.
     */
    public static class StudyLogItemView extends RecyclerView.ViewHolder {
        RequestManager glideRequestManager;
        Context context;

        ImageView imageView_profile;
        ImageView imageView_feedType;
        TextView textView_content;
        TextView textView_taskName;

        FeedListFragment.Listener listener;

        public StudyLogItemView(View itemView, RequestManager glideRequestManager, FeedListFragment.Listener listener) {
            super(itemView);

            this.glideRequestManager = glideRequestManager;
            context = itemView.getContext();
            this.listener = listener;
            imageView_profile = (ImageView)itemView.findViewById(R.id.imageView_profile);
            textView_content = (TextView)itemView.findViewById(R.id.textView_content);
            textView_taskName = (TextView)itemView.findViewById(R.id.textView_taskName);
            imageView_feedType = (ImageView)itemView.findViewById(R.id.imageView_feedType);
        }

        /**
         * Fills label_feed_timeLog_content with the name, the task, the duration text followed by
         * a space, and the amount with its unit and a trailing space only when value2 is non-zero.
         * For example, 30 and "p" give "30p ", and 0 gives an empty string. Html.fromHtml then
         * turns any markup in the resource into spans.
         */
        private SpannableStringBuilder getContentText(String userName, String text, long value, long value2, String unit) {
            Spanned spanned = Html.fromHtml(context.getResources().getString(R.string.label_feed_timeLog_content, userName, text, getTimeLectureOfStudyingString(value) + " ", (0L != value2 ? value2 + unit + " " : "")));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);

            return spannableString;
        }

        /**
         * For 3725 seconds, the hours are 1, the minutes are 62 % 60 = 2 and the seconds are 3725
         * % 60 = 5. The text is the hour format and a space, then a space, the minute format and a
         * space, then the second format. 45 seconds gives only the second part, and 3600 gives the
         * hour part plus a zero-second part, since seconds are always appended.
         */
        private String getTimeLectureOfStudyingString(long timeOfStudying) {
            StringBuilder ret = new StringBuilder();
            ret.append(TimeUnit.SECONDS.toHours(timeOfStudying) > 0 ?
                    String.format(context.getString(R.string.format_hour_text) + " ", TimeUnit.SECONDS.toHours(timeOfStudying))
                    : "");
            ret.append(TimeUnit.SECONDS.toMinutes(timeOfStudying) % 60 > 0 ?
                    " " + (String.format(context.getString(R.string.format_minute_text) + " ", TimeUnit.SECONDS.toMinutes(timeOfStudying) % 60))
                    : "");
            ret.append(String.format(context.getString(R.string.format_second_text), (TimeUnit.SECONDS.toSeconds(timeOfStudying) % 60)));

            return ret.toString();
        }

        private String getTimeOfStudyingString(long timeOfStudying) {
            long hour = TimeUnit.SECONDS.toHours(timeOfStudying);
            long min = TimeUnit.SECONDS.toMinutes(timeOfStudying) % 60;
            long sec = TimeUnit.SECONDS.toSeconds(timeOfStudying) % 60;

            return String.format(context.getString(R.string.format_hour_minute_second_colon), hour, min, sec);
        }

        public void bindView(final FeedListItem feedListItem) {
            imageView_profile.setImageResource(R.drawable.ic_default_profile);
            setProfileImage(feedListItem.userProfileImage, imageView_profile);
            textView_content.setText(getContentText(feedListItem.userName, feedListItem.taskName, feedListItem.timeOfStudying, feedListItem.amountOfStudying, feedListItem.unit));
            textView_taskName.setText(feedListItem.taskName + " • " + DateUtil.getDateDiffText(feedListItem.dateTime));
            // This holder sets no row click listener, so only the avatar reacts to taps, opening
            // the author's profile.
            imageView_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickProfile(feedListItem.userId);
                }
            });
        }
    }

    /**
     * Opens a Realm instance, compares the signed-in user's server id with userId, and closes the
     * instance on both paths before returning. It runs on every bind of a row that has a menu
     * button.
     */
    private static boolean isMySelfFeedItem(Context context, long userId) {
        Realm realm = IxmeroRealm.get().ixmero();
        if(AccountHelper.from(context).getSignedUser(realm).getServerId() == userId) {
            realm.close();
            return true;
        }
        realm.close();
        return false;

    }

    /**
     * Shared avatar loader. It passes ic_default_profile and true to the CDN helper, whereas the
     * wake-up stamp passes 0 and false.
     */
    public static void setProfileImage(String url, ImageView imageView) {
        ImageDownloaderFromCdnKt.setImage(url, imageView, R.drawable.ic_default_profile, true);
    }

    /**
     * The menu button is visible only on the signed-in user's items, and its taps send the item
     * id. For other users it is GONE and takes no space; its old click listener stays attached but
     * cannot be reached while the view is hidden.
     */
    public static void initVertImageButton(ImageView imageButton_vert, Context context, FeedListFragment.Listener listener, FeedListItem feedListItem) {
        if(isMySelfFeedItem(context, feedListItem.userId)) {
            imageButton_vert.setVisibility(View.VISIBLE);
            imageButton_vert.setOnClickListener(view -> listener.onClickImageVert(view, feedListItem.id));
        } else {
            imageButton_vert.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the heart icon from the bound isLike value. The touch listener pushes the spring to 1
     * on down and back to 0 on up or cancel, which drives the spring listener attached to this
     * icon in the holder's constructor.
     */
    public static void initLikeImageView(final ImageView imageView_like, FeedListFragment.Listener listener, Spring scaleSpring, FeedListItem feedListItem, int position) {
        if(feedListItem.isLike) {
            imageView_like.setImageResource(R.drawable.ic_favorite_on);
        } else {
            imageView_like.setImageResource(R.drawable.ic_favorite);
        }

        // Each bind replaces the previous touch listener, so the captured item, spring and
        // position come from the latest bind.
        imageView_like.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scaleSpring.setEndValue(1.0f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scaleSpring.setEndValue(0.0f);
                    break;
                case MotionEvent.ACTION_UP:
                    scaleSpring.setEndValue(0.0f);
                    // Sends the toggled state from the item as bound. isLike is not changed here,
                    // so a repeated tap before the data is rebound sends the same value again. A
                    // release outside the icon sends nothing.
                    if(event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0 && event.getY() < v.getHeight()) {
                        listener.onClickLikes(feedListItem.feedAbleType, feedListItem.id, !feedListItem.isLike, position);
                    }

                    break;
                default:
                    break;
            }

            // Returning true consumes the whole gesture from ACTION_DOWN on. A touch that starts
            // on the icon therefore never reaches the row's click listener, and no click event
            // fires on the icon itself.
            return true;
        });
    }
}
