/*
 * Fetches the panel images for the settings screen from the v2 API on an IO thread. It caches them
 * in preferences as JSON, turns them into a ViewModel, and delivers that to the listener on the
 * main thread. On a network exception the cached JSON is parsed back with the type token and used
 * instead. Any other error, or a missing or unreadable cache, ends in onFailed. The ViewModel
 * combines banners built from the images with flags from the Korean check and from the signed-in
 * user's current paid approval, which is read from Realm.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.ProductType;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.setting.helper.BannerItem;
import com.ixmero.android.application.mvp.setting.interfaces.SettingMainFragmentInteractor;
import com.ixmero.android.application.preference.ExtraPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.json.extra.InAppPanelImage;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@EBean
public class SettingMainFragmentInteractorImpl implements SettingMainFragmentInteractor {
    @RootContext
    Context context;

    /**
     * Builds one banner per image, in input order. An empty input gives an empty list, which later
     * makes isShowBanner false.
     */
    private List<BannerItem> buildBannerItem(List<InAppPanelImage> inAppPanelImages) {
        List<BannerItem> bannerItems = new ArrayList<>();
        if(!inAppPanelImages.isEmpty()) {
            // The loop variable is final so the anonymous click listener can capture the image it
            // belongs to.
            for (final InAppPanelImage image : inAppPanelImages) {
                bannerItems.add(new BannerItem.Builder()
                        .imageUrl(image.getFileName())
                        .clickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Images with an empty URL still appear as banners, but tapping
                                // them does nothing.
                                if(!image.getUrl().isEmpty()){
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("WebViewActivity.KEY_URL", image.getUrl());
                                    context.startActivity(intent);
                                }
                            }
                        })
                        .build());
            }
        }

        return bannerItems;
    }

    private SettingMainFragmentPresenterImpl.ViewModel createViewModel(List<InAppPanelImage> inAppPanelImages){
        SettingMainFragmentPresenterImpl.ViewModel viewModel = new SettingMainFragmentPresenterImpl.ViewModel();
        viewModel.bannerItems = buildBannerItem(inAppPanelImages);
        // Both conditions must hold. For example, three images on a non-Korean device still
        // produce three banner items, but the banner stays hidden.
        viewModel.isShowBanner = !viewModel.bannerItems.isEmpty() && CommonKt.isKorean();
        viewModel.isShowHowToUsePremium = isShowHowToUsePremium();
        viewModel.isShowIxmeroLab = CommonKt.isKorean();
        return viewModel;
    }

    /**
     * Result is false when the signed-in user has no current paid approval. It is true only when
     * that approval's product type is premium and the Korean check passes.
     */
    private Boolean isShowHowToUsePremium(){
        Boolean isShowHowToUsePremium = false;
        Realm realm = IxmeroRealm.get().ixmero();
        StudymateApproval currentApproval = AccountHelper.from(context).getSignedUser(realm).getPresentPaymentedStudymateApproval();
        if(currentApproval != null){
            isShowHowToUsePremium = currentApproval.getProductEmunType() == ProductType.premium;
        }
        // The product type was already compared while the instance was open, so closing here does
        // not affect the result. This call runs on the IO thread inside map, so the Realm instance
        // is opened and closed on that same thread.
        realm.close();
        return isShowHowToUsePremium && CommonKt.isKorean();
    }

    @Override
    public void loadDatas(final SettingMainFragmentPresenterImpl.LoadDataListener listener) {
        // One preferences object is captured by both the success mapping and the error handler, so
        // the cache that is written is the same one read back offline.
        final ExtraPrefs_ pref = new ExtraPrefs_(context);

        APIManager.Companion.getV2Client().getInAppPannelImages()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<InAppPanelImage>, SettingMainFragmentPresenterImpl.ViewModel>() {
                    @Override
                    public SettingMainFragmentPresenterImpl.ViewModel apply(@NonNull List<InAppPanelImage> inAppPanelImages) throws Exception {
                        // The cache is overwritten on every successful fetch, before the ViewModel
                        // is built. Even an empty list is stored, and later replaces older cached
                        // images.
                        pref.inAppPanelImages().put(new Gson().toJson(inAppPanelImages));
                        return createViewModel(inAppPanelImages);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, new Consumer<Throwable>() {
                    // Runs on the main thread because of observeOn. Only a network exception tries
                    // the cache; every other error goes straight to onFailed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // offline: fall back to the cached panel images
                        if(throwable instanceof RetrofitException.NetworkException){
                            // Any failure while reading or parsing the cache is swallowed, so
                            // control falls through to the failure path below.
                            try {
                                Type collectionType = new InAppPanelImagesTypeToken(SettingMainFragmentInteractorImpl.this).getType();
                                List<InAppPanelImage> inAppPanelImages = new Gson().<List<InAppPanelImage>>fromJson(pref.inAppPanelImages().get(), collectionType);

                                // Gson returns null when nothing was stored. In that case the code
                                // reports failure instead of showing an empty screen as success.
                                if(inAppPanelImages != null){
                                    listener.onSuccess(createViewModel(inAppPanelImages));
                                    return;
                                }
                            } catch (Throwable e) {}
                        }

                        // Reached for non-network errors, a null cache, or an exception during the
                        // fallback.
                        throwable.printStackTrace();
                        listener.onFailed();
                    }
                });
    }
}
