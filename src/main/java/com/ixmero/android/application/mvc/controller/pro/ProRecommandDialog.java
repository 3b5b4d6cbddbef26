/*
 * Shows a dialog for one ProFeatures value, with an image, a description and a button that starts
 * ProPurchaseActivity2 and then dismisses the dialog. In initFeature the feature argument picks an
 * image name and two string resources. bindView then fetches that image asynchronously and sets
 * the texts. It also wires a close control and a checkbox that stores or removes today's date in
 * GlobalPrefs_. showIfCan reads that stored date back and shows the dialog only when the date is
 * earlier than today.
 */
package com.ixmero.android.application.mvc.controller.pro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.pro.ProFeatures;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.viper.pro.view.ProPurchaseActivity2;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import java.io.File;

@EFragment
public class ProRecommandDialog extends BaseDialogFragment {
    /**
     * Supplied through the fragment builder's arguments; initFeature uses it to decide which
     * image, description and button text the dialog shows.
     */
    @FragmentArg
    ProFeatures feature;
    /**
     * desc and button hold string resource ids and image holds an image name read from resources;
     * all three keep their defaults until initFeature fills them.
     */
    int desc;
    int button;
    String image;
    @Bean
    Fabric fabric;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .create();
    }

    private View bindView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_pro_recommand, null);

        // Must run before the fetch and the setText calls below, because they read the fields this
        // call fills.
        initFeature(feature);

        // The image arrives asynchronously, possibly after the dialog has gone away, so loading it
        // into the view is wrapped and any failure is logged through fabric instead of being
        // thrown.
        ImageFetcher.getInstance(getContext()).fetchImage("base", image, new ImageFetcher.OnImageFetchedListener<File>() {
            @Override
            public void onImageDownloaded(File file) {
                try {
                    Glide.with(getActivity()).load(file).into((ImageView) view.findViewById(R.id.imageView));
                } catch (Exception e) {
                    fabric.logException(e);
                }
            }
        });
        ((TextView) view.findViewById(R.id.textView_desc)).setText(desc);
        Button button_goProPurchase = ((Button) view.findViewById(R.id.button_goProPurchase));
        button_goProPurchase.setText(button);
        button_goProPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProPurchaseActivity2.intent(getActivity()).start();
                dismiss();
            }
        });

        final GlobalPrefs_ globalPrefs = new GlobalPrefs_(getActivity());
        view.findViewById(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking stores today's date, so showIfCan skips the dialog for the rest of the
                // day; unticking removes the entry, so the dialog can show again.
                if (toggleChecked(v)) {
                    globalPrefs.nomoreProRecommandDate().put(DateProvider.getInstance().getTodayIntDate());
                } else {
                    globalPrefs.nomoreProRecommandDate().remove();
                }
            }

            // The view's tag is the only record of the checked state, and a null tag means
            // unchecked. The first click therefore checks the box and the next one unchecks it,
            // with the background drawable switched to match.
            private boolean toggleChecked(View v) {
                boolean checked = false;
                if (v.getTag() == null) {
                    v.setTag(new Object());
                    v.setBackgroundResource(R.drawable.ic_check_nomore);
                    checked = true;
                } else {
                    v.setTag(null);
                    v.setBackgroundResource(R.drawable.ic_uncheck_nomore);
                }
                return checked;
            }
        });
        view.findViewById(R.id.textView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void initFeature(ProFeatures feature) {
        switch (feature) {
            case STATISTICS:
                image = getString(R.string.prorecommand_statistics_imagename);
                desc = R.string.prorecommand_statistics_contents;
                button = R.string.prorecommand_statistics_button;
                break;
            case CALENDAR:
                image = getString(R.string.prorecommand_calendar_imagename);
                desc = R.string.prorecommand_calendar_contents;
                button = R.string.prorecommand_calendar_button;
                break;
            case TIMETABLE:
                image = getString(R.string.prorecommand_timetable_imagename);
                desc = R.string.prorecommand_timetable_contents;
                button = R.string.prorecommand_timetable_button;
                break;
            case DIARY:
                image = getString(R.string.prorecommand_diary_imagename);
                desc = R.string.prorecommand_diary_contents;
                button = R.string.prorecommand_diary_button;
                break;
            case CATEGORY:
                image = getString(R.string.prorecommand_category_imagename);
                desc = R.string.prorecommand_category_contents;
                button = R.string.prorecommand_category_button;
                break;
        }
    }

    /**
     * The dialog shows only when the stored date is earlier than today's. If the box was ticked
     * today, the two values are equal, the test fails and show is not called.
     */
    public void showIfCan(Context context, FragmentManager fm) {
        if (new GlobalPrefs_(context).nomoreProRecommandDate().get() < DateProvider.getInstance().getTodayIntDate()) {
            show(fm);
        }
    }

    /**
     * Returns the builder of the annotation-processed subclass, through which the feature argument
     * is supplied.
     */
    public static ProRecommandDialog_.FragmentBuilder_ builder() {
        return ProRecommandDialog_.builder();
    }
}
