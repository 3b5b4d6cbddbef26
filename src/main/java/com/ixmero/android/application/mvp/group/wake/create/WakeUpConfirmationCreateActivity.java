/*
 * The screen for posting the wake-up stamp, a passive view driven by its presenter. The generated
 * subclass binds the views and the loading dialog. onAfterInject fetches the presenter and
 * registers this view, and onAfterViews builds the stamp grid, whose clicks go through
 * OnClickStampListener to the presenter. The presenter then sets the date, time and background,
 * opens the image picker and dialogs, and after posting starts the feed detail. The result of that
 * detail screen is passed on to this screen's caller.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Screen for posting the morning wake-up stamp: today's date and time over a background the user
 * picks from the built-in images, a plain colour, or the gallery.
 */
@EActivity(R.layout.activity_wake_up_confirmation_create)
public class WakeUpConfirmationCreateActivity extends BaseActivity implements WakeUpConfirmationCreatePresenter.View {

    @ViewById ImageView imageView_wakeUpConfirmation;
    @ViewById TextView textView_wakeUpConfirmationDate;
    @ViewById TextView textView_wakeUpConfirmationTime;
    @ViewById RecyclerView recyclerView_wakeUpConfirmationStamp;

    @Bean LoadingDialog loadingDialog;
    WakeUpConfirmationCreatePresenter presenter;

    /**
     * Called by the grid adapter for the three kinds of stamp: a built-in image with its position,
     * a plain colour, or one picked from the gallery.
     */
    public interface OnClickStampListener {
        void onClickBuiltInStamp(int backgroundImage, int position);

        void onClickColorStamp();

        void onClickCustomStamp();
    }

    /**
     * Forwards to the generated builder, so callers can start the screen through this class.
     */
    public static WakeUpConfirmationCreateActivity_.IntentBuilder_ intent(Context context) {
        return WakeUpConfirmationCreateActivity_.intent(context);
    }

    @AfterInject
    void onAfterInject() {
        // The presenter is fetched here instead of injected as a field; this must come before
        // onAfterViews, which uses it at once.
        presenter = WakeUpConfirmationCreatePresenterImpl_.getInstance_(this);
        presenter.onAfterInject(this);
    }

    @AfterViews
    void onAfterViews() {
        // Five stamps per row, matching the cell size the adapter gives each stamp.
        recyclerView_wakeUpConfirmationStamp.setLayoutManager(new GridLayoutManager(this, 5));
        // Each click is passed to the presenter unchanged, so all choice logic lives there.
        recyclerView_wakeUpConfirmationStamp.setAdapter(presenter.getAdapter(new OnClickStampListener() {
            @Override
            public void onClickBuiltInStamp(int backgroundImage, int position) {
                presenter.onClickBuiltInStamp(backgroundImage, position);
            }

            @Override
            public void onClickColorStamp() {
                presenter.onClickColorStamp();
            }

            @Override
            public void onClickCustomStamp() {
                presenter.onClickCustomStamp();
            }
        }));
        // Called last, once the grid and its listener are in place.
        presenter.onAfterViews();
    }

    @Click(R.id.textView_wakeUpConfirmationCreate)
    void onClickWakeUpConfirmationCreate() {
        presenter.onClickWakeUpConfirmationCreate();
    }

    @Override
    public int getScreenWidth() {
        // The display's full width in pixels, read at call time so it follows the current
        // orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setWakeUpConfirmationTime(String time) {
        textView_wakeUpConfirmationTime.setText(time);
    }

    @Override
    public void setWakeUpConfirmationDate(String date) {
        textView_wakeUpConfirmationDate.setText(date);
    }

    @Override
    public void setWakeUpConfirmationStamp(File imageFile) {
        // A picked file and a built-in resource id both go through Glide, cropped to fill the
        // view.
        Glide.with(this).load(imageFile).centerCrop().into(imageView_wakeUpConfirmation);
    }

    @Override
    public void setWakeUpConfirmationStampBackgroundImage(int backgroundImage) {
        Glide.with(this).load(backgroundImage).centerCrop().into(imageView_wakeUpConfirmation);
    }

    @Override
    public void setWakeUpConfirmationColorStamp() {
        // The colour stamp is a drawable shape set directly, without Glide.
        imageView_wakeUpConfirmation.setImageResource(R.drawable.shape_wake_stamp_basic);
    }

    @Override
    public void showRandomDialog() {
        // One of three messages is picked at random each time; nextInt(titles.length) gives 0 to
        // 2, so the index stays in range.
        int[] titles = {R.string.message_wake_up_random_dialog_title1,
                R.string.message_wake_up_random_dialog_title2,
                R.string.message_wake_up_random_dialog_title3};
        new AlertDialog.Builder(this)
                .setMessage(titles[new Random().nextInt(titles.length)])
                .setPositiveButton(R.string.label_learn_more, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onClickLearnMoreInGuestDialog();
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    @Override
    public void startImageFickerDialog() {
        // At most one image can be picked; only the first name is used, an empty list is ignored,
        // and deleting does nothing.
        ImagePickerDialogFragment.newInstance()
                .setMaxImageCount(1)
                .showDialog(getSupportFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {
                    @Override
                    public void onImagePicked(ArrayList<String> imageNames) {
                        if (!imageNames.isEmpty())
                            presenter.getCustomStampBackgroundString(imageNames.get(0));
                    }

                    @Override
                    public void onDeleteImage() {
                    }
                });
    }

    @Override
    public void showStudymateAdDialog(String url) {
        // The address given by the presenter goes to the payment screen under the "url" extra.
        startActivity(new Intent(this, StudyMatePaymentActivity.class).putExtra("url", url));
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void goDetailActivity(long feedId) {
        // Request code 1 is matched in onActivityResult below.
        startActivityForResult(GroupFeedDetailActivity_.intent(this)
                        .feedId(feedId)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .action("update")
                        .get(),
                1);
    }

    @Override
    public void showSyncDialog(Throwable throwable) {
        super.showSyncDialog(throwable);
    }

    /**
     * Uses the toaster inherited from BaseActivity.
     */
    @Override
    public void showToast(int message) {
        toaster.show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever the detail screen returns, this screen reports RESULT_OK and closes, passing
        // the detail screen's data on.
        if (requestCode == 1) {
            // data may be null if the detail screen sets none, and it is passed on as is.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
