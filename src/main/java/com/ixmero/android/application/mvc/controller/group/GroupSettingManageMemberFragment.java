/*
 * Shows a group's memberships as a list with the group master moved to the top. When the viewer's
 * role is master it also shows an invite header row, and other members' rows turn into ban
 * actions. The caller supplies the memberships through setMembershipList and the role and group id
 * as fragment arguments; onAfterExtras sorts the list and initRecyclerView hands it to the
 * adapter. Otto events for membership changes or group refreshes reload the group from Realm,
 * rebuild and re-sort the list, and rebind the adapter. Clicks go back to the host activity
 * through Listener.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.entity.realm.model.group.Role;
import com.ixmero.android.application.event.GroupMemberShipChangeEvent;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.util.GlideCropCircleTransformation;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_group_setting_manage_member)
public class GroupSettingManageMemberFragment extends Fragment {

    /**
     * Returns the generated builder that fills the role and groupId arguments; the memberships
     * must be set on the built fragment with setMembershipList before its views are created, since
     * the adapter reads the list's size.
     */
    public static GroupSettingManageMemberFragment_.FragmentBuilder_ builder(){
        return GroupSettingManageMemberFragment_.builder();
    }

    // Set through setMembershipList: a Realm Membership can't go into the arguments bundle.
    List<Membership> membershipList;

    // A Role; typed Serializable because the annotation processor runs before the Kotlin Role exists.
    @FragmentArg
    java.io.Serializable role;

    @FragmentArg
    long groupId;

    @ViewById
    RecyclerView recyclerView;

    RecyclerAdapter adapter;

    /**
     * True only when role is master; every ItemView bind reads it to choose the label, the colour
     * and whether a click expels.
     */
    boolean managing = false;

    /**
     * Opened in onAfterExtras and closed in onDestroy; both event handlers query groups through
     * this instance.
     */
    Realm ixmero;

    @Bean
    Toaster toaster;

    @AfterViews
    void initAfterViews(){
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        initTitle(R.string.label_group_setting_mm);
        // Registering here lets the @Subscribe handlers below receive events; the matching
        // unregister is in onDestroy.
        OttoUtil.getInstance().register(this);
    }

    /**
     * Runs after injection and before initAfterViews, so the master is already first when
     * initRecyclerView passes the list to the adapter. The null check covers a fragment built
     * without setMembershipList.
     */
    @AfterInject
    void onAfterExtras() {
        ixmero = IxmeroRealm.get().ixmero();
        if (membershipList != null) {
            sortByRole(membershipList);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        OttoUtil.getInstance().unregister(this);
        // The bus is unregistered on the line before, so no handler can query this Realm after it
        // closes.
        ixmero.close();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // role arrives as a Serializable argument, and equals compares it against the Role.master
        // constant; the same result decides both managing and whether the header row is shown.
        managing = role.equals(Role.master);

        adapter = new RecyclerAdapter(getActivity(), role.equals(Role.master));
        // The adapter keeps this same list object rather than a copy.
        adapter.setDatas(membershipList);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onGroupMemberShipChangeEvent(GroupMemberShipChangeEvent event) {
        // A second Realm is opened only for copyFromRealm, which turns the found group into plain
        // objects so the memberships stay readable after this Realm closes at the end.
        Realm realm = IxmeroRealm.get().ixmero();
        // The field is replaced before the lookup, so if no group has serverId equal to
        // event.groupId the field ends up empty while the adapter keeps showing its previous list.
        membershipList = new ArrayList<>();
        Group found = ixmero.where(Group.class).equalTo("serverId", event.groupId).findFirst();
        Group group = found != null ? realm.copyFromRealm(found) : null;
        if (group != null) {
            membershipList.addAll(group.getMemberships());
            sortByRole(membershipList);
            adapter.setDatas(membershipList);
            adapter.notifyDataSetChanged();
        }
        realm.close();
    }

    @Subscribe
    public void onGroupStateRefresh(GroupStateRefreshEvent event) {
        // Same reload as onGroupMemberShipChangeEvent, triggered by a group state refresh instead
        // of a membership change.
        Realm realm = IxmeroRealm.get().ixmero();
        membershipList = new ArrayList<>();
        Group found = ixmero.where(Group.class).equalTo("serverId", event.groupId).findFirst();
        Group group = found != null ? realm.copyFromRealm(found) : null;
        if(group != null) {
            membershipList.addAll(group.getMemberships());
            sortByRole(membershipList);
            adapter.setDatas(membershipList);
            adapter.notifyDataSetChanged();
        }
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Implemented by the host activity: item role clicks call onExpelMember, and the header row
     * calls goGroupInviteActivity.
     */
    public interface Listener{
        void onExpelMember(Membership member);
        void goGroupInviteActivity();
    }

    /**
     * The title is only set when the host is a BaseActivity with a support action bar; otherwise
     * nothing happens.
     */
    private void initTitle(int titleResId) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity.getSupportActionBar() != null)
                baseActivity.getSupportActionBar().setTitle(titleResId);
        }
    }

    /**
     * Copies the entries into a new ArrayList so sorting and later reloads do not reorder the
     * caller's list; the Membership objects themselves are shared. Returns this so it can be
     * chained after the builder's build().
     */
    public GroupSettingManageMemberFragment setMembershipList(List<Membership> membershipList) {
        this.membershipList = new ArrayList<Membership>();
        this.membershipList.addAll(membershipList);
        return this;
    }

    /**
     * Row 0 is the invite header when isShowHeader is true, and every other row maps to datas
     * shifted by one. With 3 members and a header there are 4 rows, and row 2 binds datas.get(1).
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final static int VIEWTYPE_HEADER = 0;
        private final static int VIEWTYPE_ITEM = 1;
        List<Membership> datas = new ArrayList<>();
        private final Context context;
        boolean isShowHeader;

        public RecyclerAdapter(Context context, boolean isShowHeader) {
            this.context = context;
            this.isShowHeader = isShowHeader;
        }

        private void setDatas(List<Membership> datas) {
            this.datas = datas;
        }

        @Override
        public int getItemCount() {
            return datas.size() + (isShowHeader ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 && isShowHeader) {
                return VIEWTYPE_HEADER;
            } else {
                return VIEWTYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header holders are not ItemView, so they get no per-position binding; their content
            // is set once in the HeaderView constructor.
            if (holder instanceof ItemView) {
                ((ItemView) holder).bind(datas.get(position - (isShowHeader ? 1 : 0)), managing);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (VIEWTYPE_ITEM == viewType) {
                return new ItemView(LayoutInflater.from(context).inflate(R.layout.view_groupmanagemebmer_recyclerview_item, parent, false));
            } else if (viewType == VIEWTYPE_HEADER) {
                // The header reuses the member item layout and fills its imageView and name with
                // the invite icon and text.
                return new HeaderView(LayoutInflater.from(context).inflate(R.layout.view_groupmanagemebmer_recyclerview_item, parent, false));
            }
            return null;
        }
    }


    private class ItemView extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView role;
        /**
         * Profile image key last bound to this holder, or null; async download callbacks compare
         * against it.
         */
        String boundImage;

        public ItemView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            name = (TextView) itemView.findViewById(R.id.name);
            role = (TextView) itemView.findViewById(R.id.role);
        }

        public void bind(final Membership data, final boolean managing) {
            boundImage = data.isValid() ? data.getProfileImage() : null;
            // Clearing any pending Glide load and resetting to the default picture stops a
            // recycled row from briefly showing the previous member's photo.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_profile);
            if (data.isValid() && !TextUtils.isEmpty(data.getProfileImage())) {
                final String image = data.getProfileImage();
                ImageFetcher.getInstance(imageView.getContext()).fetchImage(image, new ImageFetcher.OnImageFetchedListener<File>() {
                    @Override
                    public void onImageDownloaded(File data) {
                        // If the holder was rebound to another member while this download ran,
                        // boundImage has changed and the result is dropped. For example, a holder
                        // bound to image a and then b ignores a's later callback.
                        if (!image.equals(boundImage)) {
                            return;
                        }
                        // Any exception from starting the Glide load is dropped, leaving the
                        // default profile picture in place.
                        try {
                            Glide.with(imageView.getContext()).load(data).asBitmap().centerCrop().placeholder(R.drawable.ic_default_profile)
                                    .error(R.drawable.ic_default_profile).transform(new GlideCropCircleTransformation(imageView.getContext()))
                                    .animate(R.anim.fade_in).into(imageView);
                        } catch (Exception e) {
                        }
                    }
                });
            }
            name.setText(data.getName());
            // Role.valueOf needs the stored role string to match a Role constant name. The master
            // always reads as group leader; other members show the ban label when managing, else
            // the member label.
            role.setText(Role.valueOf(data.getRole()) == Role.master ? getString(R.string.label_group_leader) : getString(managing ? R.string.label_user_ban : R.string.label_member));
            // Grey for the master row or when not managing, and the other colour for rows that act
            // as ban buttons.
            role.setTextColor(Color.parseColor(Role.valueOf(data.getRole()) == Role.master || !managing ? "#aeaeae" : "#fe887c"));
            role.setOnClickListener(view -> {
                // The click re-checks the membership is still valid, the viewer is managing and
                // the row is not the master before asking the activity to expel.
                if (data.isValid() && managing && !data.getRole().equals(Role.master.name())) {
                    ((Listener) getActivity()).onExpelMember(data);
                }
            });
        }
    }

    private class HeaderView extends RecyclerView.ViewHolder {
        public HeaderView(View itemView) {
            super(itemView);
            Glide.with(itemView.getContext()).load(R.drawable.ic_group_member_add).into((ImageView) itemView.findViewById(R.id.imageView));
            itemView.setOnClickListener(view -> {
                if (getActivity() instanceof Listener) {
                    ((Listener) getActivity()).goGroupInviteActivity();
                }
            });
            ((TextView) itemView.findViewById(R.id.name)).setText(R.string.message_invite_new_member);
        }
    }

    /**
     * Only the first master found is moved; the rest keep their order. For example, [A member, B
     * master, C member] becomes [B, A, C]. An empty list or one with no master is left unchanged.
     */
    private void sortByRole(List<Membership> memberships) {
        // moves the first group master to the top of the list
        Membership master = null;

        for (Membership membership : memberships) {
            if (Role.valueOf(membership.getRole()) == Role.master) {
                master = membership;
                break;
            }
        }

        if (master != null) {
            memberships.remove(master);
            memberships.add(0, master);
        }
    }
}
