/*
 * Runs a multi-page counseling questionnaire in a ViewPager and sends the chosen path of pages
 * back when it ends. loadData picks where the package comes from: a JSON string in the intent, a
 * server template fetched by type, or an existing counseling record fetched by id. Each source
 * passes the package to viewPagerInit with flags that decide what happens on the last page. On the
 * last page, the visited view ids in page order become pathOfViews, which is then patched to an
 * existing record, posted as a new one, or sent in an Otto event. The activity then finishes.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import com.google.gson.Gson

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.android.application.server.json.sync.DDayDTO
import com.ixmero.android.application.event.CounslingAddPackageCompleteEvent
import com.ixnovik.framework.otto.OttoUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_counseling.*

class CounselingActivity : BaseActivity() {
    private val gson by lazy { Gson() }

    companion object {
        const val EXTRA_COUNSELING_ID = "counselingId"

        const val EXTRA_TYPE = "type" // 만들어진 패키지가 없을 경우 네트워크 통신을 통해 불러와야하는 데 이를 위해 구분 타입이 필요함.

        const val TYPE_COUNSELING = "man_to_man"

        const val EXTRA_PACKAGE_DATA = "packageData"

        const val EXTRA_TAG_FOR_UPDATE = "tag"
    }

    // An id of -1 means no saved record. The intent's package JSON is used if present, otherwise a
    // template is fetched by EXTRA_TYPE. Any other id loads that record's detail, so the pager
    // opens in update mode.
    private fun loadData(id: Long) {
        when (id) {
            -1L -> when (intent?.getStringExtra(EXTRA_PACKAGE_DATA) != null) {
                true -> {
                    val data =
                        gson.fromJson(intent?.getStringExtra(EXTRA_PACKAGE_DATA), CounselingPackageJson::class.java)
                    // A package passed in the intent opens in added mode, so finishing posts an
                    // event instead of calling the server.
                    viewPagerInit(-1L, data, true)
                }
                else ->
                    APIManager.v2Client.getCounselingHolder(intent.getStringExtra(EXTRA_TYPE))
                        .subscribeOn(Schedulers.io())
                        .map { holder ->
                            // 로그인한 사용자의 보관되지 않은 디데이를 add_d_days 뷰의 항목으로 추가
                            IxmeroRealm.get().ixmero().use { realm ->
                                AccountHelper.from(this).getSignedUser(realm)?.let { user ->
                                    holder.packge.views.firstOrNull { it.type == CounselingPackageJson.View.Type.add_d_days }?.listItems?.addAll(
                                        user.noArchivedDDays.map { d_day ->
                                            Item().apply {
                                                typeString = Item.Type.added_d_day.name
                                                // The unchecked cast assumes every unarchived d-day
                                                // implements DTOable<DDayDTO>; its DTO becomes the
                                                // item's data.
                                                list_item_data.dDay = (d_day as DTOable<DDayDTO>).dto
                                            }
                                        }
                                    )
                                }
                            }

                            // The holder is changed in place on the io thread, and the Realm
                            // instance is closed by use before the result reaches the main thread.
                            return@map holder
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A template result sets neither flag, so the last page posts a new
                            // counseling with the id the server returned.
                            viewPagerInit(it.id, it.packge)
                        }, {
                            it.printStackTrace()
                            toaster.show(R.string.message_unexpected_error_has_occurred)
                        })
            }
            else -> APIManager.v2Client.getCounselingDetail(id, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An existing record opens in update mode, so its last page patches rather
                    // than posts.
                    viewPagerInit(it.id!!, it.`package`!!, false, true)
                }, {
                    it.printStackTrace()
                    toaster.show(R.string.message_unexpected_error_has_occurred)
                })
        }
    }

    // Sends a copy of the package with pathOfViews replaced. The server's response is returned to
    // the caller as JSON in the "updateData" extra with RESULT_OK. The loading dialog is dismissed
    // on both success and failure.
    private fun patchCounsling(id: Long, data: CounselingPackageJson, pathOfViews: List<String>) {
        loadingDialog.show()
        APIManager.v2Client.patchCounseling(
            id,
            CounselingCtrl.Counseling.Post.Body(
                id,
                data.copy(pathOfViews = pathOfViews.toMutableList())
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.dismiss()
                setResult(Activity.RESULT_OK, intent.putExtra("updateData", Gson().toJson(it)))
                finish()
            }, {
                loadingDialog.dismiss()
                toaster.show(R.string.message_unexpected_error_has_occurred)
            })
    }

    // Same flow as patchCounsling but creates a record, and the response comes back in the "data"
    // extra.
    private fun postCounsling(id: Long, data: CounselingPackageJson, pathOfViews: List<String>) {
        loadingDialog.show()

        APIManager.v2Client.postCounseling(
            CounselingCtrl.Counseling.Post.Body(
                id,
                data.copy(pathOfViews = pathOfViews.toMutableList())
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.dismiss()
                setResult(Activity.RESULT_OK, intent.putExtra("data", Gson().toJson(it)))
                finish()
            }, {
                loadingDialog.dismiss()
                toaster.show(R.string.message_unexpected_error_has_occurred)
            })
    }

    // When both flags are true, isUpdate wins because it is checked first below.
    private fun viewPagerInit(id: Long, counselingHolder: CounselingPackageJson, isAdded :Boolean = false, isUpdate :Boolean = false) {
        viewPager.adapter = ViewPagerAdapter(counselingHolder, this).apply {
            onClickPrev = { onBackPressed() }
            onClickNext = { position ->
                if (dataHash[position]?.isEndView ?: false) {
                    when {
                        isUpdate -> {
                                // The path is built by sorting by position, dropping null pages
                                // and keeping pages up to the current one. For example, with {0:A,
                                // 1:B, 2:C} and currentItem 1, the path is [A, B].
                                patchCounsling(id, counselingHolder, dataHash.toSortedMap().mapNotNull { it.value?.id }.take(viewPager.currentItem + 1))
                        }
                        isAdded -> {
                            // Here the holder itself is changed, not a copy, and the intent's
                            // "tag" extra (the same key as EXTRA_TAG_FOR_UPDATE, defaulting to -1)
                            // goes with the event.
                            counselingHolder.pathOfViews = dataHash.toSortedMap().mapNotNull { it.value?.id }.take(viewPager.currentItem + 1).toMutableList()
                            OttoUtil.getInstance().post(CounslingAddPackageCompleteEvent(counselingHolder, intent.getIntExtra("tag", -1)))
                            finish()
                        }
                        else -> {
                            postCounsling(id, counselingHolder, dataHash.toSortedMap().mapNotNull { it.value?.id }.take(viewPager.currentItem + 1))
                        }
                    }
                } else {
                    when {
                        // The next page is the view whose first component equals nextViewId of the
                        // first selected item. If nothing is selected or nothing matches, the next
                        // page becomes null.
                        dataHash[position]?.type == CounselingPackageJson.View.Type.jump_by_select_one -> {
                            dataHash[position + 1] =
                                    data.views.firstOrNull { it.component1() == dataHash[position]?.listItems?.firstOrNull { it.list_item_data.isSelected == true }?.list_item_data?.nextViewId }
                            notifyDataSetChanged()
                        }
                        dataHash[position]?.type == CounselingPackageJson.View.Type.next_by_click_one_from_api -> {
                            // This type jumps to the view named by the current view's own
                            // nextViewId.
                            dataHash[position + 1] = data.views.firstOrNull { it.component1() == dataHash[position]?.nextViewId }
                            notifyDataSetChanged()

                        }
                    }
                    // Other view types move ahead without changing dataHash, so the adapter's
                    // existing mapping for the next page is used.
                    viewPager.currentItem = position +1
                }
                softKeyController.hideSoftKeyboard()
                progressBar.currentValue = data.views.indexOf(dataHash[position])

            }
        }
        // Keeps up to three pages on each side alive, so their entered state survives paging.
        viewPager.offscreenPageLimit = 3
        // The progress maximum is the total number of views in the package, not the length of the
        // path actually taken.
        progressBar.maxValue = counselingHolder.views.size
    }

    override fun onBackPressed() {
        // From the first page, back closes the screen; otherwise it moves one page back.
        if (viewPager.currentItem == 0) finish()
        else viewPager.currentItem = viewPager.currentItem - 1
        // Progress is set from the index in data.views of the view one page before the new current
        // page. For example, going back from page 3 to page 2 uses dataHash[1], and indexOf gives
        // -1 when that view is not in the list.
        progressBar.currentValue = (viewPager.adapter as ViewPagerAdapter).data.views.indexOf((viewPager.adapter as ViewPagerAdapter).dataHash[viewPager.currentItem-1])
        softKeyController.hideSoftKeyboard()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counseling)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_group_cancel_g)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setPaddingToNavigation(rootView)
        setPaddingTopStatusBar(rootView)
        // A missing intent or extra falls back to -1, the unsaved-package path.
        loadData(intent?.getLongExtra(EXTRA_COUNSELING_ID, -1L) ?: -1L)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Both the framework's and Android's home ids close the screen, and the event is still
            // passed on to super.
            com.ixnovik.framework.R.id.home,
            android.R.id.home -> {
                finish()
                softKeyController.hideSoftKeyboard()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
