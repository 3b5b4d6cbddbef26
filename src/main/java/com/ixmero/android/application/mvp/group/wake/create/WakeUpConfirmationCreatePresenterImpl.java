/*
 * Drives the screen where a user creates a wake-up stamp: it reacts to taps on built-in, color and
 * gallery backgrounds, keeps a 20-item selectable list in step with the adapter, and submits the
 * stamp. The nested ViewModel owns the list, the chosen background, a Calendar for the shown date
 * and time, and the user's position read from Realm. The presenter changes that state and then
 * calls notifyDataSetChanged on the shared adapter. Call order matters: onAfterInject sets the
 * view, getAdapter must run before any click handler touches adapter, and previousPosition must
 * equal the index currently marked selected. Submission goes through the interactor, which reports
 * a stamp id or an error to a listener that routes the screen.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.draradex.proto.R;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.entity.realm.model.WakeUpStampBackgroundImageType;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService;
import com.ixmero.android.application.server.error.ImageUploadError;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.EventTracker;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Selection state is split between previousPosition here and the isSelected flags in
 * ViewModel.items, and each selecting handler updates both together.
 */
public class WakeUpConfirmationCreatePresenterImpl implements WakeUpConfirmationCreatePresenter {
    EventTracker eventTracker;
    WakeUpConfirmationCreatePresenter.View view;
    /**
     * Index into ViewModel.items of the stamp currently selected; it starts at 0 by int default,
     * matching item 0 (IMAGE9), which the ViewModel builds pre-selected.
     */
    int previousPosition;
    ViewModel viewModel;
    WakeUpConfirmationCreateInteractor interactor;
    WakeUpConfirmationStampImageAdapter adapter;

    @Override
    public WakeUpConfirmationStampImageAdapter getAdapter(WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener) {
        if (adapter == null) {
            adapter = new WakeUpConfirmationStampImageAdapter(onClickStampListener, view.getScreenWidth());
            adapter.setDatas(viewModel.getItems());
            adapter.notifyDataSetChanged();
        }

        return adapter;
    }

    @Override
    public void getCustomStampBackgroundString(String backgroundImage) {
        File imageFile = interactor.getCustomStampImageFile(backgroundImage);
        view.setWakeUpConfirmationStamp(imageFile);
        // createWakeUpStamp sends customBackgroundImage only while the type is custom, so this
        // line is what makes the picked name reach the payload.
        viewModel.backgroundImageType = WakeUpStampBackgroundImageType.custom;
        viewModel.customBackgroundImage = backgroundImage;
        viewModel.setStampImageInGallery(imageFile, new ViewModel.OnLoadImageListener() {
            @Override
            public void onSuccessLoadImage() {
                // Runs after items.set has replaced the gallery cell, so the true flag lands on
                // the new item. Example: previous 3 gives item 19 selected, item 3 cleared, and
                // previousPosition becomes 19.
                viewModel.setIsStampSelected(ViewModel.GALLERY_POSITION, previousPosition);
                adapter.notifyDataSetChanged();
                previousPosition = ViewModel.GALLERY_POSITION;
            }
        });
    }

    /**
     * Callback from the interactor on submit; onSuccess receives a stamp id, where -1 tells the
     * presenter there is no stamp to open.
     */
    interface OnResopnseWakeUpConfirmationListener {
        void onSuccess(long id);
        void onFailed(Throwable throwable);
    }

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }

    @Override
    public void onAfterViews() {
        // Requires onAfterInject to have stored the view. Building the time text also writes the
        // current hour and minute into the ViewModel's calendar, and the date text reads that same
        // calendar's day.
        view.setWakeUpConfirmationTime(viewModel.getWakeUpConfirmationTimeText());
        view.setWakeUpConfirmationDate(viewModel.getWakeUpConfirmationDateText());
    }

    @Override
    public void onClickBuiltInStamp(int backgroundImage, int position) {
        view.setWakeUpConfirmationStampBackgroundImage(backgroundImage);
        viewModel.customBackgroundImage = ViewModel.WakeUpStampBuiltInImage.valueOf(position).image;
        viewModel.setIsStampSelected(position, this.previousPosition);
        adapter.notifyDataSetChanged();
        this.previousPosition = position;
    }

    @Override
    public void onClickColorStamp() {
        view.setWakeUpConfirmationColorStamp();
        viewModel.backgroundImageType = WakeUpStampBackgroundImageType.none;
        viewModel.setIsStampSelected(0, previousPosition);
        adapter.notifyDataSetChanged();
        previousPosition = 0;
    }

    @Override
    public void onClickCustomStamp() {
        if (viewModel.userPosition.isGuestInExtra() && !viewModel.userPosition.isCanPro())
            view.showRandomDialog();
        else
            view.startImageFickerDialog();
    }

    @Override
    public void onClickLearnMoreInGuestDialog() {
        view.showStudymateAdDialog("https://goo.gl/CnTgUS");
    }

    @Override
    public void onClickWakeUpConfirmationCreate() {
        if (viewModel.isWakeUpConfirmationTime()) {
            view.showLoadingDialog();
            interactor.confirmWakeUpConfirmation(viewModel, new OnResopnseWakeUpConfirmationListener() {
                @Override
                public void onSuccess(long stampId) {
                    view.dismissLoadingDialog();
                    // A real id opens the new stamp's detail screen, while -1 just closes this
                    // one. The completion event is tracked only on this success path.
                    if (stampId != -1)
                        view.goDetailActivity(stampId);
                    else
                       view.finish();

                    eventTracker.event(R.string.event_wake_up_create_click_complete);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    view.dismissLoadingDialog();
                    // Errors are checked most specific first: a sync conflict gets a dialog
                    // carrying the throwable, an image upload failure gets a dedicated toast, and
                    // anything else, including null, gets the generic message.
                    if (throwable instanceof SyncError.Conflict)
                        view.showSyncDialog(throwable);
                    else if (throwable instanceof ImageUploadError)
                        view.showToast(R.string.message_fail_to_image_upload);
                    else
                        view.showToast(R.string.message_unexpected_error_has_occurred);
                }
            });
        }
        else {
            view.showToast(R.string.message_not_wake_up_time);
            view.finish();
        }
    }

    /**
     * Holds the screen's editable stamp state and builds the payload to submit. The date, time,
     * service and Glide methods all read the context or service fields, so those must be set
     * before the methods are used.
     */
    public static class ViewModel {
        Context context;
        StudyMateConfirmationService studyMateConfirmationService;

        public static final int TYPE_NONE = 0;
        public static final int TYPE_IMAGE  = 1;
        public static final int TYPE_GALLERY = 2;
        public static final int TYPE_COLOR = 3;
        /**
         * Index of the gallery cell, the last of the 20 items the constructor builds: indices
         * 0..18 are built-ins and 19 is the gallery cell.
         */
        public static final int GALLERY_POSITION = 19;

        /**
         * Starts as custom with IMAGE9, the image of item 0, which the constructor marks selected,
         * so the default state matches the list.
         */
        public WakeUpStampBackgroundImageType backgroundImageType = WakeUpStampBackgroundImageType.custom;
        public String customBackgroundImage = WakeUpStampBuiltInImage.IMAGE9.image;

        /**
         * Captured at construction, so its date fields stay at that moment, while
         * getWakeUpConfirmationTimeText overwrites hour and minute with the current time on each
         * call.
         */
        private final Calendar calendar = Calendar.getInstance();
        /**
         * Fixed-size list from Arrays.asList: set works for swapping the gallery cell, but add or
         * remove would throw UnsupportedOperationException.
         */
        private List<WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem> items;
        /**
         * Read once in the constructor and checked by onClickCustomStamp.
         */
        public UserPosition userPosition;

        /**
         * Maps each built-in stamp to its stored file name and its drawable resource.
         */
        public enum WakeUpStampBuiltInImage {
            IMAGE1("wake_up_built_in_image_1.png", R.drawable.wake_up_built_in_image_1),
            IMAGE2("wake_up_built_in_image_2.png", R.drawable.wake_up_built_in_image_2),
            IMAGE3("wake_up_built_in_image_3.png", R.drawable.wake_up_built_in_image_3),
            IMAGE4("wake_up_built_in_image_4.png", R.drawable.wake_up_built_in_image_4),
            IMAGE5("wake_up_built_in_image_5.png", R.drawable.wake_up_built_in_image_5),
            IMAGE6("wake_up_built_in_image_6.png", R.drawable.wake_up_built_in_image_6),
            IMAGE7("wake_up_built_in_image_7.png", R.drawable.wake_up_built_in_image_7),
            IMAGE8("wake_up_built_in_image_8.png", R.drawable.wake_up_built_in_image_8),
            IMAGE9("wake_up_built_in_image_9.png", R.drawable.wake_up_built_in_image_9),
            IMAGE10("wake_up_built_in_image_10.png", R.drawable.wake_up_built_in_image_10),
            IMAGE11("wake_up_built_in_image_11.png", R.drawable.wake_up_built_in_image_11),
            IMAGE12("wake_up_built_in_image_12.png", R.drawable.wake_up_built_in_image_12),
            IMAGE13("wake_up_built_in_image_13.png", R.drawable.wake_up_built_in_image_13),
            IMAGE14("wake_up_built_in_image_14.png", R.drawable.wake_up_built_in_image_14),
            IMAGE15("wake_up_built_in_image_15.png", R.drawable.wake_up_built_in_image_15),
            IMAGE16("wake_up_built_in_image_16.png", R.drawable.wake_up_built_in_image_16),
            IMAGE17("wake_up_built_in_image_17.png", R.drawable.wake_up_built_in_image_17),
            IMAGE18("wake_up_built_in_image_18.png", R.drawable.wake_up_built_in_image_18),
            IMAGE19("wake_up_built_in_image_19.png", R.drawable.wake_up_built_in_image_19);

            public String image;
            public int builtInImageRes;
            WakeUpStampBuiltInImage(String image, int builtInImageRes) {
              this.image = image;
                this.builtInImageRes = builtInImageRes;
            }

            /**
             * Resolves a stored name to a constant. IMAGE1..IMAGE8 also accept two alternate
             * spellings, one hyphenated and one underscored, while IMAGE9..IMAGE19 accept only the
             * file name. Unknown names return null, and a null argument throws
             * NullPointerException because a switch on a String dereferences it.
             */
            public static WakeUpStampBuiltInImage valueOfByImageString(String image) {
                switch (image) {
                    case "wake_up_built_in_image_1.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-1":
                    case "ixmero_iphone_wake_up_certification_built_in_image_1":
                        return IMAGE1;

                    case "wake_up_built_in_image_2.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-2":
                    case "ixmero_iphone_wake_up_certification_built_in_image_2":
                        return IMAGE2;

                    case "wake_up_built_in_image_3.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-3":
                    case "ixmero_iphone_wake_up_certification_built_in_image_3":
                        return IMAGE3;

                    case "wake_up_built_in_image_4.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-4":
                    case "ixmero_iphone_wake_up_certification_built_in_image_4":
                        return IMAGE4;

                    case "wake_up_built_in_image_5.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-5":
                    case "ixmero_iphone_wake_up_certification_built_in_image_5":
                        return IMAGE5;

                    case "wake_up_built_in_image_6.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-6":
                    case "ixmero_iphone_wake_up_certification_built_in_image_6":
                        return IMAGE6;

                    case "wake_up_built_in_image_7.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-7":
                    case "ixmero_iphone_wake_up_certification_built_in_image_7":
                        return IMAGE7;

                    case "wake_up_built_in_image_8.png":
                    case "ixmero-iphone-wake-up-certification-built-in-image-8":
                    case "ixmero_iphone_wake_up_certification_built_in_image_8":
                        return IMAGE8;

                    case "wake_up_built_in_image_9.png":
                        return IMAGE9;

                    case "wake_up_built_in_image_10.png":
                        return IMAGE10;

                    case "wake_up_built_in_image_11.png":
                        return IMAGE11;

                    case "wake_up_built_in_image_12.png":
                        return IMAGE12;

                    case "wake_up_built_in_image_13.png":
                        return IMAGE13;

                    case "wake_up_built_in_image_14.png":
                        return IMAGE14;

                    case "wake_up_built_in_image_15.png":
                        return IMAGE15;

                    case "wake_up_built_in_image_16.png":
                        return IMAGE16;

                    case "wake_up_built_in_image_17.png":
                        return IMAGE17;

                    case "wake_up_built_in_image_18.png":
                        return IMAGE18;

                    case "wake_up_built_in_image_19.png":
                        return IMAGE19;
                }
                return null;
            }
            /**
             * Maps a list index to its built-in image in the same order the constructor lays out
             * items: 0..10 give IMAGE9..IMAGE19 and 11..18 give IMAGE1..IMAGE8. Any other value,
             * including GALLERY_POSITION, returns null. Example: 12 gives IMAGE2.
             */
            public static WakeUpStampBuiltInImage valueOf(int type) {
                switch (type) {
                    case 0:
                        return IMAGE9;
                    case 1:
                        return IMAGE10;
                    case 2:
                        return IMAGE11;
                    case 3:
                        return IMAGE12;
                    case 4:
                        return IMAGE13;
                    case 5:
                        return IMAGE14;
                    case 6:
                        return IMAGE15;
                    case 7:
                        return IMAGE16;
                    case 8:
                        return IMAGE17;
                    case 9:
                        return IMAGE18;
                    case 10:
                        return IMAGE19;
                    case 11:
                        return IMAGE1;
                    case 12:
                        return IMAGE2;
                    case 13:
                        return IMAGE3;
                    case 14:
                        return IMAGE4;
                    case 15:
                        return IMAGE5;
                    case 16:
                        return IMAGE6;
                    case 17:
                        return IMAGE7;
                    case 18:
                        return IMAGE8;
                }

                return null;
            }
        }

        /**
         * Builds the submit payload from the calendar's day as an int, the current time in
         * seconds, and the name of custom as the background type. The image name is included only
         * while the local type is custom; after a color tap the type is none, so the payload
         * carries null.
         */
        public WakeUpStampDTO createWakeUpStamp() {
            final WakeUpStampDTO wakeUpStampDTO = new WakeUpStampDTO();
            wakeUpStampDTO.setDate(getWakeUpConfirmationDate());
            wakeUpStampDTO.setTimestamp(CommonKt.getNowInSecond());
            wakeUpStampDTO.setBackgroundImageType(WakeUpStampBackgroundImageType.custom.name());
            wakeUpStampDTO.setCustomBackgroundImage((backgroundImageType == WakeUpStampBackgroundImageType.custom) ? customBackgroundImage : null);

            return wakeUpStampDTO;
        }

        public List<WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem> getItems() {
            return items;
        }

        /**
         * Builds the 20 cells in display order with only item 0 selected, then opens a Realm
         * instance just to look up the signed user's position and closes it.
         */
        public ViewModel() {
            items = Arrays.asList(
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE9.builtInImageRes).isSelected(true).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE10.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE11.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE12.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE13.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE14.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE15.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE16.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE17.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE18.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE19.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE1.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE2.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE3.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE4.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE5.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE6.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE7.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_IMAGE).stampImageRes(WakeUpStampBuiltInImage.IMAGE8.builtInImageRes).isSelected(false).build(),
                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_GALLERY).stampImageRes(R.drawable.shape_wake_stamp_select_gallery_background).isSelected(false).build()
            );

            final Realm realm = IxmeroRealm.get().ixmero();
            userPosition = AccountHelper.from(context).getSignedUser(realm).getPosition();
            realm.close();
        }

        /**
         * Each call reads a fresh Calendar, so hour and minute come from two separate reads of the
         * clock.
         */
        private int hourOfDay() {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }

        private int minute() {
            return Calendar.getInstance().get(Calendar.MINUTE);
        }

        /**
         * Formats the calendar's date with a pattern taken from resources; a space is appended to
         * the pattern, so the text ends with a space.
         */
        public String getWakeUpConfirmationDateText() {
            final SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.format_yyyy_mm_dd) + " ", Locale.getDefault());
            return format.format(calendar.getTime());
        }

        /**
         * Refreshes the calendar's hour and minute to now before formatting, so each call shows
         * the current time while the day stays at construction.
         */
        public String getWakeUpConfirmationTimeText() {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay());
            calendar.set(Calendar.MINUTE, minute());
            final SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.format_a_hour_minute_colon), Locale.getDefault());
            return format.format(calendar.getTime());
        }

        /**
         * Formats as yyyyMMdd and parses the result, giving year*10000 + month*100 + day as one
         * int. It uses the calendar's day, so it stays on the construction day even if the screen
         * is left open past midnight.
         */
        public int getWakeUpConfirmationDate() {
            final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            return Integer.parseInt(format.format(calendar.getTime()));
        }

        public boolean isWakeUpConfirmationTime() {
            return studyMateConfirmationService.isCanWakeUpConfirmation();
        }

        /**
         * Moves the selected flag. It does nothing when both indices match; otherwise it sets
         * current to true and previous to false. Both must be valid indices in 0..19. Example: (5,
         * 0) marks item 5 and clears item 0.
         */
        public void setIsStampSelected(int currentPosition, int previousPosition) {
            if (currentPosition != previousPosition) {
                items.get(currentPosition).isSelected = true;
                items.get(previousPosition).isSelected = false;
            }
        }

        /**
         * Loads the file with Glide asynchronously. Only onResourceReady is overridden, so the
         * listener fires on success alone. The gallery cell is replaced with a new item built from
         * the loaded drawable before the listener runs.
         */
        public void setStampImageInGallery(File file, final OnLoadImageListener onLoadImageListener) {
            Glide.with(context)
                    .load(file)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            items.set(GALLERY_POSITION,
                                    new WakeUpConfirmationStampImageAdapter.WakeUpConfirmationStampItem.Builder().stampType(TYPE_GALLERY).stampImageDrawable(resource).build());
                            onLoadImageListener.onSuccessLoadImage();
                        }
                    });
        }

        /**
         * Success callback for setStampImageInGallery.
         */
        public interface OnLoadImageListener {
            void onSuccessLoadImage();
        }
    }
}
