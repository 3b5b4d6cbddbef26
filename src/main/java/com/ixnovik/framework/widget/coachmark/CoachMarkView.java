/*
 * Shows a pulsing circle over an activity to hint where to tap or swipe, with an optional tooltip,
 * on a dimmed full-window layer. The nested Builder works out the circle's window position and its
 * animation from a target view, then wraps the circle in a new FrameLayout. start() adds that
 * layer to the activity's decor view and plays the animation in a loop. The loop ends when stop()
 * or cancel() clears the shared static running flag and removes the layer. Only one instance runs
 * at a time, tracked by the static fields.
 */
package com.ixnovik.framework.widget.coachmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnovik.framework.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import it.sephiroth.android.library.tooltip.TooltipManager;

/**
 * An ImageView drawing the circle drawable, built only through Builder since the constructor is
 * private; the static fields hold the one active instance so cancelIfRunning() can reach it from
 * anywhere.
 */
@SuppressWarnings("javadoc")
public class CoachMarkView extends ImageView {

    /**
     * Default padding in dp; the constructor converts it to pixels through PaddingDp.
     */
    public static final int DEFAULT_PADDING_X = 100;

    /**
     * Fixed id shared by showDescriptionTooltip(), cancel() and stop(), so removing this id always
     * targets the tooltip this class created.
     */
    private static final int TOOLTIP_ID = 1;

    /**
     * Set by start() and cleared by cancel() and stop(); restart() checks it, so clearing it ends
     * the replay loop after the current cycle.
     */
    private static boolean running = false;

    /**
     * The instance currently started, or null; lets the static cancelIfRunning() reach it without
     * a reference.
     */
    private static CoachMarkView coachMarkView;

    /**
     * Window x in pixels applied before each animation cycle; build() sets it to the target's
     * centre minus the diameter, but a horizontal swipe then overwrites it with the swipe's start
     * x.
     */
    private int xCoord = 0;

    /**
     * Window y in pixels; build() centres it on the target plus offsetY, and a vertical swipe then
     * overwrites it with the swipe's start y.
     */
    private int yCoord = 0;

    /**
     * Built once by Builder and restarted by each cycle of the loop set up in start().
     */
    private Animator animator;

    private Type type = Type.TAP;

    /**
     * In pixels; starts at the converted default from the constructor and is used directly in the
     * swipe coordinate math.
     */
    private int padding;

    /**
     * Pixel size from Builder.getDiameter(); also used to place the tooltip anchor.
     */
    private int diameter;

    private Activity activity;

    private String description;

    private int offsetY;

    /**
     * The dimming FrameLayout that holds this view; it is what gets added to and removed from the
     * decor view.
     */
    private View parentView;

    private View targetView;

    private boolean closeOnTouch = true;

    private TooltipManager.Gravity tooltipGravity = TooltipManager.Gravity.BOTTOM;

    private CoachMarkViewListener coachMarkViewListener;

    /**
     * A coach mark listener for notifying when the coach mark view has been
     * dismissed
     */
    public static interface CoachMarkViewListener {

        /**
         * Calls when the coach mark view has been dismissed
         */
        public void onCoachMarkDismissed();
    }

    /**
     * Various types of coach mark which can be created
     *
     */
    public enum Type {

        /**
         * Creates a swipe left coach mark
         */
        SWIPE_LEFT,

        /**
         * Creates a swipe right coach mark
         */
        SWIPE_RIGHT,

        /**
         * Creates a swipe down coach mark
         */
        SWIPE_DOWN,

        /**
         * Creates a swipe up coach mark
         */
        SWIPE_UP,

        /**
         * Creates a tap coach mark
         */
        TAP,

        /**
         * Creates a long tap coach mark
         */
        LONG_TAP
    }

    /**
     * Builder class for doing the construction of coach mark views by setting
     * up the coach mark for you
     *
     */
    public static class Builder {

        /**
         * The view under construction; every setter writes into it at once, so build() only has to
         * fill in position, animator and parent.
         */
        private CoachMarkView coachMarkView;

        private Activity activity;

        /**
         * Kept alongside the view's field; the coordinate math reads coachMarkView.padding
         * instead, which keeps the constructor's default until setPaddingToDP() is called.
         */
        private int padding = 0;

        private int offsetY = 0;

        private boolean closeOnTouch = true;

        private String description;

        private View targetView;

        private TooltipManager.Gravity tooltipGravity;

        private CoachMarkViewListener coachMarkViewListener;

        private Type type = Type.TAP;

        /**
         * Creating the view here lets each setter write straight into it before build().
         */
        public Builder(Activity activity) {
            this.activity = activity;
            this.coachMarkView = new CoachMarkView(activity);
            this.coachMarkView.activity = activity;
        }

        /**
         * Picks the animator for the type and, for swipes, the start and end pixel positions; TAP,
         * LONG_TAP and any other value share the fade-and-scale animator. Example for SWIPE_UP
         * with target top 200, height 400, diameter 65 and padding 50: from 400+200-65-50=485 up
         * to 200-65+50=185. For SWIPE_LEFT on a 1080-pixel-wide screen with the same padding, x
         * runs from 1080-50-65=965 to 50-65=-15.
         */
        private Animator getAnimator(CoachMarkView coachMarkView,
                View targetView, Type type) {
            Animator animator;
            switch (type) {
                case TAP:
                    animator = getTabAnimator(coachMarkView);
                    break;
                case LONG_TAP:
                    animator = getTabAnimator(coachMarkView);
                    break;
                case SWIPE_UP:
                    int targetY = getLocationInWindow(targetView)[1];
                    int fromY = targetView.getHeight() + targetY - getDiameter()
                            - coachMarkView.padding;
                    int toY = targetY - getDiameter() + coachMarkView.padding;
                    animator = getSwipeVerticalAnimator(coachMarkView, fromY, toY);
                    break;
                case SWIPE_DOWN:
                    targetY = getLocationInWindow(targetView)[1];
                    fromY = targetY - getDiameter()
                            + coachMarkView.padding;
                    toY = targetY + targetView.getHeight() - getDiameter()
                            - coachMarkView.padding;
                    animator = getSwipeVerticalAnimator(coachMarkView, fromY, toY);
                    break;
                case SWIPE_LEFT:
                    fromY = ScreenUtil.getWidthPixels(coachMarkView.getContext())
                            - coachMarkView.padding
                            - getDiameter();
                    toY = coachMarkView.padding - getDiameter();
                    animator = getSwipeHorizontalAnimator(coachMarkView, fromY,
                            toY);
                    break;
                case SWIPE_RIGHT:
                    fromY = coachMarkView.padding - getDiameter();
                    toY = ScreenUtil.getWidthPixels(coachMarkView.getContext())
                            - coachMarkView.padding
                            - getDiameter();
                    animator = getSwipeHorizontalAnimator(coachMarkView, fromY,
                            toY);
                    break;
                default:
                    animator = getTabAnimator(coachMarkView);
                    break;
            }
            return animator;
        }

        /**
         * 32.5 dp converted for this activity's density, truncated to whole pixels; e.g. at
         * density 2 it gives 65.
         */
        private int getDiameter() {
            return (int) ScreenUtil.dipToPixel(this.activity, 32.5);
        }

        /**
         * Position relative to the window, matching the coordinates of the dim layer that covers
         * the decor view.
         */
        private int[] getLocationInWindow(View view) {
            int[] coords = new int[2];
            view.getLocationInWindow(coords);
            return coords;
        }

        /**
         * Plays in sequence: a 300 ms overshooting fade-in with scale from 1.5 to 1, a 1000 ms
         * slide along x while alpha drops to 0.2, then a 100 ms fade to 0. It sets xCoord to the
         * start so each cycle begins where the slide begins; offsetY is not applied on this axis.
         */
        private Animator getSwipeHorizontalAnimator(CoachMarkView coachMarkView,
                int fromX, int toX) {
            coachMarkView.xCoord = fromX;
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "alpha", 0.0f, 1.0f);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "scaleX", 1.5f, 1.0f);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "scaleY", 1.5f, 1.0f);
            final AnimatorSet initAnimatorSet = new AnimatorSet();
            initAnimatorSet.setDuration(300);
            initAnimatorSet.playTogether(alphaAnimator, scaleXAnimator,
                    scaleYAnimator);
            initAnimatorSet.setInterpolator(new OvershootInterpolator());

            final ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(coachMarkView,
                    "translationX", fromX, toX);
            final ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(coachMarkView, "alpha", 1f,
                    0.2f);
            final AnimatorSet finalAnimatorSet = new AnimatorSet();
            finalAnimatorSet.setDuration(1000);
            finalAnimatorSet.playTogether(translateXAnimator, alphaAnimator2);
            finalAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            final ObjectAnimator cleanUpAnimator = ObjectAnimator.ofFloat(coachMarkView, "alpha",
                    0f);
            cleanUpAnimator.setDuration(100);

            AnimatorSet animatorSet;
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(initAnimatorSet, finalAnimatorSet,
                    cleanUpAnimator);
            return animatorSet;
        }

        /**
         * Same three phases as the horizontal version, on y. offsetY is added to both ends so the
         * swipe moves with the rest of the mark, and yCoord is set to the shifted start.
         */
        private Animator getSwipeVerticalAnimator(CoachMarkView coachMarkView,
                int fromY, int toY) {
            fromY += offsetY;
            coachMarkView.yCoord = fromY;

            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(coachMarkView, "alpha",
                    0.0f, 1.0f);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(coachMarkView, "scaleX",
                    1.5f, 1.0f);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(coachMarkView, "scaleY",
                    1.5f, 1.0f);
            final AnimatorSet initAnimatorSet = new AnimatorSet();
            initAnimatorSet.setDuration(300);
            initAnimatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
            initAnimatorSet.setInterpolator(new OvershootInterpolator());

            final ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(coachMarkView,
                    "translationY", fromY, toY + offsetY);
            final ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(coachMarkView, "alpha", 1f,
                    0.2f);
            final AnimatorSet finalAnimatorSet = new AnimatorSet();
            finalAnimatorSet.setDuration(1000);
            finalAnimatorSet.playTogether(translateYAnimator, alphaAnimator2);
            finalAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            final ObjectAnimator cleanUpAnimator = ObjectAnimator.ofFloat(coachMarkView, "alpha",
                    0f);
            cleanUpAnimator.setDuration(100);

            AnimatorSet animatorSet;
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(initAnimatorSet, finalAnimatorSet, cleanUpAnimator);
            return animatorSet;
        }

        /**
         * Tap types only get the 300 ms fade-in with scale from 1.5 to 1; the pulsing comes from
         * restart() fading it out and replaying it.
         */
        private Animator getTabAnimator(CoachMarkView coachMarkView) {
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "alpha", 0.0f, 1.0f);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "scaleX", 1.5f, 1.0f);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                    coachMarkView, "scaleY", 1.5f, 1.0f);
            final AnimatorSet initAnimatorSet = new AnimatorSet();
            initAnimatorSet.setDuration(300);
            initAnimatorSet.playTogether(alphaAnimator, scaleXAnimator,
                    scaleYAnimator);
            initAnimatorSet.setInterpolator(new OvershootInterpolator());
            return initAnimatorSet;
        }

        /**
         * Target's horizontal centre minus the diameter; e.g. left 100, width 200, diameter 65
         * gives 100+100-65=135.
         */
        private int getXCoord(View targetView, int diameter) {
            return getLocationInWindow(targetView)[0]
                    + targetView.getWidth() / 2 - diameter;
        }

        /**
         * Vertical counterpart of getXCoord(), also shifted by offsetY.
         */
        private int getYCoord(View targetView, int diameter) {
            return getLocationInWindow(targetView)[1]
                    + targetView.getHeight() / 2 - diameter + offsetY;
        }

        /**
         * Constructs the coach mark view
         * 
         * @return Coach mark view instance
         */
        public CoachMarkView build() {
            // With no target, or when setTargetView(int) found no view, the activity's content
            // view is used, so the mark centres on the whole content area.
            if (null == targetView) {
                targetView = activity.findViewById(android.R.id.content);
            }

            // Positions come from the target's current layout, so build() should run after layout;
            // before that, width and height read zero. getAnimator() must run after xCoord and
            // yCoord are set, because the swipe cases overwrite one of them.
            coachMarkView.diameter = getDiameter();
            coachMarkView.xCoord = getXCoord(targetView,
                    coachMarkView.diameter);
            coachMarkView.yCoord = getYCoord(targetView,
                    coachMarkView.diameter);
            coachMarkView.animator = getAnimator(this.coachMarkView, targetView,
                    type);

            final FrameLayout parentView = new FrameLayout(activity);
            // The new FrameLayout covers the whole window once added in start(), so the circle's x
            // and y act as window coordinates.
            parentView.addView(coachMarkView);
            // semi-transparent black dim behind the coach mark
            parentView.setBackgroundColor(0x80000000);
            coachMarkView.parentView = parentView;
            return coachMarkView;
        }

        /**
         * Constructs the coach mark view with a coach mark view listener
         * 
         * @param coachMarkViewListener
         * @return Coach mark view instance
         */
        public CoachMarkView build(CoachMarkViewListener coachMarkViewListener) {
            // The listener must be set before build() returns the view, since stop() reads it from
            // the view.
            setCoachMarkViewListener(coachMarkViewListener);
            return build();
        }

        /**
         * Sets if the coach mark should be dismissed when tapped
         * 
         * @param closeOnTouch
         * @return Builder instance
         */
        public Builder setCloseOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            this.coachMarkView.closeOnTouch = closeOnTouch;
            return this;
        }

        /**
         * Sets the coach mark view listener
         * 
         * @param coachMarkViewListener
         * @return Builder instance
         */
        public Builder setCoachMarkViewListener(CoachMarkViewListener coachMarkViewListener) {
            this.coachMarkViewListener = coachMarkViewListener;
            this.coachMarkView.coachMarkViewListener = coachMarkViewListener;
            return this;
        }

        /**
         * Sets a description for the coach mark view<br>
         * When setting a description for the coach mark view, a tooltip will
         * automatically be shown in addition to the coach mark
         * 
         * @param description
         * @return Builder instance
         * @see TooltipManager
         */
        public Builder setDescription(String description) {
            this.description = description;
            this.coachMarkView.description = description;
            return this;
        }

        /**
         * @param offsetY
         * @return Builder instance
         */
        public Builder setOffsetY(int offsetY) {
            // Pixels; read by build(), so it must be set before build() to take effect.
            this.offsetY = offsetY;
            this.coachMarkView.offsetY = offsetY;
            return this;
        }

        /**
         * @param offsetY
         *            DP
         * @return Builder instance
         */
        public Builder setOffsetYToDP(int offsetY) {
            // Converts dp to pixels, truncating, then stores through setOffsetY().
            return setOffsetY((int) ScreenUtil.dipToPixel(this.activity, offsetY));
        }

        /**
         * Sets a padding for the coach mark view, positions the view relative
         * to the circle radius
         * 
         * @param padding
         * @return Builder instance
         */
        public Builder setPaddingToDP(int padding) {
            // Stored as given, with no dp conversion, and used directly as pixels in the swipe
            // coordinate math; it replaces the constructor's default.
            this.padding = padding;
            this.coachMarkView.padding = padding;
            return this;
        }

        /**
         * @param targetViewId
         * @return Builder instance
         */
        public Builder setTargetView(int targetViewId) {
            // findViewById may return null, in which case build() falls back to the content view.
            return setTargetView(this.activity.findViewById(targetViewId));
        }

        /**
         * @param targetView
         * @return Builder instance
         */
        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            this.coachMarkView.targetView = targetView;
            return this;
        }

        /**
         * @param gravity
         * @return Builder instance
         */
        public Builder setTooltipGravity(TooltipManager.Gravity gravity) {
            this.tooltipGravity = gravity;
            this.coachMarkView.tooltipGravity = gravity;
            return this;
        }

        /**
         * @param type
         * @return Builder instance
         */
        public Builder setType(Type type) {
            this.type = type;
            this.coachMarkView.type = type;
            return this;
        }

    }

    /**
     * Cancels the coach mark if there is one showing on the screen
     */
    public static void cancelIfRunning() {
        // Does nothing when no mark is active, because cancel() and stop() both clear the static
        // field.
        if (coachMarkView != null) {
            coachMarkView.cancel();
        }
    }

    /**
     * @return New coach mark builder
     */
    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * @return True if the coach mark is animating, false if not
     */
    public static boolean isRunning() {
        return running;
    }

    /**
     * Full-size layout params make the dim layer cover the whole window above the activity's
     * content.
     */
    private void addViewToDecorView() {
        getDecorView().addView(parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_in);
        parentView.startAnimation(fadeInAnimation);
    }

    /**
     * Resetting x and y each cycle is needed because a swipe leaves the view at its end point and
     * restart() replays from here.
     */
    private void animateCoachMark() {
        ViewHelper.setX(this, xCoord);
        ViewHelper.setY(this, yCoord);
        setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Cancels the coach mark animations and removes the coach mark from the
     * origin parent view
     */
    public final void cancel() {
        // Removes the layer at once with no fade and without calling the listener. The animator
        // keeps no loop alive afterwards, because restart() does nothing once running is false.
        running = false;
        coachMarkView = null;
        TooltipManager.getInstance(activity).remove(TOOLTIP_ID);
        this.setVisibility(View.GONE);
        removeViewFromDecorView();
    }

    /**
     * Starts INVISIBLE so nothing shows until animateCoachMark() places the view and makes it
     * visible.
     */
    private CoachMarkView(Context context) {
        super(context);
        this.setImageResource(R.drawable.tootip_circle);
        this.setVisibility(View.INVISIBLE);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // PaddingDp is a compile-time constant, so it already holds 100 here even though it is
        // declared at the end of the class.
        padding = (int) ScreenUtil.dipToPixel(context, PaddingDp);
    }

    private ViewGroup getDecorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Starts the coach mark on top of the activity's decor view
     */
    public final void start() {
        // A second start() while any mark is running is ignored, since the flag is static and
        // shared by all instances.
        if (!running) {
            running = true;
            coachMarkView = this;
            addViewToDecorView();
            initTouchListener(closeOnTouch);
            // Each time the animator ends, restart() schedules the next cycle; this is what makes
            // the mark repeat.
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    restart();
                }
            });
            animateCoachMark();
            // Shown after the animation starts; with a null description no tooltip appears.
            showDescriptionTooltip(description);
        }
    }

    private void initTouchListener(boolean closeOnTouch) {
    }

    private void removeViewFromDecorView() {
        getDecorView().removeView(parentView);
    }

    /**
     * Fades to alpha 0 with the animator's default duration, waits 700 ms, then replays from the
     * stored position. Because it checks running first, stop() or cancel() ends the loop at the
     * next cycle boundary.
     */
    private void restart() {
        if (running) {
            final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 0.0f);
            alphaAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    CoachMarkView.this.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            animateCoachMark();
                        }
                    }, 700);
                }
            });
            alphaAnimation.start();
        }
    }

    /**
     * Stops the coach mark animation and removes it from origin parent view
     */
    public final void stop() {
        // Unlike cancel(), this fades out over 100 ms before removing the layer and then notifies
        // the listener. The static state is cleared first so restart() stops the loop at once.
        running = false;
        coachMarkView = null;
        TooltipManager.getInstance(activity).remove(TOOLTIP_ID);
        final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 0.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                CoachMarkView.this.setVisibility(View.GONE);
                removeViewFromDecorView();
                if (coachMarkViewListener != null) {
                    coachMarkViewListener.onCoachMarkDismissed();
                }
            }
        });
        alphaAnimation.start();
    }

    /**
     * The anchor x is xCoord plus the diameter, which is the target's centre for tap types. With
     * TOP gravity the anchor sits 1.4 diameters above yCoord, otherwise 1.75 below; e.g. diameter
     * 65 gives 91 above or 113 below. Closing the tooltip calls stop(), so dismissing it also
     * dismisses the mark.
     */
    private void showDescriptionTooltip(final String description) {
        if (description != null) {
            final Point tooltipAnchorPoint = new Point();
            tooltipAnchorPoint.x = xCoord + diameter;
            if (TooltipManager.Gravity.TOP == tooltipGravity) {
                tooltipAnchorPoint.y = yCoord - (int) (diameter * 1.4);
            } else {
                tooltipAnchorPoint.y = yCoord + (int) (diameter * 1.75);
            }
            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), 0x100);
            TooltipManager.getInstance(activity).create(TOOLTIP_ID)
                    .anchor(tooltipAnchorPoint, tooltipGravity)
                    .closePolicy(TooltipManager.ClosePolicy.TouchOutsideExclusive, 0)
                    .text(description)
                    .withCustomView(R.layout.view_tooltip, false).withStyleId(R.style.IxmeroTooltip)
                    .withCallback(new TooltipManager.onTooltipClosingCallback() {

                        @Override
                        public void onClosing(int tooltipId, boolean byUser, boolean fromUI) {
                            stop();
                        }
                    })
                    .show();
        }
    }

    /**
     * Float copy of the default padding in dp, passed to the dp-to-pixel conversion in the
     * constructor.
     */
    private static final float PaddingDp = CoachMarkView.DEFAULT_PADDING_X;

}
