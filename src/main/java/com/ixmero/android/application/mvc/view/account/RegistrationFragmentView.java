/*
 * Holds the registration form's views and turns user actions into calls on a Lisetener. Once
 * context and the three view fields are assigned, initAfterViews builds the clickable
 * terms-and-privacy text. It also makes the keyboard's Done action on the password field trigger
 * registration. Callers read the entered values with getEmail and getPassword, and report
 * validation problems with setErrorEmail or setErrorPassword, which also move focus to that field.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.SpanFormatter;

public class RegistrationFragmentView {

    public static final int LAYOUT_ID = R.layout.fragment_registration;
    public static final int CLICK_REGISTER = R.id.button_register;
    /**
     * Set through setLisetener; the link click handlers below do nothing while it is null.
     */
    Lisetener lisetener;
    Context context;

    /////////////// views ///////////////
    EditText editText_email, editText_password;
    TextView textView_termsAndPrivacy;

    public interface Lisetener {
        void register();
        void onStartIxmeroYellowIdActivity();
        void showTerms();
        void showPrivacy();
    }

    /**
     * Requires context, editText_password and textView_termsAndPrivacy to be assigned first; the
     * subclass calls it from onViewChanged right after finding the views.
     */
    void initAfterViews() {
        initTermsAndPrivacyTextView();
        initEditTextPasswordInputDoneListener();
    }

    private void initEditTextPasswordInputDoneListener() {
        editText_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed; any other action returns false, so the
                // editor's default handling still runs.
                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lisetener.register();
                    consumed = true;
                }
                return consumed;
            }
        });
    }

    private void initTermsAndPrivacyTextView() {
        final SpannableString inquiry = new SpannableString(context.getString(R.string.label_inquiry));
        inquiry.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (lisetener != null) lisetener.onStartIxmeroYellowIdActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, inquiry.length(), 256);

        // Each link is a span covering its whole label, drawn underlined, which forwards a click
        // to the matching listener method.
        final String termsString = context.getString(R.string.label_terms);
        SpannableString terms = new SpannableString(termsString);
        terms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (lisetener != null) lisetener.showTerms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, terms.length(), 256);

        final String privacyString = context.getString(R.string.label_privacy);
        SpannableString privacy = new SpannableString(privacyString);
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (lisetener != null) lisetener.showPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, privacy.length(), 256);

        // Terms and privacy are passed in that order to fill the placeholders of the format
        // string.
        final String termsAndPrivacyFormat = context.getString(R.string.message_terms_and_privacy);
        textView_termsAndPrivacy.setText(SpanFormatter.format(termsAndPrivacyFormat, terms, privacy));
        // Without LinkMovementMethod the text view would not route touches to the ClickableSpans,
        // and the links would not respond.
        textView_termsAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLisetener(Lisetener lisetener) {
        this.lisetener = lisetener;
    }

    public String getEmail() {
        return editText_email.getText().toString();
    }

    public String getPassword() {
        return editText_password.getText().toString();
    }

    /**
     * Focus is requested before the error is set so that the error popup appears on the field the
     * user must correct.
     */
    public void setErrorEmail(String errorMessage) {
        editText_email.requestFocus();
        editText_email.setError(errorMessage);
    }

    public void setErrorPassword(String errorMessage) {
        editText_password.requestFocus();
        editText_password.setError(errorMessage);
    }
}
