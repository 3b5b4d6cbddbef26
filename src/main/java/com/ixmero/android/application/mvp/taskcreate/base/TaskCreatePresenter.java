/*
 * Declares the contract between the task-create screen and its presenter: the presenter side holds
 * the task data and reacts to screen events, while the nested View side is what the presenter
 * drives to show names, categories, fragments, dialogs and messages.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

public interface TaskCreatePresenter {

    TaskCreateViewData getDTO();

    boolean isEditAble();

    void onAfterViews(int taskId, TaskCreateViewData earlyData);

    void onBackPressed();

    void onChangeDetailTaskFragment();

    void onChangeSimpleTaskFragment();

    void onClickSave();

    void onCreateOptionMenu();

    void onSelectCategory(long categoryId);

    /**
     * In the shown implementation, true selects the detail fragment and false the simple one plus
     * the keyboard.
     */
    void setFragment(boolean create);

    void setTaskName(String name);

    interface View {

        void checkEnableSaveButton();

        /**
         * Used as a fallback source of task data when the presenter holds none yet.
         */
        TaskCreateViewData getDataFromSaveInstance();

        void hideCategoryView();

        void hideKeyboard();

        void hideLoadingDialog();

        void onFinish();

        void onStartDetailActivity(int taskId);

        void setBackgroundColorToFrame(int backgroundColor);

        void setCategory(int categoryColor);

        void setDataToSaveInstance(TaskCreateViewData dto);

        void setDetailTaskFragment();

        void setImageTitleIconImage(int imageIconImage);

        void setName(String dtoName);

        void setSimpleTaskFramgent();

        void setToolbarTitle(String toolbarTitle);

        void showAppMessenger(int message);

        void showAppMessenger(String message);

        void showKeyboard();

        void showLoadingDialog();

        void showSyncDialog(String lastSyncDevice);

        void showToastMsg(int showMagicNumberMsg);

    }
}
