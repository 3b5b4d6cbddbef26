/*
 * Subclassing TypeToken captures the generic type List<InAppPanelImage>, so Gson can read a cached
 * JSON array back as typed panel images.
 */
package com.ixmero.android.application.mvp.setting.impl;

import com.google.gson.reflect.TypeToken;

import com.ixmero.android.application.server.json.extra.InAppPanelImage;

import java.util.List;

class InAppPanelImagesTypeToken extends TypeToken<List<InAppPanelImage>> {
    final SettingMainFragmentInteractorImpl interactor;

    InAppPanelImagesTypeToken(SettingMainFragmentInteractorImpl interactor) {
        this.interactor = interactor;
    }
}
