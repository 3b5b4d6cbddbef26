/*
 * Recycler row showing one group member: photo, name with a medal for the top three scores, a
 * studying badge, studied time, achievement percentage and state text. The constructor inflates
 * the layout, binds the views and resets them to empty defaults. refreshView then maps a Data
 * record onto them, using a default for each null field. While the member is studying and a start
 * timestamp is known, the Chronometer runs and its tick listener redraws the total as stored
 * seconds plus the time since that timestamp. Tapping the row opens WallOfUserActivity for the
 * member.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.mvp.group.feed.view.WallOfUserActivity;
import com.ixmero.android.application.util.ImageDownloaderFromCdnKt;

public class GroupMemberStateItem extends RecyclerItemView<GroupMemberStateItem.Data> {

    /**
     * Boxed fields may be null and refreshView shows a default for each; scroe and the two
     * primitive flags always hold a value.
     */
    public static class Data extends ItemData {
        public Integer achievementRate;
        public Long doneseconds;
        public Boolean onstudying;
        public Long timeStamp;
        public String name;
        public String profileImage;
        public Long userId;
        public String state;
        public int scroe;
        public boolean isGuest;
        public boolean isPreStudymate;
        public Boolean isEnabled;
    }

    private LinearLayout rootView;
    private ImageView imageView_profile;
    private ImageView imageView_stateBadge;
    private RequestManager requestManager;
    private TextView textView_achievementRate;
    private TextView textView_friendName;
    private TextView textView_friendState;
    private Chronometer chronometer_doneSeconds;

    public GroupMemberStateItem(final Context p_context, final ViewGroup p_root, RequestManager requestManager) {
        super(p_context, p_root, R.layout.view_group_memberstate);
        this.requestManager = requestManager;
        bindViews();
    }

    private void bindViews() {
        this.imageView_profile = (ImageView) findViewById(R.id.imageView_profile);
        imageView_stateBadge = (ImageView) findViewById(R.id.imageView_stateBadge);
        textView_friendName = (TextView) findViewById(R.id.textView_friendName);
        textView_friendState = (TextView) findViewById(R.id.textView_friendState);
        chronometer_doneSeconds = (Chronometer) findViewById(R.id.chronometer_doneSecond);
        textView_achievementRate = (TextView) findViewById(R.id.textView_achievementRate);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        initAfterViews();
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5. Hours are not
     * wrapped, so 90000 gives 25 hours.
     */
    private String getStringHMFormatted(long p_seconds) {
        final long second = p_seconds % 60;
        final long minutes = (p_seconds / 60) % 60;
        final long hour = p_seconds / 3600;

        return getContext().getString(R.string.format_hour_minute_second_colon, hour, minutes, second);
    }

    private String getStringPercentFormatted(int p_percent) {
        // 75 gives "75%"; the doubled percent sign is a literal percent.
        return String.format("%d%%", p_percent);
    }

    /**
     * Puts every field view in its empty state before any data is bound.
     */
    private void initAfterViews() {
        setStudyingOn(false);
        setFriendName("");
        setDoneSeconds(0);
        setAchievementRate(0);
        setFriendState("");
    }

    private void setDoneSeconds(long p_seconds) {
        chronometer_doneSeconds.setText(getStringHMFormatted(p_seconds));
    }

    private void setFriendName(String p_friendName) {
        textView_friendName.setText(p_friendName);
    }

    /**
     * Empty or null state clears the text.
     */
    private void setFriendState(String state) {
        if (state == null || state.isEmpty()) {
            textView_friendState.setText("");
            return;
        }
        // A non-empty state is shown after a bullet separator, so "away" becomes " • away".
        textView_friendState.setText(" • " + state);
    }

    private void setRank(int score) {
        // Scores 1 to 3 put the matching medal after the name; any other score, including 0,
        // clears it.
        if (1 == score) {
            setTextBounderImage(R.drawable.ic_group_medal_1);
        } else if (2 == score) {
            setTextBounderImage(R.drawable.ic_group_medal_2);
        } else if (3 == score) {
            setTextBounderImage(R.drawable.ic_group_medal_3);
        } else {
            setTextBounderImage(0);
        }
    }

    /**
     * A null value is treated as enabled.
     */
    private void setRootViewBackgroundColor(Boolean isEnabled) {
        if (Boolean.FALSE.equals(isEnabled)) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorf3f3f3));
        }else{
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), com.ixnovik.framework.R.color.white));
        }
    }

    private void setStudyingOn(boolean p_onstudying) {
        if (p_onstudying) {
            imageView_stateBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space so the row does not shift when studying toggles.
            imageView_stateBadge.setVisibility(View.INVISIBLE);
        }
    }

    private void setTextBounderImage(int resourceId) {
        // The drawable goes at the right of the name; id 0 removes it.
        textView_friendName.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    public void setAchievementRate(int p_achievementRate) {
        textView_achievementRate.setText(getStringPercentFormatted(p_achievementRate));
    }

    public void setProfileImage(String p_url) {
        ImageDownloaderFromCdnKt.setImage(p_url, imageView_profile, R.drawable.ic_default_profile, true);
    }

    @Override
    protected void refreshView(Data data) {
        // Replaced on every bind, so a recycled row never ticks with an earlier member's data.
        // Each tick overwrites the Chronometer's own text: with doneseconds 600 and a base 90 s
        // behind getNowInMillis it shows 690 s, and a base ahead of now clamps the extra to 0.
        chronometer_doneSeconds.setOnChronometerTickListener(c -> {
            long elapsedRealtimeMillis = CommonKt.getNowInMillis() - c.getBase();
            long seconds = Math.max(elapsedRealtimeMillis / 1000L, 0L);
            setDoneSeconds(data.doneseconds + seconds);
        });
        setProfileImage(data.profileImage);
        if (data.onstudying != null) {
            setStudyingOn(data.onstudying);
        } else {
            setStudyingOn(false);
        }
        if (data.name != null) {
            setFriendName(data.name);
        } else {
            setFriendName("");
        }
        // Every path that does not start the Chronometer stops it, so a recycled row that was
        // running shows a fixed value.
        if (data.doneseconds != null) {
            if (data.onstudying != null && data.onstudying) {
                if (data.timeStamp != null) {
                    // timeStamp is in seconds; the base is kept in milliseconds, the unit the tick
                    // listener subtracts it in.
                    chronometer_doneSeconds.setBase(data.timeStamp * 1000L);
                    chronometer_doneSeconds.start();
                } else {
                    // Studying without a start time shows only the stored seconds.
                    chronometer_doneSeconds.stop();
                    setDoneSeconds(data.doneseconds);
                }
            } else {
                chronometer_doneSeconds.stop();
                setDoneSeconds(data.doneseconds);
            }
        } else {
            chronometer_doneSeconds.stop();
            setDoneSeconds(0);
        }
        if (data.achievementRate != null) {
            setAchievementRate(data.achievementRate);
        } else {
            setAchievementRate(0);
        }
        if (data.state != null) {
            setFriendState(data.state);
        } else {
            setFriendState("");
        }
        setRank(data.scroe);
        setRootViewBackgroundColor(data.isEnabled);

        getItemView().setOnClickListener(view -> {
            final Intent intent = new Intent(view.getContext(), WallOfUserActivity.class);
            // Because userId is a boxed Long, Java picks the Serializable overload of putExtra, so
            // the extra is stored as a Long object and a null id passes through instead of being
            // unboxed.
            intent.putExtra("userId", data.userId);

            view.getContext().startActivity(intent);
        });
    }
}
