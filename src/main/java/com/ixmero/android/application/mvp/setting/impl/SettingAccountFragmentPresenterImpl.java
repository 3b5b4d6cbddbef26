/*
 * Presents the account settings screen. onAfterViews asks the interactor for a ViewModel and
 * pushes each field into the view, while the click handlers forward to view dialogs and
 * navigation. The ViewModel kept from that first load backs later actions such as the profile
 * dialog and goal edits, so those need the load to have finished. Picked and deleted images both
 * go through the interactor's patchProfileImage, and on completion the presenter only hides the
 * loading dialog.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.setting.interfaces.SettingAccountFragmentInteractor;
import com.ixmero.android.application.mvp.setting.interfaces.SettingAccountFragmentPresenter;

import java.io.File;

public class SettingAccountFragmentPresenterImpl implements SettingAccountFragmentPresenter {

    SettingAccountFragmentInteractor interactor;

    Context context;
    /**
     * Null until the first load returns; onClickProfile and onFickGoalDetail both dereference it.
     */
    ViewModel viewmodel;
    view view;

    private void refreshView(ViewModel viewModel) {
        this.viewmodel = viewModel;
        this.view.setName(viewModel.name);
        this.view.setEmail(this.viewmodel.email);
        this.view.setGoal(viewModel.goalText);

        this.view.isShowOpenPledge(viewModel.isShowOpenPledge);
        this.view.isShowOpenPlanningTraining(viewModel.isShowOpenPlanningTraining);
        this.view.setTextStudyMateActivityPeriod(viewModel.studyMateActivityPeriodText);
        this.view.setTitleStudyMateActivityPeriod(viewModel.studyMateActivityPeriodTitle);

        this.view.isShowStudyMateActivityPeriod(viewModel.isShowStudyMateActivityPeriod);

        // Without a profile file the bundled profile drawable is shown.
        if (this.viewmodel.profile != null) this.view.setProfile(this.viewmodel.profile);
        else this.view.setProfile(R.drawable.profile);
    }

    @Override
    public void onAfterInject(view view) {
        this.view = view;
    }

    @Override
    public void onAfterViews() {
        view.isShowLoadingDialog(true);
        // LoadViewModelListener has no failure callback, so the loading dialog is hidden only when
        // a model arrives.
        interactor.loadViewModel(new LoadViewModelListener() {
            @Override
            public void onSuccess(ViewModel viewModel) {
                refreshView(viewModel);
                view.isShowLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickName() {
        view.showNameUpdateDialog();
    }

    @Override
    public void onClickGoal() {
        view.showGoalSelectFragment();
    }

    @Override
    public void onClickProfile() {
        // The pick dialog is told whether a current picture exists.
        view.showImagePickDialog(viewmodel.profile != null);
    }

    @Override
    public void onClickStudyMateActivityPeriod() {
        view.goStudyMatePauseInfoFragment();
    }

    @Override
    public void onClickLogout() {

    }

    @Override
    public void onFickGoalDetail(String goalTitle, String goalDetailTitle) {
        // Example: "A" and "B" give "A / B"; only the kept model and the view change here, and
        // nothing is sent to the interactor.
        String goalText = goalTitle + " / " + goalDetailTitle;

        viewmodel.goalText =  goalText;
        viewmodel.goalTitle = goalTitle;
        viewmodel.goalDetailTitle = goalDetailTitle;

        view.setGoal(goalText);
    }

    @Override
    public void onFickedImage(String imagePath) {
        view.showLoadingDialog(true);
        // Both outcomes only hide the dialog; the interactor itself shows any error snackbar.
        interactor.patchProfileImage(imagePath, new PatchImageListener() {
            @Override
            public void onSuccess(File response) {
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void deleteImage() {
        view.showLoadingDialog(true);
        // An empty path makes the interactor skip the upload and send the update with no image.
        interactor.patchProfileImage("", new PatchImageListener() {
            @Override
            public void onSuccess(File response) {
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {
                view.showLoadingDialog(false);
            }
        });
    }

    /**
     * When the interactor leaves them unset, the period texts stay empty and all three flags stay
     * false.
     */
    public static class ViewModel {
        String email;
        String name;
        String goalText;

        File profile;

        String goalTitle;
        String goalDetailTitle;

        String studyMateActivityPeriodText = "";
        String studyMateActivityPeriodTitle = "";

        boolean isShowStudyMateActivityPeriod = false;
        boolean isShowOpenPledge = false;
        boolean isShowOpenPlanningTraining = false;
    }

    public interface LoadViewModelListener {
        void onSuccess(ViewModel viewModel);
    }

    public interface PatchImageListener {
        void onSuccess(File imageFile);
        void onFailed(Exception exception);
    }

    public interface PatchGoalListener {
        void onSuccess();
        void onFailed(Exception exception);
    }

    public interface PostResetListener{
        void onSuccess();
        void onFailed(Throwable exception);
    }
}
