/*
 * Shows a five-step rating screen whose selected value appears both as a one-decimal score text
 * and as a circular progress. The starting value comes from the arguments bundle. Tapping one of
 * five labels calls refreshView, which animates both displays from the old value to the new one,
 * bolds the new label and greys the old one. When the value changes, refreshView also turns on the
 * host PlanFinishCreateActivity's next button. The two setter methods at the end let that activity
 * restyle the button from the stored value, which counts as unselected while it is 0.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.concentrationrate

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.getIntPercent
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.application.mvc.controller.IxmeroApplication

class SelectConcentrationRateFragment : BaseFragment() {

    /**
     * Stays 0f until arguments or a tap set it. 0 matches no label and keeps the next button off.
     */
    var presentConcentrationRate : Float = 0f
    /**
     * Upper bound passed to getIntPercent, so a rate of 5 is the full circle.
     */
    var MAX_CONCENTRATION_RATE = 5f
    var ANIMATION_DURATION_TIME = 500L

    // setTextColorNextButton setClickableNextButton
    // --> next 버튼하고 연결 되어 있음
    companion object {
        const val PRESENT_CONCENTRATION_RATE = "presentConcentrationRate"

        /**
         * A null rate leaves the bundle empty, and onViewCreated then reads 0f through
         * Bundle.getFloat's default.
         */
        fun buildArgment(presentConcentrationRate: Float? = null): Bundle {
            return Bundle().apply {
                presentConcentrationRate?.let { putFloat(PRESENT_CONCENTRATION_RATE, presentConcentrationRate) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_concentration_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key yields 0f, so no label is bolded.
            presentConcentrationRate = it.getFloat(PRESENT_CONCENTRATION_RATE)
        }

        // Falls back to the application context when the fragment has no context, so getString and
        // getColor still resolve.
        val context = context?: IxmeroApplication.get().applicationContext

        view!!.findViewById<TextView>(R.id.textView_concentrationScore)?.text =
                context.getString(R.string.format_first_decimal_place).format(presentConcentrationRate)

        view!!.findViewById<CircleProgress>(R.id.circleProgress_concentrationBackground)
                ?.setProgress(percent =
                presentConcentrationRate.getIntPercent(MAX_CONCENTRATION_RATE))

        // Only the label for the initial rate is bolded here; the others keep their layout
        // styling.
        getTextViewConcentrateRate(presentConcentrationRate)?.run {
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
        }
    }

    protected override fun setListener() {
        super.setListener()
        // Each label passes its own whole-number rate, so refreshView only ever receives 1 to 5
        // from taps.
        view!!.findViewById<TextView>(R.id.textView_concentrate_rate5)?.setOnClickListener {
            refreshView(5f)
        }
        view!!.findViewById<TextView>(R.id.textView_concentrate_rate4)?.setOnClickListener {
            refreshView(4f)
        }
        view!!.findViewById<TextView>(R.id.textView_concentrate_rate3)?.setOnClickListener {
            refreshView(3f)
        }
        view!!.findViewById<TextView>(R.id.textView_concentrate_rate2)?.setOnClickListener {
            refreshView(2f)
        }
        view!!.findViewById<TextView>(R.id.textView_concentrate_rate1)?.setOnClickListener {
            refreshView(1f)
        }
    }


    fun refreshView(presentConcentrationRate: Float) {
        // Runs before the comparison, but startConcentrationRateAnimation does nothing itself when
        // both values are equal.
        startConcentrationRateAnimation(this.presentConcentrationRate, presentConcentrationRate)

        if (this.presentConcentrationRate != presentConcentrationRate) {
            this.activity?.apply {
                (this as? PlanFinishCreateActivity)?.setTextColorNextButton(R.color.color4a4a4a)
                (this as? PlanFinishCreateActivity)?.setClickableNextButton(true)
            }

            val context = context?: IxmeroApplication.get().applicationContext

            // Styles the new label first, then the old one. With equal values this block is
            // skipped, so a repeated tap cannot leave the label grey.
            getTextViewConcentrateRate(presentConcentrationRate)?.run {
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
            }

            // Still reads the previous rate because the field is overwritten only afterwards. A
            // previous 0 maps to null, so no label is reset.
            getTextViewConcentrateRate(this.presentConcentrationRate)?.run {
                typeface = Typeface.DEFAULT
                setTextColor(ContextCompat.getColor(context, R.color.coloraeaeae))
            }
        }
        this.presentConcentrationRate = presentConcentrationRate

    }

    /**
     * Starts two animators of the same length from presentValue to destinationValue. For example,
     * going from 2 to 5, the text counts 2.0 up to 5.0 while the circle moves with overshoot.
     */
    private fun startConcentrationRateAnimation(presentValue: Float, destinationValue: Float) {
        if (presentValue != destinationValue) {
            ValueAnimator.ofFloat(presentValue, destinationValue).apply {
                duration = ANIMATION_DURATION_TIME
                // Overshoot lets the circle pass the target percent briefly before settling.
                interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.overshoot_interpolator)
                addUpdateListener {
                    (it.animatedValue as? Float)?.let {
                        // Uses view? so updates that arrive after the view is destroyed are
                        // dropped.
                        view?.findViewById<CircleProgress>(R.id.circleProgress_concentrationBackground)
                                ?.setProgress(percent = it.getIntPercent(MAX_CONCENTRATION_RATE))
                    }
                }
                start()
            }

            ValueAnimator.ofFloat(presentValue, destinationValue).apply {
                duration = ANIMATION_DURATION_TIME
                addUpdateListener {
                    (it.animatedValue as? Float)?.let {
                        // Unlike the circle animator, this one keeps the default interpolator, so
                        // the text does not overshoot.
                        val context = context?: IxmeroApplication.get().applicationContext
                        view?.findViewById<TextView>(R.id.textView_concentrationScore)?.text =
                                context.getString(R.string.format_first_decimal_place).format(it)
                    }
                }
                start()
            }
        }
    }

    /**
     * Matches exact float values, so only 1f to 5f return a label; 0f or 3.5f give null.
     */
    private fun getTextViewConcentrateRate(rate: Float) = when (rate) {
        5f ->  view!!.findViewById<TextView>(R.id.textView_concentrate_rate5)
        4f ->  view!!.findViewById<TextView>(R.id.textView_concentrate_rate4)
        3f ->  view!!.findViewById<TextView>(R.id.textView_concentrate_rate3)
        2f ->  view!!.findViewById<TextView>(R.id.textView_concentrate_rate2)
        1f ->  view!!.findViewById<TextView>(R.id.textView_concentrate_rate1)
        else -> null
    }

    /**
     * Dark colour once a rating is chosen, light grey while the rate is 0.
     */
    fun setTextColorNextButton() =
        activity?.let {
            (it as? PlanFinishCreateActivity)?.setTextColorNextButton(
                    if (presentConcentrationRate != 0f) R.color.color4a4a4a else R.color.coloraeaeae
            )
        }

    /**
     * Enables the next button only for a nonzero rate, mirroring the colour rule above.
     */
    fun setClickableNextButton() =
        activity?.let {
            (it as? PlanFinishCreateActivity)?.setClickableNextButton(presentConcentrationRate != 0f)
        }
}
