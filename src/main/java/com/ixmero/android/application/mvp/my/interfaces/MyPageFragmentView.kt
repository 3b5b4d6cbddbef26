/*
 * Declares what the my-page fragment must offer its presenter: toolbar and refresh state, banner
 * and dialog display, and navigation to the create, update, detail, diary and report screens. Each
 * method is a one-way command with no result.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.view.View
import com.ixmero.android.application.common.BaseFragmentView
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.premium.PremiumBannerJson

interface MyPageFragmentView : BaseFragmentView<MyPageFragmentPresenter> {


    fun onClickModifyPopupMenu(v: View, feedId: Long, feedAbleType: FeedJson.FeedAbleType?)

    fun showStudymateAdDialog(message: String)

    fun setToolbarTitle(title: String)

    fun setRefreshing(refreshing: Boolean)

    fun showChannel()

    fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson)

    fun showPremiumBannerView(show: Boolean)

    fun showRandomDialog(title: String, url: String, isWakeUp: Boolean)

    fun goBriefActivity()

    fun goPlanFinishCreateActivity()

    /**
     * Defaults to -1, which lets callers open the update screen without giving a feed id.
     */
    fun goPlanFinishUpdateActivity(feedId: Long = -1)

    fun goWakeUpActiviy()

    fun goFeedDetailActivity(feedId: Long)

    fun goDiaryActivity(feedId: Long, iconUrl: String)

    fun goPlanStartActivity()

    fun showCounselingWebView(url: String, header: HashMap<String, String>)

    fun showSelectCounselingDialog()

    fun goReportActivity()

    fun goPlanStartCreateActivity(feedId: Long)

    fun goPlanFinishConfirmationCreateActivity(feedId: Long)
}
