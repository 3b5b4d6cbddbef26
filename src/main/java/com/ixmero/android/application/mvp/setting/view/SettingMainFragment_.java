/*
 * Subclass of SettingMainFragment that fills in its dependencies, view fields and click handlers.
 * onCreate makes the fragment's own OnViewChangedNotifier current while init_ injects the
 * presenter, event tracker and toaster, so the listener that init_ registers is bound to this
 * fragment. onCreateView keeps the base class's view or inflates the settings layout.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up each view by id,
 * attach click listeners and finally run onAfterViews. onDestroyView clears the content view and
 * every view field, and new instances come from builder().
 */
package com.ixmero.android.application.mvp.setting.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.setting.impl.SettingMainFragmentPresenterImpl_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingMainFragment_
    extends SettingMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and is fired from onViewCreated each time
     * a view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before creation and after onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;

    /**
     * Callers put arguments on the returned builder and call build() to get a configured
     * SettingMainFragment_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, as arranged in onCreate.
     * onAfterInject comes last so that it can use the presenter, eventTracker and toaster fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = SettingMainFragmentPresenterImpl_.getInstance_(getActivity());
        eventTracker = EventTracker_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        onAfterInject();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view this returns null instead of throwing, so lookups leave fields null and the
        // null checks in onViewChanged skip attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast to the caller's type; a view of another type fails with
        // ClassCastException at the assignment.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    void moveItemInPager() {
        // runs the base implementation on the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches SettingMainFragment's version; calling
                // moveItemInPager() here would re-enter this override and post again without end.
                SettingMainFragment_.super.moveItemInPager();
            }

        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during injection go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate so that the base onCreate already sees the
        // injected fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that components created later register with their own
        // notifier and not with this fragment's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class wins; otherwise the layout is inflated with
        // attachToRoot false because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_new_setting_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first so that the base teardown can still reach the views. Clearing the
        // fields afterward lets the old views be released and makes internalFindViewById return
        // null until the next onCreateView.
        super.onDestroyView();
        contentView_ = null;
        viewPager_banner = null;
        circlePageIndicator = null;
        settingItem_setting = null;
        settingItem_recommend = null;
        settingItem_account = null;
        settingItem_dDay = null;
        settingItem_caffe = null;
        settingItem_howToPremiumUse = null;
        settingItem_ixmeroLab = null;
        settingItem_instaGram = null;
        settingItem_help = null;
        view_pannel = null;
        settingItem_ixmeroInfo = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById and yields null when the id is absent from
        // the layout.
        viewPager_banner = hasViews.internalFindViewById(R.id.viewPager_banner);
        circlePageIndicator = hasViews.internalFindViewById(R.id.circlePageIndicator);
        settingItem_setting = hasViews.internalFindViewById(R.id.settingItem_setting);
        settingItem_recommend = hasViews.internalFindViewById(R.id.settingItem_recommend);
        settingItem_account = hasViews.internalFindViewById(R.id.settingItem_account);
        settingItem_dDay = hasViews.internalFindViewById(R.id.settingItem_dDay);
        settingItem_caffe = hasViews.internalFindViewById(R.id.settingItem_caffe);
        settingItem_howToPremiumUse = hasViews.internalFindViewById(R.id.settingItem_howToPremiumUse);
        settingItem_ixmeroLab = hasViews.internalFindViewById(R.id.settingItem_ixmeroLab);
        settingItem_instaGram = hasViews.internalFindViewById(R.id.settingItem_instaGram);
        settingItem_help = hasViews.internalFindViewById(R.id.settingItem_help);
        view_pannel = hasViews.internalFindViewById(R.id.view_pannel);
        settingItem_ixmeroInfo = hasViews.internalFindViewById(R.id.settingItem_ixmeroInfo);
        // Each item gets a listener only when found, and the listener forwards to the matching
        // handler on the base fragment.
        if (settingItem_setting!= null) {
            settingItem_setting.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickSetting();
                }

            });
        }
        if (settingItem_recommend!= null) {
            settingItem_recommend.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickRecommend();
                }

            });
        }
        if (settingItem_account!= null) {
            settingItem_account.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickAcount();
                }

            });
        }
        if (settingItem_dDay!= null) {
            settingItem_dDay.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickDday();
                }

            });
        }
        if (settingItem_caffe!= null) {
            settingItem_caffe.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickCaffe();
                }

            });
        }
        if (settingItem_howToPremiumUse!= null) {
            settingItem_howToPremiumUse.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickHowToPremiumUse();
                }

            });
        }
        if (settingItem_ixmeroLab!= null) {
            settingItem_ixmeroLab.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickIxmeroLab();
                }

            });
        }
        if (settingItem_instaGram!= null) {
            settingItem_instaGram.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickInstagram();
                }

            });
        }
        if (settingItem_help!= null) {
            settingItem_help.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickHelp();
                }

            });
        }
        if (settingItem_ixmeroInfo!= null) {
            settingItem_ixmeroInfo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMainFragment_.this.onClickIxmeroInfo();
                }

            });
        }
        // Runs only after every field and listener above is set, so onAfterViews can use them.
        onAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, calling onViewChanged with this fragment as the
        // HasViews source, so the lookups search contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Holds the argument bundle collected by FragmentBuilder and turns it into a fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SettingMainFragment_.FragmentBuilder_, SettingMainFragment>
    {


        @Override
        public SettingMainFragment build() {
            SettingMainFragment_ fragment_ = new SettingMainFragment_();
            // The arguments go on the fragment itself, so the framework keeps them when it
            // recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
