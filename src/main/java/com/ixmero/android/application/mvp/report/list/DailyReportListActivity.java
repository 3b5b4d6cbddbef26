/*
 * Report list screen that acts as the presenter's View: it builds the toolbar and the list, then
 * carries out the presenter's requests for toasts, the loading dialog, the empty state and
 * navigation. onAfterInject must run before onAfterViews, because initRecyclerView hands the Glide
 * manager created there to the presenter's adapter. Row clicks and reaching the end of the list
 * are not handled here but forwarded to the presenter. Daily rows open a detail screen, either the
 * current one or the older one, and weekly or monthly rows open a web view with auth headers.
 */
package com.ixmero.android.application.mvp.report.list;

import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.report.deplecated.detail.DailyReportDetailActivity_;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailActivity;
import com.ixmero.android.application.mvp.report.helper.ReportListAdpater;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import java.util.HashMap;

public class DailyReportListActivity extends BaseActivity implements DailyReportListPresenter.View
{
    /**
     * Callback used by adapter rows. Daily clicks carry a date and a version, and weekly or
     * monthly clicks carry a report URL.
     */
    public interface OnReportItemClickListener{
        void onClickDailyReportItemView(String date, int position, int version);
        void onClickWeeklyAndMonthlyReportItemView(String reportURL, int position);
    }

    Toolbar toolbar;
    RecyclerView recyclerView_reportList;
    LinearLayout linearLayout_empty_daily_list;

    Toaster toaster;
    DailyReportListPresenter presenter;
    LoadingDialog loadingDialog;

    RequestManager glideRequestManager;

    LinearLayoutManager linearLayoutManager;

    void onAfterInject() {
        // Using the application context ties Glide requests to the application's lifecycle rather
        // than this activity's.
        glideRequestManager = Glide.with(getApplicationContext());
        presenter.onAfterInject(this);
    }

    void onAfterViews() {
        // The list and adapter are set up before presenter.onAfterView, so data the presenter
        // loads has an adapter to go into.
        setDeleteStatusBarColor();
        initActionBar();
        initRecyclerView();
        presenter.onAfterView();
    }

    private void initActionBar() {
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_group_cancel_g));

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.label_my_report_list));

        if(null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_reportList.setLayoutManager(linearLayoutManager);
        // The adapter comes from the presenter, and both click kinds go straight back to the
        // presenter.
        ReportListAdpater adpater = presenter.getAdpater(glideRequestManager, new OnReportItemClickListener() {
            @Override
            public void onClickDailyReportItemView(String date, int position, int version) {
                presenter.onClickDailyReportItem(date, position, version);
            }

            @Override
            public void onClickWeeklyAndMonthlyReportItemView(String reportURL, int position) {
                presenter.onClickWeeklyAndMonthlyReportItem(reportURL, position);
            }

        });

        recyclerView_reportList.setAdapter(adpater);
        recyclerView_reportList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager's item count is the adapter's total row count, footer
                // included, not the number of rows on screen.
                int visibleItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // findLastVisibleItemPosition returns -1 when no row is laid out, so scrolling an
                // empty list triggers nothing.
                if (visibleItemCount > 0 && lastVisibleItem != -1) {
                    // This fires when the final row is visible. For example, with 11 rows and last
                    // visible position 10, the check 10 <= 10 holds. It repeats on every scroll
                    // callback while it holds, so onVisibleLastItem can be called several times
                    // for one page.
                    if (visibleItemCount - 1 <= lastVisibleItem) {
                        presenter.onVisibleLastItem();
                    }
                }
            }
        });
    }

    @Override
    public void showToast(int errorResId) {
        toaster.show(errorResId);
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmptyDailyList(boolean isVisible) {
        if (isVisible) {
            linearLayout_empty_daily_list.setVisibility(android.view.View.VISIBLE);
        } else {
            linearLayout_empty_daily_list.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void goDailyReportActivity(String reportItemDate) {
        Intent intent = new Intent(this, DailyReportDetailActivity.class);
        // The detail screen receives the date under the extra key "publishDate".
        intent.putExtra("publishDate", reportItemDate);
        startActivity(intent);
    }

    @Override
    public void goDeprecateDailyReportActivity(String reportItemDate) {
        // The older detail screen gets the date through its intent builder instead of an extras
        // key.
        DailyReportDetailActivity_.intent(this)
                .date(reportItemDate)
                .start();
    }

    @Override
    public void goReportWebView(String reportURL, HashMap<String, String> authMap) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The URL and the auth header map travel as extras; a HashMap can be put as a Serializable
        // extra.
        intent.putExtra("WebViewActivity.KEY_URL", reportURL);
        intent.putExtra("WebViewActivity.AUTH_MAP", authMap);
        startActivity(intent);
    }

    void onClickHome() {
        finish();
    }


    private void setDeleteStatusBarColor() {
        // setStatusBarColor exists only from Lollipop on. Drawing the bar background and clearing
        // translucency lets the transparent color apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, com.ixnovik.framework.R.color.transparent));
        }
    }
}
