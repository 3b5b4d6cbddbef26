/*
 * Collects a user name and one square profile image for the pledge flow, shows a validation
 * message under them, and reports through onButtonEnable whether the next step may be enabled.
 * Setting name (from the text watcher) or profileImage (from the image picker) recomputes
 * validationText and writes it to the message view. For the image, that update waits for the
 * ImageFetcher callback. Between attach and detach the view listens on the Otto bus, where two
 * events re-run validation and one hands valid values to PledgeActivity.setUserProfile.
 */
package com.ixmero.android.application.mvp.welcome.pledge.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.otto.Subscribe

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.pledge.OnClickNextInPledgeCheckIntroViewEvent
import com.ixmero.android.application.event.pledge.OnClickNextInPledgeProfileEditViewEvent
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.welcome.pledge.PledgeActivity
import com.ixmero.android.application.setCircleImage
import com.ixmero.android.application.util.RegularExpression
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment

import java.io.File

import org.jetbrains.anko.onClick

class PledgeProfileEditView
@JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context!!, attrs, defStyleAttr) {

    // Empty when both the name and the profile image are valid
    val validationText: String
        get() {
            // A null name is checked as an empty string; the name must match NAME and must not
            // match EMOTICON.
            val nameOk = RegularExpression.NAME.expression.matches(name ?: "") && !RegularExpression.EMOTICON.expression.matches(name ?: "")
            val profileOk = !profileImage.isNullOrBlank()
            // Both invalid gives the combined message, a missing image gives the image message,
            // and an image with a bad name gives the name message. For example, name "x!" failing
            // NAME with image "a.jpg" yields message_input_name_exactly.
            return if (nameOk || profileOk) {
                if (profileOk) {
                    if (nameOk)
                        ""
                    else context.getString(R.string.message_input_name_exactly)
                }
                else context.getString(R.string.message_set_profile_image)
            }
            else context.getString(R.string.message_invalidate_name_and_profile)
        }

    var profileImage: String? = null
        set(value) {
            field = value
            // The message, button state and picture change only inside this callback, so
            // validation reflects the new value once the fetch reports back.
            ImageFetcher.getInstance(context).fetchImage(value, object : ImageFetcher.OnImageFetchedListener<File> {
                override fun onImageDownloaded(file: File?) {
                    val validationText: CharSequence = validationText
                    findViewById<TextView>(R.id.textView_validation).text = validationText
                    onButtonEnable(validationText.isNullOrEmpty())
                    // Tests the value passed to this setter call; an empty or blank value shows
                    // the placeholder drawable instead of the fetched file.
                    if (value.isNullOrBlank())
                        findViewById<ImageView>(R.id.imageView_profile)
                                .setImageResource(R.drawable.ic_no_profile)
                    else findViewById<ImageView>(R.id.imageView_profile).setCircleImage(file)
                }
            })
        }
    var name: String? = null
        set(value) {
            field = value
            val validationText: CharSequence = validationText
            findViewById<TextView>(R.id.textView_validation).text = validationText
            onButtonEnable(validationText.isNullOrEmpty())
        }

    // Receives true exactly when validationText is empty; it stays a no-op until a caller replaces
    // the one assigned at the end of init.
    var onButtonEnable: (Boolean) -> Unit

    init {
        inflate(R.layout.view_pledge_profile_edit)

        findViewById<EditText>(R.id.editText_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit reassigns name, so validation runs on every text change.
                name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        with(findViewById<ImageView>(R.id.imageView_profile)) {
            onClick {
                ImagePickerDialogFragment.newInstance()
                        .setExistImage(profileImage != null)
                        .setMaxImageCount(1)
                        .setCropEnable(true)
                        .setAspect(1F, 1F)
                        .showDialog((context as? BaseActivity)?.supportFragmentManager, object : ImagePickerDialogFragment.OnImagePickedListener {
                            override fun onDeleteImage() {
                                // Deletion stores an empty string, which counts as no image in
                                // validationText and shows the placeholder.
                                profileImage = ""
                            }

                            override fun onImagePicked(imageNames: ArrayList<String>) {
                                // Only the first picked name is used; an empty list leaves the
                                // current image unchanged.
                                if (imageNames.size > 0)
                                    profileImage = imageNames[0]
                            }
                        })
            }
        }

        onButtonEnable = {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts only while attached, so bus events reach the view only while it is on
        // screen.
        OttoUtil.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        OttoUtil.getInstance().unregister(this)
    }

    @Subscribe
    fun onClickNextInPledgeCheckIntroViewEvent(event: OnClickNextInPledgeCheckIntroViewEvent) {
        val validationText: CharSequence = validationText
        findViewById<TextView>(R.id.textView_validation).text = validationText
        onButtonEnable(validationText.isNullOrEmpty())
        // Writing name back into the field fires afterTextChanged, which assigns name again and
        // revalidates a second time.
        findViewById<EditText>(R.id.editText_name).setText(name)
    }

    @Subscribe
    fun onClickNextInPledgeProfileEditViewEvent(event: OnClickNextInPledgeProfileEditViewEvent) {
        (event.activity as? PledgeActivity)?.let {
            val validationText: CharSequence = validationText
            // The profile is saved only when no validation message is pending.
            if (validationText.isBlank())
                it.setUserProfile(name, profileImage)
            onButtonEnable(validationText.isNullOrEmpty())
        }
    }

}
