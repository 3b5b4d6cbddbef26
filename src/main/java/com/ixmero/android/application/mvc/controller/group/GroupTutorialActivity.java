/*
 * Hosts the three tutorial pages and, when the last page signals completion, asks the server for
 * the auto-matching status to decide where to go next. The page adapter is built on the first
 * getPagerAdapter call, and the back and home actions first try to step back a page through the
 * view. The activity is registered on the Otto bus from onCreate until onDestroy.
 * onTutorialFinished makes a blocking request; the subclass runs it on a background executor and
 * posts onGetMatchingState back to the main thread.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;

import com.ixmero.android.application.R;
import com.ixnovik.framework.app.IxmeroFragmentViewPagerAdapter;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.TutorialFinishedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService;
import com.ixmero.android.application.mvc.helper.group.Automatching;
import com.ixmero.android.application.mvc.view.group.GroupTutorialActivityView;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.Toaster;

public class GroupTutorialActivity extends BaseActivity
        implements GroupTutorialActivityView.Listener {

    GroupTutorialActivityView view;

    IxmeroFragmentViewPagerAdapter viewPagerAdapter;

    Toaster toaster;

    LoadingDialog loadingDialog;

    GroupMatchingDataService matchingDataService;

    /**
     * 실행시점    : 빈 주입이 끝난 직후 (onCreate 중)
     * 작업내용    : View 의 Event를 관리하는 객채로, 이벤트 리스너를 설정합니다.
     */
    void initAfterInject() {
        view.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OttoUtil.getInstance().register(this);
    }

    /**
     * @description 튜토리얼 Activity 안에 들어간 Fragment를 담아내기 위한 Adapter를 반환합니다.
     */
    @Override
    public PagerAdapter getPagerAdapter() {
        // Created once; later calls return the same adapter holding the same three fragment
        // instances.
        if(null == viewPagerAdapter) {
            viewPagerAdapter = new IxmeroFragmentViewPagerAdapter(getSupportFragmentManager());
            viewPagerAdapter.addItem(GroupTutorial1Fragment.builder().build());
            viewPagerAdapter.addItem(GroupTutorial2Fragment.builder().build());
            viewPagerAdapter.addItem(GroupTutorial3Fragment.builder().build());
        }

        return viewPagerAdapter;
    }

    /**
     * 동작조건    : Navigation Button 이 클릭되었을 때.
     * 작업내용    : 이전 페이지로 돌아갑니다.
     */
    void onHome() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the view reports it could not move back a page.
        if(!view.transToBackPage()) {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onTutorialFinished(TutorialFinishedEvent event) {
        // The dialog is shown before the blocking request and dismissed on every outcome,
        // including both error types.
        loadingDialog.show();

        try {
            Automatching.Status status = matchingDataService.requestGetAutoMatchingStatusThrowable();
            loadingDialog.dismiss();
            // WAITING opens the matching screen with true, ACCEPTED shows a toast and stays on
            // this screen, and any other status opens it with false.
            switch (status) {
                case  WAITING :
                    onGetMatchingState(true);
                    break;
                case  ACCEPTED :
                    toaster.show("이미 그룹에 가입되어 있습니다.");
                    break;
                default:
                    onGetMatchingState(false);
                    break;
            }

        } catch (UnexpectedError unexpectedError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_unexpected);
            return;
        } catch (NetworkError networkError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_network);
            return;
        }
    }

    /**
     * finish runs right after the matching screen is started, so the tutorial does not stay on the
     * back stack.
     */
    void onGetMatchingState(boolean mathching) {
        view.startGroupMatchingActivity(mathching);
        finish();
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(this);

        super.onDestroy();
    }

    public static GroupTutorialActivity_.IntentBuilder_ intent(Context context) {
        return GroupTutorialActivity_.intent(context);
    }
}
