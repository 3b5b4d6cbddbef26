/*
 * Sets up the sign-in screen's toolbar, background, forgot-password link and keyboard action, and
 * hands sign-in and password-recovery requests to a Listener. Its fields are filled from outside:
 * activity, whiteColor and screen are set before the views are found. initAfterViews runs only
 * once the view fields are set. Callers read the typed values with getEmail and getPassword and
 * flag bad input with the setError methods, which also focus the field.
 */
package com.ixmero.android.application.mvc.view.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixmero.android.application.mvc.helper.account.IxmeroClickableSpan;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.SpanFormatter;

public class SignInActivityView {

    public static final int LAYOUT_ID = R.layout.activity_sign_in;
    public static final int CLICK_SIGN_IN = R.id.button_signIn;

    /**
     * Must be set through setListener before the user taps the link or presses Done, since both
     * handlers call it without a null check.
     */
    Listener listener;
    Activity activity;

    /**
     * Toolbar title color, resolved from the context before the views are bound.
     */
    int whiteColor;

    Screen screen;

    ////////////// views //////////////
    EditText editText_email, editText_password;
    TextView textView_findPassword;
    Toolbar toolbar;

    View appBarLayout;

    ImageView imageView_background;

    public interface Listener {
        void signIn();

        void goFindPassword();
    }

    void initAfterViews() {
        toolbar.setTitle("");
        toolbar.setTitleTextColor(whiteColor);
        Drawable upArrow = ContextCompat.getDrawable(activity, R.drawable.ic_groupfeed_arrow_back);
        toolbar.setNavigationIcon(upArrow);
        // The arrow behaves like the system back key by calling the activity's onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // Glide loads the background drawable asynchronously into the image view, with the request
        // tied to the activity's lifecycle.
        Glide.with(activity).load(R.drawable.intro_bg)
                .into(imageView_background);

        // The whole label becomes one clickable span plus an underline, then fills the
        // forgot-your-password message via SpanFormatter. LinkMovementMethod lets the span receive
        // taps.
        SpannableString findPassword = new SpannableString(activity.getString(R.string.label_find_password));
        findPassword.setSpan(new IxmeroClickableSpan(-1, new IxmeroClickableSpan.Listener() {
            @Override
            public void onClick() {
                listener.goFindPassword();
            }
        }), 0, findPassword.length(), 256);
        findPassword.setSpan(new UnderlineSpan(), 0, findPassword.length(), 0);
        String findPasswordString = activity.getString(R.string.message_forgot_your_password);
        textView_findPassword.setText(SpanFormatter.format(findPasswordString, findPassword));
        textView_findPassword.setMovementMethod(LinkMovementMethod.getInstance());

        editText_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password field starts sign-in and is consumed; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.signIn();
                    return true;
                }

                return false;
            }
        });

        lollipopStatusBarSupport();
    }

    public String getEmail() {
        return editText_email.getText().toString();
    }

    public String getPassword() {
        return editText_password.getText().toString();
    }

    public void setErrorEmail(String errorMessage) {
        editText_email.requestFocus();
        editText_email.setError(errorMessage);
    }

    public void setErrorPassword(String errorMessage) {
        editText_password.requestFocus();
        editText_password.setError(errorMessage);
    }

    /**
     * From Lollipop on, adds the status bar height to the app bar's top padding and keeps the
     * other three sides. For example, 16 px of top padding with a 24 px status bar becomes 40 px.
     * Each call adds the height again.
     */
    private void lollipopStatusBarSupport() {
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT)
            appBarLayout.setPadding(appBarLayout.getPaddingLeft(), appBarLayout.getPaddingTop() + screen.getStatusBarHeight(), appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
