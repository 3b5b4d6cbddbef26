/*
 * Builds the account settings model and changes the profile image. loadViewModel reads the
 * signed-in user from a realm, copies names, the goal, study-mate period details and the profile
 * file into a plain ViewModel, closes the realm and hands the model to responseLoadViewModel.
 * patchProfileImage uploads the image if a path is given, then sends a user update. It saves the
 * returned user locally, announces the new image path on the event bus and resolves it to a file.
 * On success the listener gets that file; on failure it gets an error after a retry snackbar is
 * shown. The response hooks are package-private so the subclass can move their delivery to the UI
 * thread.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.calendar.util.DateUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.ProfileImageChangedEvent;
import com.ixmero.android.application.mvc.dataservice.profile.ProfileActivityDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.setting.interfaces.SettingAccountFragmentInteractor;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.error.ImageUploadError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.ImageUploadObservabkeKt;
import com.ixmero.android.application.util.Snacker;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.io.File;

public class SettingAccountFragmentInteractorImpl implements SettingAccountFragmentInteractor {

    ProfileActivityDataService dataService;

    Snacker snacker;

    Context context;

    /**
     * The subclass overrides this to post the call to the UI thread.
     */
    void responseLoadViewModel(SettingAccountFragmentPresenterImpl.ViewModel viewModel, SettingAccountFragmentPresenterImpl.LoadViewModelListener listener) {
        listener.onSuccess(viewModel);
    }

    /**
     * A null exception means success with the given file; otherwise the listener's onFailed gets
     * the exception.
     */
    private void responsePatchProfileImage(File imageFile, Exception exception, SettingAccountFragmentPresenterImpl.PatchImageListener listener) {
        if (exception == null) listener.onSuccess(imageFile);
        else listener.onFailed(exception);
    }

    @Override
    public void loadViewModel(SettingAccountFragmentPresenterImpl.LoadViewModelListener listener) {
        SettingAccountFragmentPresenterImpl.ViewModel viewModel = new SettingAccountFragmentPresenterImpl.ViewModel();

        Realm realm = IxmeroRealm.get().ixmero();

        // an empty transaction brings the realm up to date
        realm.beginTransaction();
        realm.commitTransaction();

        // The user is read through this realm, so every field below is copied before the realm is
        // closed.
        User user = AccountHelper.from(context).getSignedUser(realm);

        viewModel.name = user.getName();
        viewModel.email = user.getEmail();
        viewModel.isShowStudyMateActivityPeriod = user.isPresentPayment();

        StudymateApproval studymateApproval = user.getActiveStudymateApproval();

        boolean isWorkingStudyMate = studymateApproval != null;

        // The title is set only for an active approval; otherwise it keeps the ViewModel's empty
        // default.
        if (isWorkingStudyMate) {
            if (user.isPremiumStudyMate())
                viewModel.studyMateActivityPeriodTitle = context.getString(R.string.label_premium_period);
            else
                viewModel.studyMateActivityPeriodTitle = context.getString(R.string.label_study_mate_activity_period);
        }

        // With both dates present the text is the two formatted dates joined by " ~ "; a missing
        // approval or a missing date gives "".
        if (isWorkingStudyMate && studymateApproval.getStartDate() != null && studymateApproval.getEndDate() != null)
            viewModel.studyMateActivityPeriodText =
                DateUtil.formatIntDateToStringDate(studymateApproval.getStartDate()) + " ~ " +
                    DateUtil.formatIntDateToStringDate(studymateApproval.getEndDate());
        else viewModel.studyMateActivityPeriodText = "";

        // The pledge entry needs an active approval that still needs a welcome and has step 2
        // done; the planning-training entry needs the same, with step 3 instead.
        viewModel.isShowOpenPledge = isWorkingStudyMate && studymateApproval.isNeedWelcome() && studymateApproval.isWelcomeStep2Completed();
        viewModel.isShowOpenPlanningTraining = isWorkingStudyMate && studymateApproval.isNeedWelcome() && studymateApproval.isWelcomeStep3Completed();

        // Example: goal title "A" with detail "B" gives "A > B"; no goal gives "".
        if (user.getGoalShip() != null) {
            GoalShip ship = user.getGoalShip();
            viewModel.goalText = ship.getGoalTitle() + " > " + ship.getGoalDetailTitle();
        } else viewModel.goalText = "";

        // Read synchronously on the calling thread; the presenter shows a default drawable when
        // this is null.
        viewModel.profile = dataService.getImageFileSync(user.getProfileImage());

        // Closed before delivery; the model holds only strings, booleans and a File, none of them
        // tied to the realm.
        realm.close();

        responseLoadViewModel(viewModel, listener);
    }

    @Override
    public void patchProfileImage(final String imagePath, final SettingAccountFragmentPresenterImpl.PatchImageListener listener) {

        // Upload and update, then the local save and file lookup, run on the io scheduler because
        // of subscribeOn below; observeOn moves both subscribe callbacks to the main thread.
        createUserDtoObservable(imagePath)
                .map(userDTO -> {
                    // This map runs on an io thread, so it opens its own realm there rather than
                    // sharing one.
                    Realm realm = IxmeroRealm.get().ixmero();

                    try {
                        realm.beginTransaction();
                        userDTO.save(realm);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        // A failed save is rolled back and the chain still goes on with the
                        // server's profile image path.
                        if (realm.isInTransaction()) realm.cancelTransaction();
                    }

                    realm.close();
                    return userDTO.getProfileImage();
                })
                .subscribeOn(Schedulers.io())
                .doOnSuccess(profileImagePath -> OttoUtil.getInstance().postInMainThread(new ProfileImageChangedEvent(profileImagePath)))
                .map(profileImagePath -> dataService.getImageFileSync(profileImagePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file ->  responsePatchProfileImage(file, null, listener),
                           e -> {
                               // Every branch shows a snackbar whose action retries with the same
                               // path and listener, then reports the failure; only the message
                               // differs, with upload failures, network errors and all other
                               // errors each getting their own text.
                               if (e instanceof ImageUploadError) {
                                   snacker.show(R.string.message_fail_to_image_upload, v -> patchProfileImage(imagePath, listener));
                                   responsePatchProfileImage(null, (ImageUploadError) e, listener);
                               }
                               else if (e instanceof RetrofitException.NetworkException) {
                                   snacker.show(R.string.message_connect_network, v -> patchProfileImage(imagePath, listener));
                                   responsePatchProfileImage(null, (RetrofitException.NetworkException) e, listener);
                               }
                               else if (e instanceof UnexpectedError) {
                                   snacker.show(R.string.message_unexpected_error_has_occurred, v -> patchProfileImage(imagePath, listener));
                                   responsePatchProfileImage(null, (UnexpectedError) e, listener);
                               }
                               else {
                                   snacker.show(R.string.message_unexpected_error_has_occurred, v -> patchProfileImage(imagePath, listener));
                                   // A Throwable that is not an Exception is wrapped, so the
                                   // listener always receives an Exception.
                                   responsePatchProfileImage(null, e instanceof Exception ? (Exception) e : new RuntimeException(e), listener);
                               }
                           });
    }

    /**
     * The subclass overrides this to run on the UI thread.
     */
    void responsePatchGoal(Exception e, SettingAccountFragmentPresenterImpl.PatchGoalListener patchGoalListener){
        if (e == null) patchGoalListener.onSuccess();
        else patchGoalListener.onFailed(e);
    }

    private Single<UserDTO> createUserDtoObservable(String profileImagePath) {
        final UserDTO dto = new UserDTO();
        // The DTO carries the given path as is; the upload step does not change it.
        dto.setProfileImage(profileImagePath);

        // TextUtils.isEmpty is true for null or "", so a delete (which passes "") skips the upload
        // and sends only the update with an empty image path.
        if (!TextUtils.isEmpty(profileImagePath)) {
            return ImageUploadObservabkeKt.uploadImageSingle(profileImagePath).flatMap(success -> {
                // A false upload result becomes ImageUploadError, which the error branch in
                // patchProfileImage turns into the upload-failure snackbar.
                if (!success) throw new ImageUploadError();
                return APIManager.Companion.getV1Client().updateUser(dto);
            });
        } else {
            return APIManager.Companion.getV1Client().updateUser(dto);
        }
    }

}
