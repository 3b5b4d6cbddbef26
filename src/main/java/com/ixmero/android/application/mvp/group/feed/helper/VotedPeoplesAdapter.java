/*
 * Lists the avatars of voted users in a RecyclerView capped at seven positions. When the list
 * reaches seven or more, the seventh position becomes a "•••" footer instead of a user. Each
 * avatar comes from ImageFetcher and is drawn by Glide as a centre-cropped circle, or as the
 * default profile drawable when the user has no image. Tapping an avatar opens ManagerWallActivity
 * or WallOfUserActivity depending on isManager, passing the user's id. VotedUser instances are
 * assembled with the nested Builder, and setDatas swaps the list without notifying the adapter.
 */
package com.ixmero.android.application.mvp.group.feed.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.group.feed.view.ManagerWallActivity;
import com.ixmero.android.application.mvp.group.feed.view.WallOfUserActivity;
import com.ixmero.android.application.util.GlideCropCircleTransformation;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VotedPeoplesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_FOOTER = 2;
    /**
     * Caps the total positions, footer included, so at most six users are visible once the footer
     * appears.
     */
    private static final int LIMIT_COUNT = 7;
    List<VotedUser> datas = new ArrayList<>();
    private final Context context;
    public VotedPeoplesAdapter(Context context) {
        this.context = context;
    }

    public static class VotedUser {
        public long id;
        public String userName;
        public String profileImage;
        public boolean isManager = false;

        public static class Builder {
            /**
             * Every setter writes into this single instance and build() returns it as is, so calls
             * made after build() still change the returned user.
             */
            VotedUser like = new VotedUser();

            public Builder id(long id) {
                like.id = id;
                return this;
            }

            public Builder profileImage(String profileImage) {
                like.profileImage = profileImage;
                return this;
            }

            public Builder userName(String userName) {
                like.userName = userName;
                return this;
            }

            /**
             * A null Boolean is treated as false, so an absent manager flag opens the ordinary
             * user wall.
             */
            public Builder isManager(Boolean isManager) {
                if (isManager != null) {
                    like.isManager = isManager;
                } else {
                    like.isManager = false;
                }
                return this;
            }

            public VotedUser build(){
                return like;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEWTYPE_ITEM == viewType) {
            return new ItemView(
                    LayoutInflater.from(context).inflate(R.layout.view_feed_detail_likes_people_recyclerview_item, parent, false));
        }else if (VIEWTYPE_FOOTER == viewType) {
            return new FooterView(
                    LayoutInflater.from(context).inflate(R.layout.view_feed_detail_likes_people_recyclerview_footer, parent, false));
        }
        // getItemViewType only returns the two types above, so this branch is not reached by this
        // adapter's own positions.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder is at most one of these two types, so at most one bind runs.
        if (holder instanceof ItemView) ((ItemView) holder).bind(datas.get(position));
        if (holder instanceof FooterView) ((FooterView) holder).bind();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 6 is the footer. With 10 users, positions 0 to 5 show users and 6 shows "•••".
        // With exactly 7 users, the seventh is also replaced by the footer. With 6 users, the
        // count stays below 7, so no footer appears.
        return position == LIMIT_COUNT - 1 ? VIEWTYPE_FOOTER : VIEWTYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: 4 users give 4 positions, while 12 users give 7 positions.
        return datas.size() < LIMIT_COUNT ? datas.size() : LIMIT_COUNT;
    }

    private static class ItemView extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(final VotedUser votedUser) {
            // TextUtils.isEmpty treats both null and "" as having no image.
            if (!TextUtils.isEmpty(votedUser.profileImage)) {
                // The image arrives through a callback, so the avatar is drawn only after
                // ImageFetcher hands over the local file.
                ImageFetcher.getInstance(imageView.getContext()).fetchImage(votedUser.profileImage, new ImageFetcher.OnImageFetchedListener<File>() {
                    @Override
                    public void onImageDownloaded(File key) {
                        // Any RuntimeException from the Glide load is caught and ignored, which
                        // leaves the image view as it was.
                        try {
                            Glide.with(imageView.getContext())
                                    .load(key)
                                    .asBitmap()
                                    .centerCrop()
                                    .transform(new GlideCropCircleTransformation(imageView.getContext()))
                                    .into(imageView);
                        } catch (RuntimeException e) {
                        }
                    }
                });
            }else {
                // Uses the same circle transformation as the downloaded path, so default and real
                // avatars look alike.
                Glide.with(imageView.getContext())
                        .load(R.drawable.ic_default_profile)
                        .asBitmap()
                        .centerCrop()
                        .transform(new GlideCropCircleTransformation(imageView.getContext()))
                        .into(imageView);
            }
            // The listener is replaced on every bind, so a recycled view opens the wall of the
            // user it is currently showing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Manager and user walls take the same id under different extra keys,
                    // "managerId" and "userId".
                    if (votedUser.isManager) {
                        v.getContext().startActivity(
                                new Intent(v.getContext(), ManagerWallActivity.class)
                                        .putExtra("managerId", votedUser.id)
                        );
                    }else {
                        v.getContext().startActivity(
                                new Intent(v.getContext(), WallOfUserActivity.class)
                                        .putExtra("userId", votedUser.id)
                        );
                    }
                }
            });
        }
    }

    private static class FooterView extends RecyclerView.ViewHolder {
        TextView textView_content;

        public FooterView(View itemView) {
            super(itemView);
            textView_content = itemView.findViewById(R.id.textView_content);
        }

        public void bind() {
            // The footer always shows the same fixed text and never shows how many users are
            // hidden.
            textView_content.setText("•••");
        }
    }

    public void setDatas(List<VotedUser> datas) {
        // Keeps the caller's list itself; the caller must refresh the adapter after calling this.
        this.datas = datas;
    }
}
