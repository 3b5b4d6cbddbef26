/*
 * Builds a settings screen of one category header followed by two detail rows, the app version and
 * the open-source license entry, and hands them to a layout object that owns the list.
 * onCreateView creates the layout, then fills the category and detail items, and only then
 * collects them, because the collecting method reads the fields those init methods set. The
 * overridden callbacks supply the adapter, send the user to the store page for this package, and
 * push the license page onto the back stack.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.util.AppInfoUtil;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.view.setting.SettingListItemView;
import com.ixmero.application.mvc.view.setting.IxmeroInfoSettingFragmentLayout;
import com.ixmero.application.mvc.view.setting.IxmeroInfoSettingFragmentLayoutListener;

import java.util.ArrayList;

/**
 * 설정의 '상세 설명 입력' > 'IxmeroInformation'
 */
public class IxmeroInfoSettingFragment extends BaseFragment implements IxmeroInfoSettingFragmentLayoutListener {
    /**
     * Created in onCreateView with this fragment passed twice, as fragment and as listener; its
     * root view is what onCreateView returns.
     */
    private IxmeroInfoSettingFragmentLayout fragmentLayout;

    /**
     * Assigned only inside getSettingListAdapter, and each call replaces it with a new adapter.
     */
    private ManjongAdapter<SettingListItemData> manjongAdapter;

    //Setting Category & Detail
    private SettingListItemData category_ixmeroInfo; //카테고리
    /**
     * The detail rows are filled by initIxmeroInfoListItemData, which must run before
     * getSettingListItemDatas adds them to the list as they stand.
     */
    private SettingListItemData appVersionData; //앱 버전 정보 데이터
    private SettingListItemData openSourceLicenseData;


    /**
     * 초기화
     */
    private void initCategoryListItemData() {

        // 카테고리 메뉴
        SettingListItemData.CategoryBuilder categoryBuilder =
                new SettingListItemData.CategoryBuilder().setCategoryTitle(getString(R.string.label_about_ixmero));

        this.category_ixmeroInfo = new SettingListItemData(categoryBuilder);
    }

    /**
     * Items are added in display order: the header first, then the version row, then the license
     * row.
     */
    private ArrayList<SettingListItemData> getSettingListItemDatas() {
        ArrayList<SettingListItemData> settingListItemDatas = new ArrayList<SettingListItemData>();

        settingListItemDatas.add(this.category_ixmeroInfo);

        settingListItemDatas.add(appVersionData);
        settingListItemDatas.add(openSourceLicenseData);

        return settingListItemDatas;
    }

    /**
     * initIxmeroInfoListItemData()
     * 타이트 정보메뉴 관련 세팅
     */
    private void initIxmeroInfoListItemData() {
        // versionName of the running package becomes the version row's subtitle; getActivity is
        // attached here because this runs from onCreateView.
        String appVersionText = AppInfoUtil.getAppVersion(getActivity()).versionName;

        // 버전 정보 메뉴
        SettingListItemData.DetailBuilder builder_ixmeroVersion = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_setting_version_info)
                .setDetailTitle(getString(R.string.label_current_version))
                .setDetailSubTitle(appVersionText);
        appVersionData = new SettingListItemData(builder_ixmeroVersion);
        // Tags the row so handlers can tell it apart; without this call the id stays NO_DETAIL_ID
        // (-1), since the detail constructor does not set it.
        appVersionData.setDetailId(SettingListItemData.DETAIL_ID_SETTING_VERSION_INFO);

        //오픈소스 라이선스
        SettingListItemData.DetailBuilder builder_openSourceLicense = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_setting_open_source_license)
                .setDetailTitle(getString(R.string.label_open_source_license));

        openSourceLicenseData = new SettingListItemData(builder_openSourceLicense);
        openSourceLicenseData.setDetailId(SettingListItemData.DETAIL_ID_SETTING_OPEN_SOURCE_LICENSE);
    }

    /**
     * 해당 Activity를 ListView에 적용하기 위한 Adapter를 생성한다.
     *
     * @return ListAdapter
     */
    @Override
    public ManjongAdapter<SettingListItemData> getSettingListAdapter() {
        // Each call builds a fresh adapter that draws every item with SettingListItemView and
        // keeps it in the field.
        this.manjongAdapter = new ManjongAdapter<SettingListItemData>(this.getActivity(), SettingListItemView.class);
        return this.manjongAdapter;
    }

    /**
     * 타이트 앱 현재 버전 체크 하기
     */
    @Override
    public void onCheckCurrentVersion() {
        // 버전 체크
        final String appPackageName = getActivity().getPackageName();
        try {
            // Tries the store app first through a market: URI built from this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No activity handles market: links, so an in-app WebViewActivity opens the web store
            // page instead; the extra's key is the literal string shown, and the receiver must
            // read that same key.
            Intent webViewActivityIntent = new Intent(getActivity(), WebViewActivity.class);
            webViewActivityIntent.putExtra("WebViewActivity.KEY_URL", "http://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(webViewActivityIntent);
        }

        // Runs after either branch, so the screen tag is recorded whether the store app or the web
        // page was opened.
        tagScreen("Recommend-Play-Store");


    }

    /**
     * 오픈 소스 라이선스 확인하기
     */
    @Override
    public void onViewOpenSourceLicense() {
        // 오픈소스라이센스 화면 보여주는 것
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The same slide pair is given for enter/exit and for pop-enter/pop-exit, so going back
        // animates like going forward.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
        // add rather than replace leaves whatever is already in the container in place, with the
        // license page layered on top.
        transaction.add(R.id.frameLayout_preferenceFragmentContainer, new OpenSourceLicenseFragment());
        // The back-stack entry lets the back key remove the license page and play the pop
        // animations.
        transaction.addToBackStack("OpenSourceLicenseFragment");
        transaction.commit();
    }

    /**
     * fragment View 생성
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentLayout = new IxmeroInfoSettingFragmentLayout(this, this, inflater, container);

        // Both init calls must come before getSettingListItemDatas, which reads the fields they
        // fill.
        initCategoryListItemData();
        initIxmeroInfoListItemData();

        this.fragmentLayout.setSettingListItems(getSettingListItemDatas());

        return fragmentLayout.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
