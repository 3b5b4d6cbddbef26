/*
 * Drives a phone-number check followed by a six-digit code entry screen, used by both
 * TrialApplyActivity and WelcomePageActivity. Taps are passed to the host activity. In onAttach, a
 * WelcomePageActivity host is given callbacks that pass its results back into the onSuccess and
 * onFail methods. On view creation, loadData fetches a code issued earlier and, if both values
 * arrive, fills the fields and marks the check as passed. A three-minute CountDownTimer runs after
 * a successful phone request and is cancelled on success, on failure and on detach.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.android.application.mvp.welcome.WelcomePageActivity
import com.ixmero.android.application.server.APIManager
import com.ixmero.application.mvc.controller.IxmeroApplication

import com.draradex.proto.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_phone_number_auth.*

const val SECOND = 1000L
const val MINUTE = 60L

/**
 * 3 * 60 * 1000 = 180000 ms, three minutes.
 */
const val AUTH_TIME = 3 * MINUTE * SECOND

class PhoneNumberAuthFragment : BaseFragment() {
    /**
     * Read through a getter on each access, so it gives the current host and is null whenever the
     * fragment is detached.
     */
    private val fragmentActivity get() = activity

    /**
     * Null when the host is not a BaseActivity, and every show or dismiss call is then skipped.
     */
    val loadingDialog : LoadingDialog? by lazy {
        (fragmentActivity as? BaseActivity)?.loadingDialog
    }

    var phoneNumber = ""

    var authCode = ""

    /**
     * Resolved once, on first access. If the fragment is not attached then, the application
     * context is cached and used from then on.
     */
    val viewInContext: Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    /**
     * Set by a restored code from the server or by the host's code-success callback. It is cleared
     * as soon as the phone number text changes, once addPhoneNumberAuthListener has run.
     */
    var isSuccessAuth = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_number_auth, container, false)
    }

    /**
     * The result is delivered on the main thread so refreshView can touch views. The loading
     * dialog is dismissed on every path, whether the response is complete, partial or an error.
     */
    private fun loadData() {
        loadingDialog?.show()

        APIManager.v2Client.getPreviousAuthCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ response ->
                    if(response?.authCode != null && response.phoneNumber != null) {
                        this@PhoneNumberAuthFragment.authCode = response.authCode!!
                        this@PhoneNumberAuthFragment.phoneNumber = response.phoneNumber!!

                        isSuccessAuth = true

                        refreshView()
                    }

                    loadingDialog?.dismiss()
                }, { e ->
                    e.printStackTrace()
                    fabric?.logException(e)

                    loadingDialog?.dismiss()
                })
    }

    /**
     * Does nothing unless a check has passed, so a failed or partial loadData leaves the fields
     * empty.
     */
    private fun refreshView() {
        if(isSuccessAuth) {
            editText_phoneNumberAuth?.setText(phoneNumber, TextView.BufferType.EDITABLE)
            editText_inputAuthCode?.setText(authCode, TextView.BufferType.EDITABLE)

            onSuccessInputAuthCode()
        }
    }

    override fun setListener() {
        super.setListener()
        // The phone button is only clickable while the field has text, and phoneNumber is only
        // updated while it is non-empty. Clearing the field leaves the last number in phoneNumber.
        editText_phoneNumberAuth?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s ?: return

                textView_phoneNumberAuth?.apply {
                    if(isVisible){
                        isInvisible = true
                    }
                }

                if(s.isNotEmpty()){
                    button_phoneNumberAuth?.apply {
                        setTextColor(ContextCompat.getColor(viewInContext, R.color.color4a4a4a))
                        isClickable = true
                    }

                    phoneNumber = s.toString()
                } else {
                    button_phoneNumberAuth?.apply {
                        setTextColor(ContextCompat.getColor(viewInContext, R.color.colord6d6d6))
                        isClickable = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Only these two host types receive the tap; with any other host the button does nothing.
        button_phoneNumberAuth?.apply {
            setOnClickListener {
                when(fragmentActivity){
                    is TrialApplyActivity -> (fragmentActivity as? TrialApplyActivity)?.onClickPhoneNumberAuth(phoneNumber)
                    is WelcomePageActivity -> (fragmentActivity as? WelcomePageActivity)?.onClickPhoneNumberAuth(phoneNumber)
                }
            }
        }

        button_inputAuthCode?.apply {
            setOnClickListener {
                when(fragmentActivity){
                    is TrialApplyActivity -> (fragmentActivity as? TrialApplyActivity)?.onClickInputAuthCode(phoneNumber, authCode)
                    is WelcomePageActivity -> (fragmentActivity as? WelcomePageActivity)?.onClickInputAuthCode(phoneNumber, authCode)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
    }

    /**
     * super.onAttach runs first so activity is set before the callbacks are installed; with a
     * TrialApplyActivity host none of them are set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (fragmentActivity as? WelcomePageActivity)?.apply {
            onSuccessPhoneNumberAuth = {
                this@PhoneNumberAuthFragment.onSuccessPhoneNumberAuth()

                this@PhoneNumberAuthFragment.eventTracker?.event(R.string.event_welcome_success_phone_number)
            }

            onFailPhoneNumberAuth = { errorMessage ->
                this@PhoneNumberAuthFragment.onFailPhoneNumberAuth(errorMessage)
            }

            // Sets the flag before calling the host's next-button update, so the button is enabled
            // with true.
            onSuccessInputAuthCode = {
                this@PhoneNumberAuthFragment.isSuccessAuth = true
                enableNextButtonInPhoneAuthFragment(this@PhoneNumberAuthFragment.isSuccessAuth)

                this@PhoneNumberAuthFragment.onSuccessInputAuthCode()

                this@PhoneNumberAuthFragment.eventTracker?.event(R.string.event_welcome_success_input_code)
            }

            onFailInputAuthCode = { errorMessage ->
                this@PhoneNumberAuthFragment.onFailInputAuthCode(errorMessage)
            }

            // The host triggers this when the fragment is shown, which refreshes the next button
            // and adds the listener that resets the check on number edits.
            onStartPhoneNumberAuthFragment = {
                enableNextButtonInPhoneAuthFragment(this@PhoneNumberAuthFragment.isSuccessAuth)

                this@PhoneNumberAuthFragment.addPhoneNumberAuthListener()
            }
        }
    }

    // Three-minute countdown for entering the auth code, ticking every second
    val countTimeTimer: CountDownTimer by lazy {
        // 3 * 60 * 1000 ms counting down one second at a time, the same length as AUTH_TIME.
        object: CountDownTimer(1000 * 60 * 3.toLong(), 1000.toLong()){
            override fun onFinish() {
                textView_phoneNumberAuth?.apply {
                    text = viewInContext.getText(R.string.message_auth_time_end)
                }

                textView_phoneNumberAuth?.setTextColor(ContextCompat.getColor(viewInContext, R.color.colorf6656e))
            }

            override fun onTick(millisUntilFinished: Long) {
                // With 125000 ms left: minutes = 2, the remainder is 5000 ms, seconds = 5, and
                // both are formatted into message_auth_time.
                val minutes = millisUntilFinished / (1000 * 60)
                @Suppress("NAME_SHADOWING") val millisUntilFinished = millisUntilFinished % (1000 * 60)
                val seconds = millisUntilFinished / 1000

                textView_phoneNumberAuth?.setTextColor(ContextCompat.getColor(viewInContext, R.color.color00d1af))

                textView_phoneNumberAuth?.apply {
                    text = String.format(viewInContext.getString(R.string.message_auth_time), minutes, seconds)
                }
            }
        }
    }

    /**
     * Called after the host reports the phone request succeeded. It relabels the button for a new
     * request, shows the countdown, starts the timer and opens the code field for input.
     */
    fun onSuccessPhoneNumberAuth(){
        button_phoneNumberAuth?.apply {
            text = viewInContext.getString(R.string.label_auth_re_request)
        }

        if(textView_phoneNumberAuth?.isInvisible == true){
            textView_phoneNumberAuth?.isInvisible = false
        }

        countTimeTimer.start()

        editText_inputAuthCode?.apply {
            isEnabled = true
        }

        editText_inputAuthCode?.apply {
            addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    s ?: return

                    textView_inputAuthCode?.apply {
                        if(isVisible){
                            isInvisible = true
                        }
                    }
                    // The code button only becomes clickable at exactly six characters, and
                    // authCode is only updated then.
                    if(s.length == 6){
                        button_inputAuthCode?.apply {
                            setTextColor(ContextCompat.getColor(viewInContext, R.color.color4a4a4a))
                            isClickable = true
                        }

                        authCode = s.toString()
                    } else {
                        button_inputAuthCode?.apply {
                            setTextColor(ContextCompat.getColor(viewInContext, R.color.colord6d6d6))
                            isClickable = false
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    /**
     * Stops the countdown, hides its label, shows the confirmation in the code status label and
     * locks the code field against edits. refreshView also calls this for a restored code.
     */
    fun onSuccessInputAuthCode(){
        countTimeTimer.cancel()
        textView_phoneNumberAuth?.isInvisible = true

        if(textView_inputAuthCode?.isInvisible == true){
            textView_inputAuthCode?.isInvisible = false
        }

        textView_inputAuthCode?.apply {
            text = viewInContext.getString(R.string.label_success_auth_code_confirm)
        }

        textView_inputAuthCode?.setTextColor(ContextCompat.getColor(viewInContext, R.color.color00d1af))

        editText_inputAuthCode?.apply {
            isEnabled = false
        }
    }

    /**
     * The default message applies only when the caller passes nothing. An explicit null leaves the
     * status label with no text.
     */
    fun onFailPhoneNumberAuth(
            failMessage: String? = viewInContext.getString(R.string.message_wrong_phone_number)
    ){
        countTimeTimer.cancel()
        button_phoneNumberAuth?.apply {
            text = viewInContext.getString(R.string.label_auth_request)
        }
        button_phoneNumberAuth?.setTextColor(ContextCompat.getColor(viewInContext, R.color.colord6d6d6))
        // The request button stays unclickable until the phone watcher sees text in the field
        // again.
        button_phoneNumberAuth?.isClickable = false

        if(textView_phoneNumberAuth?.isInvisible == true){
            textView_phoneNumberAuth?.isInvisible = false
        }

        textView_phoneNumberAuth?.apply {
            text = failMessage
        }

        textView_phoneNumberAuth?.setTextColor(ContextCompat.getColor(viewInContext, R.color.colorf6656e))
    }

    /**
     * Leaves the timer running, so the user can retry within the remaining time.
     */
    fun onFailInputAuthCode(failMessage: String){
        if(textView_inputAuthCode?.isInvisible == true){
            textView_inputAuthCode?.isInvisible = false
        }

        textView_inputAuthCode?.apply {
            text = failMessage
        }

        textView_inputAuthCode?.setTextColor(ContextCompat.getColor(viewInContext, R.color.colorf6656e))
    }

    /**
     * Each edit to the phone number clears and disables the code field, hides its status label and
     * tells a WelcomePageActivity host to update its next button.
     */
    fun addPhoneNumberAuthListener(){
        editText_phoneNumberAuth?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s ?: return

                editText_inputAuthCode?.text?.clear()
                editText_inputAuthCode?.isEnabled = false

                textView_inputAuthCode?.isInvisible = true

                (fragmentActivity as? WelcomePageActivity)?.enableNextButtonInPhoneAuthFragment(isSuccessAuth)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged fires before afterTextChanged, so the flag is already false when
                // the next-button update reads it.
                isSuccessAuth = false
            }
        })
    }

    fun cancelCountTimer(){
        countTimeTimer.cancel()
    }

    /**
     * Cancelled here so onFinish and onTick don't keep firing once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()

        countTimeTimer.cancel()
    }
}
