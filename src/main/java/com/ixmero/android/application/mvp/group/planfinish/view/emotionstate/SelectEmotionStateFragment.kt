/*
 * Shows three emotion states as icons and labels, highlights the current one and animates the
 * switch when a label is tapped. The starting state comes from the argument bundle built by
 * buildArgment. onViewCreated then offsets the other icons, bolds the current label and colors the
 * background dot. Each tap calls refreshView, which uses EmotionStateAnimationUtil to fade the dot
 * and slide the icons, and commits presentEmotionState only when the slide ends. During the slide
 * the labels and the host activity's done item are disabled, so a second tap cannot start an
 * overlapping change.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.emotionstate

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixnovik.framework.widget.DotView
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishDetailUpdateActivity
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class SelectEmotionStateFragment : BaseFragment() {

    /**
     * Keeps the old state for the whole animation and is replaced only in the end callback passed
     * from refreshView.
     */
    var presentEmotionState = EmotionState.compliment

    companion object {
        const val PRESENT_EMOTION_STATE = "presentEmotionState"

        /**
         * With a null argument the bundle stays empty, so onViewCreated keeps the compliment
         * default. A non-null value must match an EmotionState constant name exactly, because
         * onViewCreated passes it to valueOf, which throws for any other string.
         */
        fun buildArgment(presentEmotionState: String? = null) : Bundle {
            return Bundle().apply {
                presentEmotionState?.let {
                    putString(PRESENT_EMOTION_STATE, presentEmotionState)
                }
            }
        }
    }

    /**
     * Every lookup here and in the helpers below goes through view!!, so they may only run while
     * the fragment's view exists.
     */
    private fun getImageView(state: EmotionState) : ImageView {
        return when (state) {
            EmotionState.compliment -> {
                view!!.findViewById(R.id.imageView_emotionStateComplimentIcon)
            }
            EmotionState.motivation -> {
                view!!.findViewById(R.id.imageView_emotionStateMotivationIcon)
            }
            EmotionState.depression -> {
                view!!.findViewById(R.id.imageView_emotionStateDepressionIcon)
            }
        }
    }

    private fun getTextView(state: EmotionState) : TextView {
        return when (state) {
            EmotionState.compliment -> {
                view!!.findViewById(R.id.textView_complimentEmotionState)
            }
            EmotionState.motivation -> {
                view!!.findViewById(R.id.textView_motivationEmotionState)
            }
            EmotionState.depression -> {
                view!!.findViewById(R.id.textView_depressionEmotionState)
            }
        }
    }

    private fun isTextViewClickable(isTrue : Boolean) {
        view!!.findViewById<TextView>(R.id.textView_complimentEmotionState)?.isClickable = isTrue
        view!!.findViewById<TextView>(R.id.textView_motivationEmotionState)?.isClickable = isTrue
        view!!.findViewById<TextView>(R.id.textView_depressionEmotionState)?.isClickable = isTrue
    }

    /**
     * Sets the icons of the states other than the given one to their resting offsets. For
     * motivation, compliment goes to UP_Y and depression to DOWN_Y, and the given state's own icon
     * is left untouched.
     */
    private fun moveImagesFollowingHealthState(state : EmotionState) {
        when (state) {
            EmotionState.compliment -> {
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateMotivationIcon)?.translationY = EmotionStateAnimationUtil.DOWN_Y
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateDepressionIcon)?.translationY = EmotionStateAnimationUtil.DOWN_Y
            }

            EmotionState.motivation -> {
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateComplimentIcon)?.translationY = EmotionStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateDepressionIcon)?.translationY = EmotionStateAnimationUtil.DOWN_Y
            }

            EmotionState.depression -> {
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateComplimentIcon)?.translationY = EmotionStateAnimationUtil.UP_Y
                view!!.findViewById<ImageView>(R.id.imageView_emotionStateMotivationIcon)?.translationY = EmotionStateAnimationUtil.UP_Y
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_select_emotion_state, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The bundle from buildArgment only holds the key when a value was given, so an
            // absent key keeps the compliment default.
            it.getString(PRESENT_EMOTION_STATE)?.let { name -> presentEmotionState = EmotionState.valueOf(name) }
        }

        moveImagesFollowingHealthState(presentEmotionState)

        getTextView(presentEmotionState)
                .apply {
                    typeface = Typeface.DEFAULT_BOLD
                    textColor = ContextCompat.getColor(context, R.color.color4a4a4a)
                }

        view!!.findViewById<DotView>(R.id.dotView_emotionStateBackground)
                ?.setDotColor(EmotionStateAnimationUtil.getColor(presentEmotionState))

    }

    /**
     * Does nothing when the selected state equals the current one. Otherwise the dot fade and the
     * label style swap happen at once, while the icon slide runs in two timed steps whose
     * callbacks lock and then unlock further input.
     */
    fun refreshView(selectEmotionState : EmotionState) {
        if (selectEmotionState != presentEmotionState) {
            view!!.findViewById<DotView>(R.id.dotView_emotionStateBackground).let {
                EmotionStateAnimationUtil.startColorChangeAnimation(presentEmotionState, selectEmotionState, it)
            }

            // Resets the other icons to the offsets that match the still-current state before the
            // slide adds moveLength to them.
            moveImagesFollowingHealthState(presentEmotionState)

            getTextView(presentEmotionState).apply {
                typeface = Typeface.DEFAULT
                textColor = ContextCompat.getColor(context, R.color.coloraeaeae)
            }

            getTextView(selectEmotionState).apply {
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(context, R.color.color4a4a4a)
            }

            EmotionStateAnimationUtil.startImageChangeAnimation(
                    getImageView(presentEmotionState),
                    getImageView(selectEmotionState),
                    EmotionStateAnimationUtil.getMoveLength(presentEmotionState, selectEmotionState),
                    {
                        isTextViewClickable(false)

                        // activity may be null or a different host; in both cases the as? cast
                        // yields null and the menu update is skipped.
                        activity.let { activity ->
                            (activity as? PlanFinishDetailUpdateActivity)?.isEnabledMenuItemDone(false)
                        }
                    }, {
                // The state is committed only here, after both icon steps. A tap during the slide
                // would still compare against the old state, which is why the start callback makes
                // the labels unclickable.
                presentEmotionState = selectEmotionState

                isTextViewClickable(true)

                activity.let { activity ->
                    (activity as? PlanFinishDetailUpdateActivity)?.isEnabledMenuItemDone(true)
                }
            })
        }
    }

    /**
     * Binds each label to refreshView with its own state. isTextViewClickable toggles the
     * clickable flag on these same three labels.
     */
    override fun setListener() {
        super.setListener()

        view!!.findViewById<TextView>(R.id.textView_complimentEmotionState)?.onClick {
            refreshView(EmotionState.compliment)
        }

        view!!.findViewById<TextView>(R.id.textView_motivationEmotionState)?.onClick {
            refreshView(EmotionState.motivation)
        }


        view!!.findViewById<TextView>(R.id.textView_depressionEmotionState)?.onClick {
            refreshView(EmotionState.depression)
        }
    }
}
