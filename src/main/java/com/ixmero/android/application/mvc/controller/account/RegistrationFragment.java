/*
 * Runs the first sign-up page. It checks the typed email and password locally and, if they pass,
 * posts a ValidateAccountEvent that RegistrationActivity handles. Local format errors are caught
 * here and shown on the fields, while a duplicate email found by the activity comes back as
 * AlreadyExistEmailEvent. The fragment listens on the Otto bus from onCreateView until
 * onDestroyView. It also opens the terms and privacy pages and a support contact, and passes
 * activity results to the facebook helper.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.mvc.dataservice.account.RegistrationFragmentDataService;
import com.ixmero.android.application.mvc.helper.account.event.AlreadyExistEmailEvent;
import com.ixmero.android.application.mvc.helper.account.event.ValidateAccountEvent;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyPasswordException;
import com.ixmero.android.application.mvc.helper.global.exception.InvalidFormatPassword;
import com.ixmero.android.application.mvc.view.account.RegistrationFragmentView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import java.net.URISyntaxException;

public class RegistrationFragment extends Fragment implements RegistrationFragmentView.Lisetener {

    RegistrationFragmentView view;

    GlobalPrefs_ globalPrefs;

    RegistrationFragmentDataService dataService;

    Toaster toaster;

    Facebook facebook;

    MA MA;

    /**
     * Routes the view's callbacks (register, terms, privacy, support) to this fragment, so it must
     * run after view is assigned.
     */
    void initAfterInject() {
        view.setLisetener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroyView. Returning null leaves
        // inflating the layout to the subclass.
        OttoUtil.getInstance().register(this);
        setHasOptionsMenu(true);

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on, with no filtering by requestCode.
        facebook.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        OttoUtil.getInstance().unregister(this);

        super.onDestroyView();
    }

    // action bar home button
    void onBackPressed() {
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    // opens the KakaoTalk plus friend page, falls back to an e-mail inquiry
    @Override
    public void onStartIxmeroYellowIdActivity() {
        try {

            // parseUri can throw URISyntaxException, and startActivity throws
            // ActivityNotFoundException when no installed app matches; both cases lead to the
            // email chooser below.
            Intent intent = Intent.parseUri("intent://plusfriend/friend/@samplefriend#Intent;scheme=kakaoplus;package=com.kakao.talk;end", Intent.URI_INTENT_SCHEME);
            startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"support@app.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_inquiry_error_and_feedback));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.label_inquiry_by_email)));
        }
    }

    @Override
    public void showTerms() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The extra key is a literal string, so it has to match the key WebViewActivity reads.
        intent.putExtra("WebViewActivity.KEY_URL", "http://app.example/terms");
        startActivity(intent);

        FA.event(R.string.event_sign_up_terms);
        MA.event(R.string.event_sign_up_terms);
    }

    @Override
    public void showPrivacy() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://app.example/privacy");
        startActivity(intent);

        FA.event(R.string.event_sign_up_privacy);
        MA.event(R.string.event_sign_up_privacy);
    }

    @Override
    public void register() {
        try {
            String email = view.getEmail();
            String password = view.getPassword();
            // checkValidation reports problems by throwing. The event is posted only when it
            // returns, and the server check then happens in
            // RegistrationActivity.onValidateAccountEvent.
            dataService.checkValidation(email, password);

            OttoUtil.getInstance().postInMainThread(new ValidateAccountEvent(email, password));
        } catch (EmailError.Empty e) {
            // Only one exception is caught per tap, so only one field gets a message; an empty
            // email, for example, leaves the password field untouched.
            view.setErrorEmail(getString(R.string.message_input_email));

        } catch (EmailError.InvalidFormat e) {
            view.setErrorEmail(getString(R.string.message_input_valid_email));

        } catch (EmptyPasswordException e) {
            view.setErrorPassword(getString(R.string.message_input_password));

        } catch (InvalidFormatPassword e) {
            view.setErrorPassword(getString(R.string.message_input_valid_password));
        }

        // These analytics events come after the try/catch, so they fire on every tap, whether
        // validation passed or failed.
        FA.event(R.string.event_sign_up_sign_up);
        MA.event(R.string.event_sign_up_sign_up);
    }

    @Subscribe
    public void onAlreadyExistEmailEvent(AlreadyExistEmailEvent event) {
        // Arrives after RegistrationActivity finds the email taken on the server and moves the
        // pager back to this page.
        view.setErrorEmail(getString(R.string.message_already_exist_email));
    }

    public static RegistrationFragment_.FragmentBuilder_ builder() {
        return RegistrationFragment_.builder();
    }
}
