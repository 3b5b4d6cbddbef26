/*
 * A concrete CurtainView that inflates its layout, fills the fields CurtainView reads and hooks up
 * its click handlers. Construction runs init_, which swaps in this view's own notifier while it
 * registers itself and fetches the WindowManager and Fabric_ instance. init_ then restores the
 * previous notifier, so outer registrations are not affected. build next calls onFinishInflate,
 * which inflates the layout once and notifies. onViewChanged then binds the views and attaches
 * handlers that post the CurtainView events.
 */
package com.ixmero.android.application.mvc.view.curtain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurtainView_
    extends CurtainView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs again, for example when the framework
     * calls it after inflating from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CurtainView_(Context context) {
        super(context);
        init_();
    }

    public CurtainView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CurtainView build(Context context) {
        CurtainView_ instance = new CurtainView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated with this view as its root, so the layout's views become
            // children of this FrameLayout, which internalFindViewById then searches.
            inflate(getContext(), R.layout.view_curtain, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier must be installed first and the old one put back last.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        fabric = Fabric_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Same as build(Context), for construction with attributes.
     */
    public static CurtainView build(Context context, AttributeSet attrs) {
        CurtainView_ instance = new CurtainView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Lookups go through this view's own hierarchy, so fields bind only after inflation has
     * happened.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView_curtain_playPause = ((ImageView) hasViews.internalFindViewById(R.id.imageView_curtain_playPause));
        textView_curtain_currentTime = ((TextView) hasViews.internalFindViewById(R.id.textView_curtain_currentTime));
        textView_curtain_actionbar_title = ((TextView) hasViews.internalFindViewById(R.id.textView_curtain_actionbar_title));
        textView_curtain_doneTime = ((TextView) hasViews.internalFindViewById(R.id.textView_curtain_doneTime));
        textView_curtain_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_curtain_amount));
        imageView_background = ((ImageView) hasViews.internalFindViewById(R.id.imageView_background));
        View view_view_curtain_actionbar_save = hasViews.internalFindViewById(R.id.view_curtain_actionbar_save);
        View view_view_curtain_actionbar_backpressed = hasViews.internalFindViewById(R.id.view_curtain_actionbar_backpressed);
        // Each handler is attached only if its view exists in the layout; the save and back views
        // are looked up just for this and are not stored in fields.
        if (view_view_curtain_actionbar_save!= null) {
            view_view_curtain_actionbar_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSave();
                }

            });
        }
        if (imageView_curtain_playPause!= null) {
            imageView_curtain_playPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPlayOrPause();
                }

            });
        }
        if (view_view_curtain_actionbar_backpressed!= null) {
            view_view_curtain_actionbar_backpressed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackpressed();
                }

            });
        }
    }

}
