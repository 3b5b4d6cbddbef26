/*
 * Wires up RegistrationFragment: it creates the collaborators before onCreate, inflates the
 * registration layout, binds the register button and maps one options item to onBackPressed. The
 * order is fixed. init_ runs in onCreate while this fragment's notifier is installed, onCreateView
 * stores the root view, and onViewCreated notifies listeners so that onViewChanged can find the
 * button through internalFindViewById. RegistrationFragment.builder() returns FragmentBuilder_, so
 * the pager always holds this subclass.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.mvc.dataservice.account.RegistrationFragmentDataService_;
import com.ixmero.android.application.mvc.helper.account.event.AlreadyExistEmailEvent;
import com.ixmero.android.application.mvc.view.account.RegistrationFragmentView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Facebook_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationFragment_
        extends RegistrationFragment
        implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Installs this fragment's notifier so that registerOnViewChangedListener in init_
        // attaches to it, then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView, so onViewChanged skips the
        // binding in those cases.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent registers on the bus and returns null, so the layout is always inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_registration, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so later lookups return null rather than reaching the destroyed
        // view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The collaborators are assigned before initAfterInject, which needs view to be set before
        // it can attach the listener.
        globalPrefs = new GlobalPrefs_(getActivity());

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        view = RegistrationFragmentView_.getInstance_(getActivity());
        dataService = RegistrationFragmentDataService_.getInstance_(getActivity());
        facebook = Facebook_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        MA = MA_.getInstance_(getActivity());
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Only the register button is bound; if the layout has no such id, nothing is attached.
        View view_button_register = hasViews.internalFindViewById(R.id.button_register);
        if (view_button_register != null) {
            view_button_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegistrationFragment_.this.register();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The matched id calls onBackPressed, which forwards to the activity, and reports the item
        // as handled; any other item goes to super.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case 16908332: {
                onBackPressed();
                break;
            }
            default: {
                returnValue = super.onOptionsItemSelected(item);
                break;
            }
        }
        return returnValue;
    }

    @Subscribe
    @Override
    public void onAlreadyExistEmailEvent(AlreadyExistEmailEvent event) {
        // Declared again with @Subscribe on this class, so the bus finds the handler on the
        // runtime type; it only delegates.
        super.onAlreadyExistEmailEvent(event);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder <FragmentBuilder_, RegistrationFragment> {

        @Override
        public RegistrationFragment build() {
            // Builds the subclass, so all the wiring above applies, and attaches any collected
            // arguments.
            RegistrationFragment_ fragment_ = new RegistrationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
