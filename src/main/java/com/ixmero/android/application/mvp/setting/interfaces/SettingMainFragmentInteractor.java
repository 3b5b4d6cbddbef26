/*
 * Single data-loading operation for the main settings screen, which reports through the
 * presenter's listener type.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import com.ixmero.android.application.mvp.setting.impl.SettingMainFragmentPresenterImpl;

public interface SettingMainFragmentInteractor {

    void loadDatas(SettingMainFragmentPresenterImpl.LoadDataListener loadDataListener);

}
