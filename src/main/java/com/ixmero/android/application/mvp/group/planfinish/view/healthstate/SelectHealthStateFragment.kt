/*
 * Shows four health-state options (great, good, hard, bad) and marks the selected one with bold
 * dark text, a background dot colour and icon offsets taken from HealthStateAnimationUtil. The
 * starting state comes from the fragment arguments written by buildArgment, and defaults to great.
 * Tapping an option calls refreshView, which animates the dot colour and the icons from the old
 * state to the new one. The new state is stored only when the image animation's end callback runs.
 * While the animation runs, the options and the host activity's Done menu item are disabled.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.healthstate

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixnovik.framework.widget.DotView
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.entity.realm.model.HealthState.bad
import com.ixmero.android.application.entity.realm.model.HealthState.good
import com.ixmero.android.application.entity.realm.model.HealthState.great
import com.ixmero.android.application.entity.realm.model.HealthState.hard
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishDetailUpdateActivity

import com.draradex.proto.R

import org.jetbrains.anko.onClick

class SelectHealthStateFragment : BaseFragment(){

    /**
     * Currently committed selection. It is overwritten from the arguments in onViewCreated and
     * again only in the end callback of the image animation in refreshView.
     */
    var presentHealthState : HealthState = great

    /**
     * The when has no else branch, so a new HealthState constant needs a branch here and in the
     * two lookups below. The non-null assertion means calling this before the view exists or after
     * it is destroyed throws.
     */
    private fun getAboveImageView(healthState: HealthState) : ImageView {
        return  when(healthState){
            great -> this!!.view!!.findViewById(R.id.imageView_healthStateGrateAboveIcon)
            good -> this!!.view!!.findViewById(R.id.imageView_healthStateGoodAboveIcon)
            hard -> this!!.view!!.findViewById(R.id.imageView_healthStateHardAboveIcon)
            bad -> this!!.view!!.findViewById(R.id.imageView_healthStateBadAboveIcon)
        }
    }

    private fun getBelowImageView(healthState: HealthState) : ImageView {
        return  when(healthState){
            great -> this!!.view!!.findViewById(R.id.imageView_healthStateGrateBelowIcon)
            good -> this!!.view!!.findViewById(R.id.imageView_healthStateGoodBelowIcon)
            hard -> this!!.view!!.findViewById(R.id.imageView_healthStateHardBelowIcon)
            bad -> this!!.view!!.findViewById(R.id.imageView_healthStateBadBelowIcon)
        }
    }

    private fun getTextView(healthState: HealthState) : TextView {
        return  when(healthState){
            great -> this!!.view!!.findViewById(R.id.textView_greatHealthState)
            good -> this!!.view!!.findViewById(R.id.textView_goodHealthState)
            hard -> this!!.view!!.findViewById(R.id.textView_hardHealthState)
            bad -> this!!.view!!.findViewById(R.id.textView_badHealthState)
        }
    }

    /**
     * Turns taps on all four option labels on or off together, so no new selection can start while
     * an animation is running.
     */
    private fun isTextViewClickable(clickable : Boolean){
        this!!.view!!.findViewById<TextView>(R.id.textView_greatHealthState)?.isClickable = clickable
        this!!.view!!.findViewById<TextView>(R.id.textView_goodHealthState)?.isClickable = clickable
        this!!.view!!.findViewById<TextView>(R.id.textView_hardHealthState)?.isClickable = clickable
        this!!.view!!.findViewById<TextView>(R.id.textView_badHealthState)?.isClickable = clickable
    }

    /**
     * Treats the states as ordered great, good, hard, bad: icons of states before the given one
     * get UP_Y, icons after it get DOWN_Y, and the given state's own icons are left as they are.
     * For example, hard puts great and good at UP_Y and bad at DOWN_Y.
     */
    private fun moveImagesFollowingHealthState(healthState: HealthState) {
        when(healthState){
            great -> {
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
            }
            good -> {
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
            }
            hard -> {
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadBelowIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateBadAboveIcon)?.translationY = HealthStateAnimationUtil.DOWN_Y
            }
            bad -> {
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGrateAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateGoodAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardBelowIcon)?.translationY = HealthStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_healthStateHardAboveIcon)?.translationY = HealthStateAnimationUtil.UP_Y
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_select_health_state, container, false)

    /**
     * Reads the starting state before positioning anything, because every later step depends on
     * presentHealthState.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key keeps the default great. A string that is not a HealthState
        // constant name makes valueOf throw IllegalArgumentException.
        arguments?.getString(PRESENT_HEALTH_STATE)?.let {
            presentHealthState = HealthState.valueOf(it)
        }

        // Only the selected label is restyled here. The other three keep whatever style the layout
        // gives them.
        moveImagesFollowingHealthState(presentHealthState)

        getTextView(presentHealthState)?.apply {
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
        }
        (view!!.findViewById<DotView>(R.id.dotView_healthStateBackground))?.setDotColor(HealthStateAnimationUtil.getColor(presentHealthState))
    }

    /**
     * Called from the label click listeners with the tapped state, while presentHealthState still
     * holds the old state.
     */
    fun refreshView(selectHealthState : HealthState){
        // Tapping the option that is already selected does nothing, so no zero-length animation
        // starts.
        if(selectHealthState == this.presentHealthState){
            return
        }

        var target = (view!!.findViewById<DotView>(R.id.dotView_healthStateBackground))
        HealthStateAnimationUtil.startColorChangeAnimation(presentHealthState, selectHealthState, target)

        // Snaps the icons to the resting layout of the old state, so the image animation starts
        // from known offsets.
        moveImagesFollowingHealthState(this@SelectHealthStateFragment.presentHealthState)

        // Dims the old label and emphasises the new one right away, before the animation finishes.
        getTextView(this@SelectHealthStateFragment.presentHealthState)?.apply {
            typeface =  Typeface.DEFAULT
            setTextColor(ContextCompat.getColor(context, R.color.coloraeaeae))
        }

        getTextView(selectHealthState)?.apply {
            typeface =  Typeface.DEFAULT_BOLD
            setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
        }

        // Passes the old and new icon pairs and a distance that getMoveLength derives from the two
        // states. The first callback locks input and the second commits the state and unlocks it.
        HealthStateAnimationUtil.startImageChangeAnimation(
                getBelowImageView(this@SelectHealthStateFragment.presentHealthState),
                getAboveImageView(this@SelectHealthStateFragment.presentHealthState),
                getBelowImageView(selectHealthState),
                getAboveImageView(selectHealthState),
                HealthStateAnimationUtil.getMoveLength(presentHealthState, selectHealthState),
                {
                    // Disables the labels and the activity's Done item. The safe cast skips the
                    // menu step when the host is a different activity.
                    this@SelectHealthStateFragment.isTextViewClickable(false)
                    (activity as? PlanFinishDetailUpdateActivity)?.isEnabledMenuItemDone(false)
                },
                {
                    // The state is committed only here. Until this runs, presentHealthState still
                    // holds the old value, and the disabled labels keep a second tap from starting
                    // another animation from that stale state.
                    this@SelectHealthStateFragment.presentHealthState = selectHealthState
                    this@SelectHealthStateFragment.isTextViewClickable(true)
                    (activity as? PlanFinishDetailUpdateActivity)?.isEnabledMenuItemDone(true)
                })
    }

    /**
     * Binds each label to refreshView with its fixed state. It uses view!!, so it must run after
     * onCreateView has returned a view.
     */
    override fun setListener() {
        super.setListener()

        view!!.findViewById<TextView>(R.id.textView_greatHealthState)?.onClick { this@SelectHealthStateFragment.refreshView(great) }
        view!!.findViewById<TextView>(R.id.textView_goodHealthState)?.onClick { this@SelectHealthStateFragment.refreshView(good) }
        view!!.findViewById<TextView>(R.id.textView_hardHealthState)?.onClick { this@SelectHealthStateFragment.refreshView(hard) }
        view!!.findViewById<TextView>(R.id.textView_badHealthState)?.onClick { this@SelectHealthStateFragment.refreshView(bad) }
    }

    companion object {
        /**
         * Argument key shared by buildArgment and onViewCreated.
         */
        const val PRESENT_HEALTH_STATE = "presentHealthState"
        /**
         * With a null argument the bundle is empty and the fragment starts at great. A non-null
         * value must be a HealthState constant name, for example "good", because onViewCreated
         * parses it with valueOf.
         */
        fun buildArgment(hState : String? = null) = Bundle().apply { hState?.let { putString(PRESENT_HEALTH_STATE, hState) } }
    }
}
