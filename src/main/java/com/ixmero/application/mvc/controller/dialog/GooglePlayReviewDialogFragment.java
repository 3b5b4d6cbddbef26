/*
 * Runs a review prompt as a chain of dialogs that share one layout and differ by a view type
 * stored in the arguments: first a question, then either a review request or a support offer.
 * showDialog shows a new fragment only while IxmeroPreference still allows the prompt.
 * onCreateDialog reads the type and sets the title and button texts. onClick opens the next step,
 * the store listing or the support channel, and then dismisses the current dialog. Both the store
 * step and the refusal of the question turn the prompt preference off.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.util.IxmeroPreference;

/**
 * Google Play Review Dialog
 */
public class GooglePlayReviewDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the view type; the three int constants below are its values.
     */
    public static final String VIEW_TYPE = "viewType";

    public static final int VIEW_TYPE_QUESTION = 0;

    public static final int VIEW_TYPE_GO_REVIEW = 1;

    public static final int VIEW_TYPE_QNA = 2;

    TextView textView_Title;

    Button button_positive;

    Button button_negative;

    Toaster toaster;

    private int currentPosition = 0;
    /**
     * Set from the arguments in onCreateDialog. onClick branches on it, so until then a click is
     * handled as VIEW_TYPE_QUESTION (0).
     */
    int type = 0;

    public static void showDialog(Context context, FragmentManager fragmentManager) {

        showDialog(context, VIEW_TYPE_QUESTION, fragmentManager);
    }

    /**
     * Any Throwable from show, such as an IllegalStateException after the state is saved, is
     * swallowed. The caller is not interrupted, and the dialog is simply not shown.
     */
    public static void showDialog(Context context, int type, FragmentManager fragmentManager) {

        if (IxmeroPreference.getInstance().isShowGooglePlayReviewDialog(context)) {

            GooglePlayReviewDialogFragment googlePlayReviewDialogFragment = new GooglePlayReviewDialogFragment();
            // A newly constructed fragment has no arguments, so in this path a new Bundle is
            // created.
            Bundle args = googlePlayReviewDialogFragment.getArguments();

            if (args == null) {
                args = new Bundle();
            }
            args.putInt(VIEW_TYPE, type);
            googlePlayReviewDialogFragment.setArguments(args);

            try {
                googlePlayReviewDialogFragment.show(fragmentManager, "GooglePlayReviewFragment");
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_negative:
                // The support dialog is shown before the preference is turned off, because
                // showDialog checks that preference and would skip the dialog afterwards.
                if(type == VIEW_TYPE_QUESTION){
                    FragmentActivity activity = getActivity();
                    showDialog(activity, VIEW_TYPE_QNA, activity.getSupportFragmentManager());
                    IxmeroPreference.getInstance().setShowGooglePlayReviewDialog(getActivity(), false);
                    dismiss();
                }
                else if(type == VIEW_TYPE_GO_REVIEW){
                    dismiss();
                }
                else if(type == VIEW_TYPE_QNA){
                    dismiss();
                }

                dismiss();
                break;

            case R.id.button_positive:

                // A positive answer to the question moves to the review step without changing the
                // preference, so the prompt stays enabled if the user then declines the review.
                if(type == VIEW_TYPE_QUESTION){
                    FragmentActivity activity = getActivity();
                    showDialog(activity, VIEW_TYPE_GO_REVIEW, activity.getSupportFragmentManager());
                    dismiss();
                }
                else if(type == VIEW_TYPE_GO_REVIEW){

                    // Go Market
                    String packageName = getActivity().getPackageName();
                    // The market: URI needs an installed app that handles it. Without one,
                    // ActivityNotFoundException sends the user to the store's web page inside
                    // WebViewActivity instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

                    } catch (ActivityNotFoundException e) {

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("WebViewActivity.KEY_URL", "http://play.google.com/store/apps/details?id=" + packageName);
                        startActivity(intent);
                    }
                    IxmeroPreference.getInstance().setShowGooglePlayReviewDialog(getActivity(),false);
                    dismiss();
                }
                else if(type == VIEW_TYPE_QNA){

                    CommonKt.goSupportChannel(getContext());
                }

                break;
            default:
                break;
        }
        // Every click ends here, so all branches dismiss the current dialog even where a branch
        // has already called dismiss.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_google_play_review, null);

        textView_Title = (TextView) root.findViewById(R.id.textView_Title);
        button_positive = (Button) root.findViewById(R.id.button_positive);
        button_negative = (Button) root.findViewById(R.id.button_negative);

        button_negative.setOnClickListener(this);
        button_positive.setOnClickListener(this);
        toaster = Toaster_.getInstance_(getActivity());

        // With no arguments, type stays 0 and the texts keep the layout's defaults; a type outside
        // the three constants also keeps those defaults.
        if (getArguments() != null) {
            type = getArguments().getInt(VIEW_TYPE);

            if (type == VIEW_TYPE_QUESTION) {
                textView_Title.setText(getContext().getString(R.string.message_ixmero_help_you));
                button_positive.setText(getContext().getString(R.string.message_question_positive));
                button_negative.setText(getContext().getString(R.string.message_question_negative));
            }

            else if (type == VIEW_TYPE_GO_REVIEW){
                textView_Title.setText(getContext().getString( R.string.message_go_review_title));
                button_positive.setText(getContext().getString( R.string.message_go_review_positive));
                button_negative.setText(getContext().getString( R.string.message_go_review_negative));
            }

            else if (type == VIEW_TYPE_QNA){
                textView_Title.setText(getContext().getString( R.string.message_go_qna_title));
                button_positive.setText(getContext().getString( R.string.message_go_qna_positive));
                button_negative.setText(getContext().getString( R.string.message_go_qna_negative));
            }

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(root);
        return builder.create();
    }
}
