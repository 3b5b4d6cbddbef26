/*
 * Runs a three-page pledge flow: an intro page, a profile edit page and a text input for a promise
 * to oneself. loadData reads the signed-in user from Realm on a background thread and builds the
 * page items. refreshView then wires the adapter's Prev and Next callbacks and updates the titles
 * and progress bar as pages change. Next on the profile page only posts an event, and
 * setUserProfile saves the profile to the server and Realm before moving on. Next on the last page
 * saves the promise text to Realm, then finishPledgeActivity reports completion to the server,
 * after which the activity either finishes or shows a progress dialog, depending on an intent
 * flag.
 */
package com.ixmero.android.application.mvp.welcome.pledge

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixnovik.framework.widget.LockableViewPager
import com.ixmero.android.application.aws.s3.S3
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.event.pledge.OnClickNextInPledgeCheckIntroViewEvent
import com.ixmero.android.application.event.pledge.OnClickNextInPledgeProfileEditViewEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.counseling.widget.ProgressBarView
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressDialog
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressStep
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.consulting.Item
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PledgeActivity : BaseActivity() {
    /**
     * Set from the intent extra in onCreate and read only on the success path of
     * finishPledgeActivity.
     */
    private var isShowPledgeProgressDialog: Boolean = false
    private val globalPrefs by lazy {
        GlobalPrefs_(this)
    }

    companion object {
        /**
         * Intent extra key; when the extra is absent it reads as false, and the activity just
         * finishes after the pledge is posted.
         */
        const val IS_SHOW_PLEDGE_PROGRESS_DIALOG = "isShowPledgeProgressDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A progress dialog the system restored gets its confirm action again.
        (supportFragmentManager.findFragmentByTag(PledgeProgressDialog::class.java.simpleName) as? PledgeProgressDialog)?.onClickPositiveButtonListener = {
            globalPrefs.isWelcomeStep2CompletedButNotSync().put(true)
            finish()
        }
        setContentView(R.layout.activity_pledge)
        setTransParentStatusbar()
        loadData()
        isShowPledgeProgressDialog = intent.getBooleanExtra(IS_SHOW_PLEDGE_PROGRESS_DIALOG, false)
    }

    /**
     * Called only after the Realm transaction in setPromiseMyselfText succeeds, so it dismisses
     * the loading dialog that method showed, on both success and failure.
     */
    private fun finishPledgeActivity() {
        APIManager.v2Client.postFinishPledge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    softKeyController.hideSoftKeyboard()
                    eventTracker?.event(R.string.event_pledge_promiss_myself_finish)
                    if (isShowPledgeProgressDialog) {
                        showPledgeProgressDialog()
                    } else {
                        finish()
                    }
                }, {
                    it.printStackTrace()
                    fabric?.logException(it)
                    loadingDialog.dismiss()
                    toaster.show(showErrorMessage(it))
                })
    }

    /**
     * The Realm instance closes when the use block ends, possibly before uiThread runs, so only
     * strings copied out of the user go into the items.
     */
    private fun loadData() {
        loadingDialog.show()
        doAsync {
            IxmeroRealm.get().ixmero().use { realm ->
                val me = AccountHelper.from(this@PledgeActivity).getSignedUser(realm)
                val name = me.name
                // A null image or promise text becomes an empty string, so the pages always
                // receive non-null values.
                val profileImage: String = me.profileImage ?: ""
                val promiseMyselfText: String = me.studymatePromiss?.promiseMyselfText ?: ""
                val items = ArrayList<PledgePagerItemData>()
                // This order fixes the page indices 0, 1 and 2 that refreshView switches on in
                // onClickNext and onPageSelected.
                items.add(PledgePagerItemData(PledgePagerItemViewType.pledgeCheckIntro))
                items.add(PledgePagerItemData(PledgePagerItemViewType.pledgeProfileEdit, profileImage, name))
                val pledgePromissToMyselfItem: Item = Item(Item.Type.text_input_only.name, Item.Data(getString(R.string.message_by_myself_promiss), textValue = promiseMyselfText))
                items.add(PledgePagerItemData(PledgePagerItemViewType.textInputOnly, textInputOnlyItem = pledgePromissToMyselfItem))
                uiThread {
                    refreshView(items)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    internal fun refreshView(list: List<PledgePagerItemData>) {
        val viewPager = findViewById<LockableViewPager>(R.id.viewPager)
        // A limit of 2 keeps all three pages alive, so the profile and text pages keep their input
        // when the user moves back.
        viewPager.offscreenPageLimit = 2
        // Three pages map to progress values 0 to 2, set from the selected position below.
        findViewById<ProgressBarView>(R.id.progressBar).maxValue = 3
        val viewPager2 = findViewById<LockableViewPager>(R.id.viewPager)
        PledgePagerItemAdapter(list, this).apply {
            onClickPrev = {
                onBackPressed()
            }
            // The callback receives the index of the page whose Next was pressed.
            onClickNext = {
                when (it) {
                    0 -> {
                        viewPager.currentItem = viewPager.currentItem + 1
                        OttoUtil.getInstance().postInMainThread(OnClickNextInPledgeCheckIntroViewEvent(this@PledgeActivity))
                        eventTracker?.event(R.string.event_pledge_intro_finish)
                    }
                    1 -> {
                        // The pager does not advance here; setUserProfile moves to the next page
                        // only after the server call succeeds.
                        OttoUtil.getInstance().postInMainThread(OnClickNextInPledgeProfileEditViewEvent(this@PledgeActivity))
                    }
                    2 -> {
                        // Reads the promise from the third item's data object built in loadData,
                        // not from a view.
                        val text = list[2].textInputOnlyItem.list_item_data.textValue
                        setPromiseMyselfText(text ?: "")
                    }
                    else -> {
                    }
                }
            }
        }.run {
            notifyDataSetChanged()
            viewPager2.adapter = this
        }


        // The listener is added on each refreshView call, and loadData is the only caller.
        findViewById<LockableViewPager>(R.id.viewPager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Position 0 sets the bar to 0, and the last page sets it to 2 of the
                        // maximum 3.
                        findViewById<ProgressBarView>(R.id.progressBar).currentValue = position
                        when(position) {
                            0 -> {
                                findViewById<TextView>(R.id.textView_title).text = getString(R.string.message_pledge_title)
                                findViewById<TextView>(R.id.textView_subTitle).text = getString(R.string.message_pledge_sub_title)
                            }
                            1 -> {
                                findViewById<TextView>(R.id.textView_title).text = getString(R.string.message_pledge_title2)
                                findViewById<TextView>(R.id.textView_subTitle).text = getString(R.string.message_pledge_sub_title2)
                            }
                            else -> {
                                findViewById<TextView>(R.id.textView_title).text = getString(R.string.message_pledge_title3)
                                findViewById<TextView>(R.id.textView_subTitle).text = getString(R.string.message_pledge_sub_title3)
                            }

                        }
                    }
                })
    }

    private fun setPromiseMyselfText(promiseMyselfText: String) {
        // Empty or whitespace-only text shows a toast and skips both the Realm write and the
        // server call.
        if (promiseMyselfText.isBlank()) {
            toaster.show(R.string.message_empty_promise_myself_text)
            return
        }
        loadingDialog.show()

        // The transaction block runs on Realm's background thread with its own instance, which is
        // why it looks up the user again through transactionRealm.
        IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({ transactionRealm ->
                AccountHelper.from(this@PledgeActivity).getSignedUser(transactionRealm).run {
                    (studymatePromiss ?: run {
                        StudymatePromiss().add(transactionRealm).apply {
                            user = this@run
                            studymatePromiss = this
                        }
                    }).apply {
                        this.promiseMyselfText = promiseMyselfText
                        dirty = true
                    }
                }
            }, {
                // Completion goes to the server only after the local save has succeeded.
                finishPledgeActivity()
            }, {
                it.printStackTrace()
                fabric?.logException(it)
                loadingDialog.dismiss()
                toaster.show(R.string.message_unexpected_error_has_occurred)
            })
        }
    }

    /**
     * Returns a string resource id: a network failure maps to the connection message, and every
     * other error maps to the generic one.
     */
    private fun showErrorMessage(e: Throwable) = if (e is RetrofitException.NetworkException) {
        R.string.message_connect_network
    } else {
        R.string.message_unexpected_error_has_occurred
    }

    /**
     * The positive button marks the welcome step as completed but not synced, then finishes;
     * onCreate attaches the same action to a dialog the system restores.
     */
    private fun showPledgeProgressDialog() {
        PledgeProgressDialog().apply {
            step = PledgeProgressStep.Pledge
            onClickPositiveButtonListener = {
                globalPrefs.isWelcomeStep2CompletedButNotSync().put(true)
                finish()
            }
        }.show(supportFragmentManager)
    }

    /**
     * Steps the pager back one page and hides the keyboard, and leaves the activity only from the
     * first page; the adapter's Prev button also routes here.
     */
    override fun onBackPressed() {
        if (findViewById<LockableViewPager>(R.id.viewPager).currentItem != 0) {
            softKeyController.hideSoftKeyboard()
            findViewById<LockableViewPager>(R.id.viewPager).currentItem = findViewById<LockableViewPager>(R.id.viewPager).currentItem - 1
        } else {
            finish()
        }
    }

    /**
     * Order is server first, then the Realm update inside doOnComplete on the io thread, then the
     * UI update on the main thread.
     */
    fun setUserProfile(name: String?, profileImage: String?) {
        loadingDialog.show()

        APIManager.v2Client.postChamgeMyProfile(name, profileImage)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // This runs on the io thread, so it opens its own Realm instance; a null name
                    // or image is stored as an empty string.
                    IxmeroRealm.get().ixmero().use { realm ->
                        realm.executeTransaction{
                            AccountHelper.from(this@PledgeActivity)
                                    .getSignedUser(realm).apply {
                                this.name = name ?:""
                                this.profileImage = profileImage?: ""

                                // The upload starts only for a non-null image path, and it is
                                // called from inside the write transaction.
                                profileImage?.let { S3.getInstance(this@PledgeActivity).upload(it) }

                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    // Moves from the profile page to the promise page and opens the keyboard for
                    // typing.
                    findViewById<LockableViewPager>(R.id.viewPager).currentItem = findViewById<LockableViewPager>(R.id.viewPager).currentItem + 1
                    eventTracker?.event(R.string.event_pledge_set_profile_finish)
                    softKeyController.showSoftKeyboard()
                }, {
                    it.printStackTrace()
                    fabric?.logException(it)
                    loadingDialog.dismiss()
                    toaster.show(showErrorMessage(it))
                })
    }
}
