/*
 * Sets up the intro screen's views once they are bound. It loads a background image with Glide,
 * builds two lines of text with tappable, underlined links, and on Lollipop and later adds padding
 * so the terms line clears a bottom navigation bar. Link taps go to a Listener that is read at tap
 * time, so it only has to be set before the first tap; a tap with none set throws
 * NullPointerException. IntroActivityView_ fills in the Screen bean, the context and the views
 * before initAfterViews runs.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixmero.android.application.mvc.helper.account.IxmeroClickableSpan;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.SpanFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class IntroActivityView {

    /**
     * Public aliases for the layout and its three login button ids.
     */
    public static final int LAYOUT_ID = R.layout.activity_intro;
    public static final int CLICK_LOGIN_EMAIL = R.id.button_emailLogin;
    public static final int CLICK_LOGIN_FACEBOOK = R.id.button_facebookLogin;
    public static final int CLICK_LOGIN_KAKAO = R.id.button_kakaoLogin;

    @Bean
    Screen screen;

    @RootContext
    Context context;

    @ViewById
    ImageView imageView_background;

    @ViewById
    TextView textview_helpTermsAndPrivacy;

    @ViewById
    TextView textview_login;

    Listener listener;

    @AfterViews
    void initAfterViews() {
        Glide.with(context).load(R.drawable.intro_bg).into(imageView_background);
        initTermsAndPrivacyTextView();
        lollipopNavigationBarSupport();
    }

    private void initTermsAndPrivacyTextView() {
        // The whole sign-in label becomes one white, underlined link. SpanFormatter then places it
        // into message_already_member, so the surrounding text stays plain.
        SpannableString loginSpannable = new SpannableString(context.getString(R.string.label_sign_in));
        loginSpannable.setSpan(new IxmeroClickableSpan(Color.WHITE, new IxmeroClickableSpan.Listener() {
            @Override
            public void onClick() {
                listener.goSignInActivity();
            }
        }), 0, loginSpannable.length(), Spanned.SPAN_COMPOSING);
        loginSpannable.setSpan(new UnderlineSpan(), 0, loginSpannable.length(), 0);
        String loginFormat = context.getString(R.string.message_already_member);
        textview_login.setText(SpanFormatter.format(loginFormat, loginSpannable));
        // The movement method routes taps on this text to its clickable spans; without it the
        // links are shown but do nothing.
        textview_login.setMovementMethod(LinkMovementMethod.getInstance());

        // Terms and privacy are built the same way as sign-in and passed to SpanFormatter in the
        // order terms, then privacy.
        SpannableString termsSpannable = new SpannableString(context.getString(R.string.label_terms));
        termsSpannable.setSpan(new IxmeroClickableSpan(Color.WHITE, new IxmeroClickableSpan.Listener() {
            @Override
            public void onClick() {
                listener.showTerms();
            }
        }), 0, termsSpannable.length(), Spanned.SPAN_COMPOSING);
        termsSpannable.setSpan(new UnderlineSpan(), 0, termsSpannable.length(), 0);
        SpannableString privacySpannable = new SpannableString(context.getString(R.string.label_privacy));
        privacySpannable.setSpan(new IxmeroClickableSpan(Color.WHITE, new IxmeroClickableSpan.Listener() {
            @Override
            public void onClick() {
                listener.showPrivacy();
            }
        }), 0, privacySpannable.length(), Spanned.SPAN_COMPOSING);
        privacySpannable.setSpan(new UnderlineSpan(), 0, privacySpannable.length(), 0);
        String termsFormat = context.getString(R.string.message_terms_and_privacy);
        textview_helpTermsAndPrivacy.setText(SpanFormatter.format(termsFormat, termsSpannable, privacySpannable));
        textview_helpTermsAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void lollipopNavigationBarSupport() {
        // This runs only on API 21 or later. When the navigation bar is not at the bottom, the
        // height stays 0 and the padding does not grow.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            int navigationBarHeight = 0;
            if (screen.isNavigationBarOnBottom()) {
                Point navigationBarSize = screen.getNavigationBarSize();
                // Only the bar's height, the y of the size, matters for bottom padding.
                navigationBarHeight = navigationBarSize.y;
            }
            // Skipped when the bound layout has no such view.
            if(textview_helpTermsAndPrivacy != null) {
                // The height is added to the existing bottom padding rather than replacing it, so
                // each run of initAfterViews adds it once more.
                textview_helpTermsAndPrivacy.setPadding(
                        textview_helpTermsAndPrivacy.getPaddingLeft(),
                        textview_helpTermsAndPrivacy.getPaddingTop(),
                        textview_helpTermsAndPrivacy.getPaddingRight(),
                        textview_helpTermsAndPrivacy.getPaddingBottom() + navigationBarHeight);
            }
        }
    }

    /**
     * Replaces the listener that the link spans call; the spans look it up again on each tap.
     */
    public void setListener(Listener lisetener) {
        this.listener = lisetener;
    }

    /**
     * Targets of the three text links: terms, privacy and sign-in.
     */
    public interface Listener {
        public void showTerms();
        public void showPrivacy();
        public void goSignInActivity();
    }
}
