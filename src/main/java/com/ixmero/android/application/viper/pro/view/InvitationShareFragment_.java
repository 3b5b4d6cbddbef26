/*
 * Generated fragment that wires InvitationShareFragment at runtime. onCreate registers it as a
 * view-change listener and creates its controller, and onCreateView inflates
 * fragment_share_invitation. onViewCreated then fires the notifier, which calls onViewChanged to
 * attach click listeners to the five image views. Instances should come from builder(), which
 * returns this subclass so the injection takes place.
 */
package com.ixmero.android.application.viper.pro.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitationShareFragment_
        extends InvitationShareFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so viewController exists when the base class's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; onViewChanged's null checks
        // also cover views missing from the layout.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null by default, so the layout is normally inflated here;
        // attachToRoot is false because the fragment manager adds the view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_share_invitation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view so findViewById returns null until the next onCreateView.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is set by now because onAttach runs before onCreate; a new controller is
        // made on each onCreate.
        viewController = InvitationShareFragmentController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged(this), which looks views up through findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, InvitationShareFragment> {

        @Override
        public InvitationShareFragment build() {
            // Builds the subclass, not InvitationShareFragment, and passes the arguments collected
            // by FragmentBuilder.
            InvitationShareFragment_ fragment_ = new InvitationShareFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view that exists gets a listener calling the matching handler; a missing id is
        // skipped rather than failing.
        View view_imageView_invitation_band = hasViews.findViewById(R.id.imageView_invitation_band);
        View view_imageView_invitation_more = hasViews.findViewById(R.id.imageView_invitation_more);
        View view_imageView_invitation_kakaotalk = hasViews.findViewById(R.id.imageView_invitation_kakaotalk);
        View view_imageView_invitation_email = hasViews.findViewById(R.id.imageView_invitation_email);
        View view_imageView_invitation_sms = hasViews.findViewById(R.id.imageView_invitation_sms);
        if (view_imageView_invitation_band != null) {
            view_imageView_invitation_band.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView_invitation_band();
                }
            });
        }
        if (view_imageView_invitation_more != null) {
            view_imageView_invitation_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView_invitation_more();
                }
            });
        }
        if (view_imageView_invitation_kakaotalk != null) {
            view_imageView_invitation_kakaotalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView_invitation_kakaotalk();
                }
            });
        }
        if (view_imageView_invitation_email != null) {
            view_imageView_invitation_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView_invitation_email();
                }
            });
        }
        if (view_imageView_invitation_sms != null) {
            view_imageView_invitation_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageView_invitation_sms();
                }
            });
        }
    }
}
