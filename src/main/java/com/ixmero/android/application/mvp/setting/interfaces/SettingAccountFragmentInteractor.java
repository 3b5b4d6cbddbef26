/*
 * Data operations for the account settings screen: loading the view model and sending a profile
 * image from a file path, each reporting back through a presenter-defined listener.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import com.ixmero.android.application.mvp.setting.impl.SettingAccountFragmentPresenterImpl;

public interface SettingAccountFragmentInteractor {

    void loadViewModel(SettingAccountFragmentPresenterImpl.LoadViewModelListener loadViewModelListener);

    void patchProfileImage(String inputImagePath, SettingAccountFragmentPresenterImpl.PatchImageListener patchImageListener);


}
