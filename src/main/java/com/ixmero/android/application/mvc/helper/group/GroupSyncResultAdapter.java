/*
 * Builds the rows of a RecyclerView: one header row when headerText is non-null, then one row per
 * member. Neither setter calls notify, so the caller must refresh the list after changing the data
 * or isBeforeLoading.
 */
package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ixmero.android.application.widget.GroupMemberStateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The group's member list: an optional header line, then one row per member's daily state.
 * Nothing shows while the group is still loading.
 */
public class GroupSyncResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types, so the header and member rows are recycled separately.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MEMBER = 1;

    /**
     * Public, so the owner sets it; while true the list reports zero rows.
     */
    public boolean isBeforeLoading = true;

    private Context context;
    private FragmentManager fragmentManager;
    private RequestManager requestManager;
    private String headerText;
    private List<GroupMemberStateItem.Data> memberStateList = new ArrayList<>();

    public GroupSyncResultAdapter(Context context, FragmentManager fragmentManager, RequestManager requestManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.requestManager = requestManager;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public List<GroupMemberStateItem.Data> getMemberStateList() {
        return memberStateList;
    }

    public void setMemberStateList(List<GroupMemberStateItem.Data> memberStateList) {
        this.memberStateList = memberStateList;
    }

    /**
     * 1 when a header is set, else 0; positions are offset by this amount.
     */
    private int headerCount() {
        return headerText == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_MEMBER;
    }

    @Override
    public int getItemCount() {
        // With a header and 3 members the count is 4; before loading it is 0 whatever the data
        // holds.
        return isBeforeLoading ? 0 : headerCount() + memberStateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is a plain full-width TextView, wrapped in an anonymous subclass because
            // RecyclerView.ViewHolder is abstract.
            TextView textView = new TextView(context);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {};
        }
        // The member row is its own ViewHolder, which the bind step relies on for its cast.
        return new GroupMemberStateItem(context, parent, requestManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Member rows shift back by the header: with a header, position 1 shows member 0.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TextView) holder.itemView).setText(headerText);
        } else {
            ((GroupMemberStateItem) holder).setData(memberStateList.get(position - headerCount()));
        }
    }
}
