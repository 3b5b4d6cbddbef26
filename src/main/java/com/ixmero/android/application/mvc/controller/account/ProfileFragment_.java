/*
 * Supplies ProfileFragment's injected collaborators, inflates fragment_profile, binds its click
 * handlers and home menu item, and fixes the thread for two methods. onCreate registers the
 * fragment on its own view-change notifier while that notifier is the current one. onViewCreated
 * fires it, which binds the picture, complete and invitation clicks and then calls initAfterViews.
 * contentView_ holds the inflated root for view lookups between onCreateView and onDestroyView.
 * doChangingProfileImage is posted to the UI thread and setImageToView to a background thread,
 * whoever calls them.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.mvc.dataservice.account.ProfileFragmentDataService_;
import com.ixmero.android.application.mvc.helper.account.event.InvalidFriendInvitationCodeEvent;
import com.ixmero.android.application.mvc.view.account.ProfileFragmentView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragment_
    extends ProfileFragment
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView. It is null before inflation and after onDestroyView, and then
     * internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current, so the registerOnViewChangedListener call in init_ lands on
        // it; the old one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass registers on the bus and returns null, so fragment_profile is inflated
        // here. attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass has unregistered from the bus, so later lookups cannot
        // reach the destroyed view.
        contentView_ = null;
    }

    /**
     * Runs from onCreate, when getActivity() is set; each collaborator takes the activity as its
     * context.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MA = MA_.getInstance_(getActivity());
        view = ProfileFragmentView_.getInstance_(getActivity());
        softKeyController = SoftKeyController_.getInstance_(getActivity());
        dataService = ProfileFragmentDataService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires on every view creation, so a view recreated after onDestroyView gets its handlers
        // again and reruns initAfterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Views missing from the layout are skipped; initAfterViews runs after the bindings in any
     * case.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_imageView_profile = hasViews.internalFindViewById(R.id.imageView_profile);
        View view_button_completeRegister = hasViews.internalFindViewById(R.id.button_completeRegister);
        View view_frameLayout_friendInvitation = hasViews.internalFindViewById(R.id.frameLayout_friendInvitation);
        if (view_imageView_profile!= null) {
            view_imageView_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.changeProfileImage();
                }
            });
        }
        if (view_button_completeRegister!= null) {
            view_button_completeRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.completeRegister();
                }
            });
        }
        if (view_frameLayout_friendInvitation!= null) {
            view_frameLayout_friendInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.friendInvitation();
                }
            });
        }
        initAfterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home item goes to onBackPressed, which forwards to the activity if one is attached;
        // other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    void doChangingProfileImage() {
        // Posted to the UI thread with no delay, so the picker is shown from the main thread even
        // when this is called from another thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ProfileFragment_.super.doChangingProfileImage();
            }

        }, 0L);
    }

    @Override
    void setImageToView(final String imageName) {
        // Keeps the synchronous file load in setImageToView off the calling thread; any Throwable
        // goes to the default uncaught-exception handler.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProfileFragment_.super.setImageToView(imageName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    @Subscribe
    public void onInvalidFriendInvitationCodeEvent(final InvalidFriendInvitationCodeEvent event) {
        super.onInvalidFriendInvitationCodeEvent(event);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProfileFragment> {


        @Override
        public ProfileFragment build() {
            // Applies the arguments collected by the builder before returning the instance.
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
