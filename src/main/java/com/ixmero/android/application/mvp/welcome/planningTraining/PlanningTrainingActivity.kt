/*
 * Runs a six-page ViewPager flow for the signed-in user: an intro, a D-day choice, a set of study
 * steps, a big goal, a small goal, and a closing brief that posts completion to the server.
 * loadData fetches the study steps, stores them in Realm, and has buildViewPagerData build the
 * pages from Realm. If the fetch fails, the pages come from local data alone. Each page's Next
 * button saves that page in an async Realm transaction and then moves the pager forward.
 * planningTrainingBrifeData holds the same Item objects the input pages show, so the brief, the
 * edit screens and the save methods all read live values.
 */
package com.ixmero.android.application.mvp.welcome.planningTraining

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.StudyStepRelationship
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.entity.realm.model.etc.StudyStep
import com.ixmero.android.application.event.DDayShowInMainEvent
import com.ixmero.android.application.event.OnClickInternetRefreshButtonEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.welcome.planningTraining.view.PlanningTrainingBrifeData
import com.ixmero.android.application.mvp.welcome.pledge.PledgePagerItemAdapter
import com.ixmero.android.application.mvp.welcome.pledge.PledgePagerItemData
import com.ixmero.android.application.mvp.welcome.pledge.PledgePagerItemViewType
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressDialog
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressStep
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.android.application.server.json.studystep.StudyStepDTO
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_planning_training.*

class PlanningTrainingActivity : BaseActivity() {

    // Set from the intent extra in onCreate. When the brief page's completion call succeeds, this
    // decides between showing PledgeProgressDialog and finishing at once.
    private var isShowPledgeProgressDialog = false

    // Page list, where the index is the pager position: 0 intro, 1 D-day check, 2 study steps (or
    // offline mode), 3 big goal, 4 small goal, 5 brief. loadData replaces the whole list before
    // refreshView first touches the lazy adapter, so the adapter holds this exact list object.
    // Later index writes such as datas[2] therefore reach it without a new adapter.
    private var datas = mutableListOf<PledgePagerItemData>()
    // Reassigned by buildViewPagerData. Its lists and Items are the same instances placed on pages
    // 1–4, so setBigGoalText and the other save methods read what the user entered there through
    // this field.
    private var planningTrainingBrifeData = PlanningTrainingBrifeData()

    // Built on first access from the current datas list. Its Prev and Next callbacks are set in
    // refreshView.
    private val adapter: PledgePagerItemAdapter by lazy {
        PledgePagerItemAdapter(
                datas,
                this@PlanningTrainingActivity)
    }

    // Used only to set the welcome-step flag when the progress dialog is confirmed.
    private val globalPrefs: GlobalPrefs_ by lazy {
        GlobalPrefs_(this@PlanningTrainingActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A progress dialog the system restored gets its confirm action again.
        (supportFragmentManager.findFragmentByTag(PledgeProgressDialog::class.java.simpleName) as? PledgeProgressDialog)?.onClickPositiveButtonListener = {
            globalPrefs.isWelcomeStep3CompletedButNotSync().put(true)
            finish()
        }
        setContentView(R.layout.activity_planning_training)

        // Registration lets the @Subscribe handler below receive refresh-button events. onDestroy
        // unregisters it.
        OttoUtil.getInstance().register(this@PlanningTrainingActivity)
        setTransParentStatusbar()
        loadData()
        // The flag is read after loadData has started. That is fine because the flag is only
        // consulted at the very end of the flow.
        isShowPledgeProgressDialog = intent.getBooleanExtra(IS_SHOW_PLEDGE_PROGRESS_DIALOG, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        OttoUtil.getInstance().unregister(this@PlanningTrainingActivity)
    }

    // Called only from inside the transaction in setSelectedStudyStep. The new relationship is
    // linked both ways: it points to the promise, and the promise's list gains it. A null serverId
    // is stored as -1L. The row is flagged dirty like every other write in this activity.
    private fun createStudyStepRelationship(realm: Realm, studymatePromiss: StudymatePromiss?, data: Item.Data) {
        StudyStepRelationship()
                .add(realm)
                .let {
                    it.studymatePromiss = studymatePromiss

                    studymatePromiss?.studyStepRelationships?.add(it)

                    it.customizedText = data.textValue
                    it.studyStepServerId = data.serverId ?: -1L
                    it.dirty = true
                }
    }

    // Posts completion of the whole flow; it is reached from the brief page's Next. The success
    // and error callbacks run on the main thread because of observeOn.
    private fun finishPlanningTrainingActivity() {
        APIManager.v2Client
                .postFinishPlanningTraining()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    eventTracker?.event(R.string.event_planning_tranning_brief_finish)
                    // For example, if the caller passed IS_SHOW_PLEDGE_PROGRESS_DIALOG = true, the
                    // user sees the dialog and the activity finishes only when they confirm it.
                    if (isShowPledgeProgressDialog) {
                        showPledgeProgressDialog()
                    } else {
                        finish()
                    }
                }, {
                    it.printStackTrace()
                    fabric?.logException(it)
                    loadingDialog.dismiss()
                    // A network failure shows the connect-network message and any other error
                    // shows the generic one. The user stays on the brief page and can press Next
                    // again.
                    toaster.show(showErrorMessage(it))
                })
    }

    // The map step runs on the io thread. It stores the fetched DTOs in one transaction, then
    // builds the pages from that same Realm instance, which use closes afterwards.
    // onErrorResumeNext catches any failure of the fetch or the store and builds the pages from
    // whatever Realm already holds. In that case an empty StudyStep table gives an offline-mode
    // page 2. Only if that fallback also throws does the subscriber's error branch show a toast
    // and finish the activity.
    private fun loadData() {
        loadingDialog.show()
        APIManager.v2Client.getStudySteps()
                .subscribeOn(Schedulers.io())
                .map { studyStepDTOs ->
                    IxmeroRealm.get().ixmero().use { realm ->
                        realm.executeTransaction {
                            StudyStepDTO.realmObjectable(
                                    realm,
                                    studyStepDTOs)
                        }

                        buildViewPagerData(realm)
                    }
                }
                .onErrorResumeNext {
                    IxmeroRealm.get().ixmero().use { realm ->
                        Single.just(buildViewPagerData(realm))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The list must be assigned before refreshView, because the lazy adapter is
                    // created there from datas.
                    datas = it
                    refreshView()
                    loadingDialog.dismiss()
                }, {
                    it.printStackTrace()
                    loadingDialog.dismiss()
                    toaster.show(R.string.message_unexpected_error_has_occurred)
                    finish()
                })
    }

    // Called once per successful load. It also adds a page listener each time it runs.
    private fun refreshView() {

        viewPager.let {
            with(it) {
                // A limit of 5 on each side keeps all six pages alive, so the text typed on the
                // input pages is not lost to view recreation while paging.
                this.offscreenPageLimit = 5
            }
        }

        progressBar.let {
            // Matches the last page position, 5, so the brief page shows a full bar through
            // onPageSelected.
            it.maxValue = 5
        }

        viewPager.let {
            with(it) {
                // Inside with(it), the left side is the ViewPager's adapter property and the right
                // side is this activity's lazy adapter.
                adapter = this@PlanningTrainingActivity
                        .adapter
                        .apply {
                            onClickPrev = {
                                onBackPressed()
                            }

                            // Each value picks the save step for the page of that index in datas,
                            // following the order buildViewPagerData adds pages. Any other value,
                            // such as the brief page's, ends the flow through
                            // finishPlanningTrainingActivity. Each save method advances the pager
                            // only on success.
                            onClickNext = {
                                when (it) {
                                    0 -> {
                                        // The intro page has nothing to save, so it advances
                                        // directly and logs the event.
                                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                                        eventTracker?.event(
                                                R.string.event_planning_tranning_intro_finish)
                                    }
                                    1 -> this@PlanningTrainingActivity.setSelectedDDay()
                                    2 -> this@PlanningTrainingActivity.setSelectedStudyStep()
                                    3 -> this@PlanningTrainingActivity.setBigGoalText()
                                    4 -> this@PlanningTrainingActivity.setSmallGoalText()
                                    else -> this@PlanningTrainingActivity.finishPlanningTrainingActivity()
                                }
                            }

                            // Refreshes the views so the pages bind with the callbacks just set.
                            notifyDataSetChanged()
                        }

                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int,
                                                positionOffset: Float,
                                                positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {

                        // Position 0..5 maps straight onto the bar's 0..5 range.
                        progressBar.currentValue = position

                        with(textView_title) {
                            // The header text follows the page. The else branch covers the brief
                            // page, position 5. The titles for positions 1–4 are reused by the
                            // edit screens that setPlanningTrainingBrifeData launches.
                            when (position) {
                                0 -> {
                                    text = getString(R.string.message_planning_training_title)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title)
                                }

                                1 -> {
                                    text = getString(R.string.message_planning_trainning_title2)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title2)
                                }
                                2 -> {
                                    text = getString(R.string.message_planning_trainning_title3)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title3)
                                }
                                3 -> {
                                    text = getString(R.string.message_planning_trainning_title4)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title4)
                                }
                                4 -> {
                                    text = getString(R.string.message_planning_trainning_title5)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title5)
                                }

                                else -> {
                                    text = getString(R.string.message_planning_trainning_title6)
                                    textView_subTitle.text = getString(
                                            R.string.message_planning_trainning_sub_title6)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    // Reads the text from the Item shown on page 3, treating null as empty. Blank or
    // whitespace-only text shows a toast and keeps the user on the page. Otherwise the text is
    // written to the signed user's promise on a background Realm, and the pager advances in the
    // main-thread success callback.
    private fun setBigGoalText() {
        (planningTrainingBrifeData
                .bigGoalText
                .list_item_data
                .textValue ?: "")
                .let { bigGoalText ->
                    if (bigGoalText.isBlank()) {
                        toaster.show(
                                R.string.message_empty_big_goal_text)
                    } else {
                        loadingDialog.show()

                        // The transaction lambda receives its own background Realm, so it fetches
                        // the signed user again through that instance rather than using
                        // main-thread objects.
                        IxmeroRealm.get().ixmero().use {
                            it.executeTransactionAsync(
                                    { realm ->
                                        AccountHelper
                                                .from(this@PlanningTrainingActivity)
                                                .getSignedUser(realm)
                                                .studymatePromiss
                                                .let {
                                                    // If the user has no promise yet, nothing is
                                                    // written. The success callback still runs and the
                                                    // pager still advances.
                                                    if (it != null) {
                                                        it.bigGoalText = bigGoalText
                                                        it.dirty = true
                                                    }
                                                }
                                    },
                                    {
                                        loadingDialog.dismiss()
                                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                                        eventTracker?.event(
                                                R.string.event_planning_tranning_set_big_plan_finish)
                                    },
                                    {
                                        it.printStackTrace()
                                        fabric?.logException(it)
                                        loadingDialog.dismiss()
                                        toaster.show(
                                                R.string.message_unexpected_error_has_occurred)
                                    })
                        }
                    }
                }
    }

    // Builds the six pages in a fixed order and, as a side effect, replaces
    // planningTrainingBrifeData. In loadData it runs on the io thread and must receive an open
    // Realm. Positions used elsewhere (datas[2], datas[5] and the page switches) depend on this
    // order.
    fun buildViewPagerData(realm: Realm): MutableList<PledgePagerItemData> = PledgePagerItemData(
            viewType = PledgePagerItemViewType.planningTrainingIntro
    ).let {
        mutableListOf(it)
    }.apply {
        val signedUser = AccountHelper.from(this@PlanningTrainingActivity).getSignedUser(realm)

        // 보관되지 않은 디데이 목록을 뷰페이저 데이터로 변환
        val noArchivedDDaysViewPagerData: MutableList<Item> = mutableListOf<Item>()
                .apply {
                    // The first item is always the add-D-day row, which carries only a prompt
                    // message and no dDay. One added_d_day row per unarchived D-day follows, each
                    // wrapping its dto. For example, two D-days give three items. setSelectedDDay
                    // skips the first row because its dDay is null.
                    this.add(
                            Item(
                                    typeString = Item.Type.add_d_day.name,
                                    list_item_data = Item.Data(
                                            message = getString(R.string.message_input_d_day))))

                    this.addAll(
                            signedUser
                                    .noArchivedDDays
                                    .map {
                                        Item(
                                                typeString = Item.Type.added_d_day.name,
                                                list_item_data = it.dto.run {
                                                    Item.Data(
                                                            dDay = this)
                                                })
                                    })
                }

        add(
                PledgePagerItemData(
                        viewType = PledgePagerItemViewType.planningTrainingDDayCheck,
                        dDayItems = noArchivedDDaysViewPagerData))

        // The promise may be null. Every use below handles null, leaving the fields empty and
        // nothing preselected.
        val studymatePromiss = signedUser.studymatePromiss

        // Only unarchived relationships count, keyed by study-step server id. With no promise the
        // map is empty.
        val groupByMap = studymatePromiss
                ?.getNoArchiveStudyStepRelationships()
                ?.groupBy {
                    it.studyStepServerId
                } ?: emptyMap()

        // Turns an empty table into null, and null later selects the offline-mode page. Otherwise
        // the rows are sorted ascending by priority.
        val studyStepItems = realm.where(
                StudyStep::class.java)
                .findAll()
                .let {
                    if (it.isEmpty()) {
                        null
                    } else {
                        it
                    }
                }
                ?.sortedBy {
                    it.priority
                }
                ?.map { studyStep ->
                    Item()
                            .apply {
                                // Customizable steps become text_input rows so their text can be
                                // edited. All other steps become check_with_bold rows. Both kinds
                                // carry the step's name and serverId, which setSelectedStudyStep
                                // uses to match relationships.
                                if (studyStep.isCustomizable) {
                                    this.typeString = Item.Type.text_input.name
                                    this.list_item_data = Item.Data(
                                            message = studyStep.name,
                                            serverId = studyStep.serverId)
                                } else {
                                    this.typeString = Item.Type.check_with_bold.name
                                    this.list_item_data = Item.Data(
                                            message = studyStep.name,
                                            serverId = studyStep.serverId)
                                }

                                // Only the first relationship per server id is used. The map key
                                // equals the relationship's studyStepServerId, so a found
                                // relationship always yields isSelected = true. For example, a
                                // customizable step with serverId 7 and a saved relationship shows
                                // as selected with its saved text.
                                groupByMap[studyStep.serverId]
                                        ?.let { it.firstOrNull() }
                                        .let { studyStepRelationship ->
                                            if (studyStepRelationship != null) {
                                                if (studyStep.isCustomizable) {
                                                    this.list_item_data.textValue = studyStepRelationship
                                                            .customizedText
                                                }
                                                this.list_item_data.isSelected =
                                                        studyStep.serverId == studyStepRelationship.studyStepServerId
                                            }
                                        }
                            }
                }
                ?.toMutableList()

        // Either way a page is added at index 2, so the later pages keep their positions.
        // onClickInternetRefreshButtonEvent replaces the offline page at that index.
        studyStepItems
                .let {
                    if (it != null) {
                        PledgePagerItemData(
                                viewType = PledgePagerItemViewType.planningTrainingLearningStep,
                                studyStepItems = it)
                    } else {
                        PledgePagerItemData(
                                viewType = PledgePagerItemViewType.offlineMode)
                    }
                }
                .let {
                    add(it)
                }

        // With no active approval, or no product type on it, the default is studymate. Only imyong
        // switches the example strings below.
        val productType = signedUser
                .activeStudymateApproval
                ?.productEmunType
                ?: ProductType.studymate

        // The message is the example text for the input, and textValue starts from any goal
        // already saved on the promise.
        val bigGoalItem = Item(
                typeString = Item.Type.text_input_only.name,
                list_item_data = Item.Data(
                        message = when (productType) {
                            ProductType.imyong -> getString(
                                    R.string.message_example_imyong_big_goal_text)

                            else -> getString(
                                    R.string.message_example_big_goal_text)
                        },
                        textValue = studymatePromiss?.bigGoalText))

        add(
                PledgePagerItemData(
                        viewType = PledgePagerItemViewType.textInputOnly,
                        textInputOnlyItem = bigGoalItem))

        val smallGoalItem = Item(
                typeString = Item.Type.text_input_only.name,
                list_item_data = Item.Data(
                        message = when (productType) {
                            ProductType.imyong -> getString(
                                    R.string.message_example_imyong_small_goal_text)

                            else -> getString(
                                    R.string.message_example_small_goal_text)
                        },
                        textValue = studymatePromiss?.smallGoalText))

        add(
                PledgePagerItemData(
                        viewType = PledgePagerItemViewType.textInputOnly,
                        textInputOnlyItem = smallGoalItem))

        // Shares the same list and Item objects as pages 1–4, so the brief reflects their current
        // values. When steps are missing, studySteps falls back to an empty list, and
        // setSelectedStudyStep then selects nothing.
        planningTrainingBrifeData = PlanningTrainingBrifeData(
                dDaysItems = noArchivedDDaysViewPagerData,
                studySteps = studyStepItems ?: ArrayList(),
                bigGoalText = bigGoalItem,
                smallGoalText = smallGoalItem)

        // The brief is always the sixth page, which setPlanningTrainingBrifeData reads as
        // datas[5].
        add(
                PledgePagerItemData(
                        viewType = PledgePagerItemViewType.planningTrainingBrief,
                        planningTrainingBrifeData = planningTrainingBrifeData))
    }

    // Attaches four edit callbacks to the brief data and stores the result on the brief page.
    // setSmallGoalText calls it just before the pager reaches the brief. Each callback serializes
    // one section with Gson and opens PlanningTrainingBriefEditActivity with that section's page
    // titles under RESULT_CODE_EDIT_DATA. The extra keys must match the ones onActivityResult
    // reads back.
    private fun setPlanningTrainingBrifeData() {
        // Needs datas to hold all six pages, as buildViewPagerData always produces.
        val lastData: PledgePagerItemData = datas[5]
        planningTrainingBrifeData.also {
            it.onClickDDayNameTextChange = {
                eventTracker?.event(
                        R.string.event_planning_tranning_click_d_day_change)
                Intent(this@PlanningTrainingActivity, PlanningTrainingBriefEditActivity::class.java).apply {
                    // Sends the whole D-day item list, including the add row, as JSON under the
                    // key onActivityResult looks for.
                    this.putExtra("dDaysItems", Gson().toJson(it.dDaysItems))
                    this.putExtra("title", getString(R.string.message_planning_trainning_title2))
                    this.putExtra("subTitle",
                            getString(R.string.message_planning_trainning_sub_title2))
                    this.putExtra("actionBarTitle",
                            getString(R.string.message_planning_trainning_action_bar_title2))
                    startActivityForResult(
                            this,
                            PlanningTrainingActivity.RESULT_CODE_EDIT_DATA)
                }
            }

            it.onClickStudyStepTextChange = {
                eventTracker?.event(
                        R.string.event_planning_tranning_click_study_step_change)
                Intent(this@PlanningTrainingActivity, PlanningTrainingBriefEditActivity::class.java).apply {
                    // Sends the current study-step items, with their selection and custom text, as
                    // JSON.
                    this.putExtra("studySteps", Gson().toJson(it.studySteps))
                    this.putExtra("title", getString(R.string.message_planning_trainning_title3))
                    this.putExtra("subTitle",
                            getString(R.string.message_planning_trainning_sub_title3))
                    this.putExtra("actionBarTitle",
                            getString(R.string.message_planning_trainning_action_bar_title3))
                    startActivityForResult(
                            this,
                            PlanningTrainingActivity.RESULT_CODE_EDIT_DATA)
                }

            }

            it.onClickBigPlanTextChange = {
                eventTracker?.event(
                        R.string.event_planning_tranning_click_big_plan_change)
                Intent(this@PlanningTrainingActivity, PlanningTrainingBriefEditActivity::class.java).apply {
                    // Sends the whole big-goal Item. onActivityResult keeps only its
                    // list_item_data.
                    this.putExtra("bigPlanText", Gson().toJson(it.bigGoalText))
                    this.putExtra("title", getString(R.string.message_planning_trainning_title4))
                    this.putExtra("subTitle",
                            getString(R.string.message_planning_trainning_sub_title4))
                    this.putExtra("actionBarTitle",
                            getString(R.string.message_planning_trainning_action_bar_title4))
                    startActivityForResult(
                            this,
                            PlanningTrainingActivity.RESULT_CODE_EDIT_DATA)
                }

            }

            it.onClickSmallPlanTextChange = {
                eventTracker?.event(
                        R.string.event_planning_tranning_click_small_plan_change)
                Intent(this@PlanningTrainingActivity, PlanningTrainingBriefEditActivity::class.java).apply {
                    // Same as the big goal, for the small-goal Item.
                    this.putExtra("smallPlanText", Gson().toJson(it.smallGoalText))
                    this.putExtra("title", getString(R.string.message_planning_trainning_title5))
                    this.putExtra("subTitle",
                            getString(R.string.message_planning_trainning_sub_title5))
                    this.putExtra("actionBarTitle",
                            getString(R.string.message_planning_trainning_action_bar_title5))
                    startActivityForResult(
                            this,
                            PlanningTrainingActivity.RESULT_CODE_EDIT_DATA)
                }
            }
        }.let {
            // Both sides hold the same object, so this mainly ensures the page has the callbacks
            // set.
            lastData.planningTrainingBrifeData = it
        }
    }

    // Takes the first D-day item whose dto is flagged selected. If none is, the chain yields null
    // and the check at the end only closes the loading dialog, keeping the user on the page.
    private fun setSelectedDDay() {
        loadingDialog.show()

        planningTrainingBrifeData
                .dDaysItems
                .map {
                    it.list_item_data.dDay
                }
                .filter {
                    it?.isSelected == true
                }
                .firstOrNull()
                ?.let { selectedDTO ->
                    IxmeroRealm.get().ixmero()
                            .let {
                                it.use {
                                    it
                                            .executeTransactionAsync(
                                                    {
                                                        AccountHelper
                                                                .from(this@PlanningTrainingActivity)
                                                                .getSignedUser(it)
                                                                .let {
                                                                    // Every D-day now selected in Realm is flipped,
                                                                    // which clears it. Then the row with the chosen
                                                                    // syncUuid is set selected. For example, if A is
                                                                    // selected and the user picks B, A becomes false and
                                                                    // B true. Picking A again clears it and then sets it
                                                                    // back to true.
                                                                    it
                                                                            .dDays
                                                                            .where()
                                                                            .equalTo(
                                                                                    DDay._isSelected,
                                                                                    true)
                                                                            .findAll()
                                                                            ?.let {
                                                                                it
                                                                                        .forEach {
                                                                                            it.isSelected = !it.isSelected
                                                                                            it.dirty = true
                                                                                        }
                                                                            }

                                                                    it
                                                                            .dDays
                                                                            .where()
                                                                            .equalTo(
                                                                                    DDay._syncUuid,
                                                                                    selectedDTO.syncUuid)
                                                                            .findFirst()
                                                                            .let {
                                                                                if (it != null) {
                                                                                    it.isSelected = true
                                                                                    it.dirty = true
                                                                                }
                                                                            }
                                                                }
                                                    },
                                                    {
                                                        // Tells subscribers on the main thread to show the
                                                        // D-day in the main screen, then advances to the
                                                        // study-step page.
                                                        OttoUtil
                                                                .getInstance()
                                                                .postInMainThread(
                                                                        DDayShowInMainEvent(
                                                                                true))

                                                        loadingDialog.dismiss()
                                                        viewPager.setCurrentItem(
                                                                viewPager.currentItem + 1)
                                                        eventTracker?.event(
                                                                R.string.event_planning_tranning_d_day_check_finish)
                                                    },
                                                    {
                                                        it.printStackTrace()
                                                        fabric.logException(it)
                                                        loadingDialog.dismiss()
                                                        toaster.show(
                                                                R.string.message_unexpected_error_has_occurred)
                                                    })
                                }
                            }
                }.let {
                    // The let above returns the transaction handle when a selection existed, so
                    // null here means nothing was chosen.
                    if (it == null) {
                        loadingDialog.dismiss()
                    }
                }
    }

    // Makes the promise's relationships mirror the study steps selected on page 2, all in one
    // background transaction. A missing promise is first created and linked to the user in both
    // directions. All existing relationships are then archived, and each selected step either
    // revives its first existing relationship or gets a new one.
    private fun setSelectedStudyStep() {
        loadingDialog.show()
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync(
                    { realm ->
                        AccountHelper
                                .from(this@PlanningTrainingActivity)
                                .getSignedUser(realm)
                                .let { signedUser ->
                                    signedUser
                                            .studymatePromiss
                                            .let {
                                                // Reuses the existing promise, or creates one so
                                                // that the relationships below have an owner.
                                                if (it != null) {
                                                    it
                                                } else {
                                                    StudymatePromiss()
                                                            .add(realm)
                                                            .let {
                                                                it.user = signedUser
                                                                signedUser.studymatePromiss = it
                                                                it
                                                            }
                                                }
                                            }
                                }
                                .let { studymatePromiss ->
                                    studymatePromiss
                                            .studyStepRelationships
                                            .forEach {
                                                // Everything is archived first. Steps that stay
                                                // selected are revived below, so deselected ones end
                                                // up archived.
                                                it.archived = true
                                                it.dirty = true
                                            }

                                    // 학습 단계 서버 아이디로 기존 관계를 찾는다
                                    val groupByMap = studymatePromiss
                                            .studyStepRelationships
                                            .groupBy { it.studyStepServerId }

                                    // For example, existing relationships for ids 1 and 2 with
                                    // steps 2 and 3 selected give: 1 archived, 2 revived, 3
                                    // created. The grouping includes archived rows, so a step
                                    // selected again reuses its old row instead of duplicating it.
                                    planningTrainingBrifeData
                                            .studySteps
                                            .filter {
                                                it
                                                        .list_item_data
                                                        .isSelected == true
                                            }
                                            .map {
                                                it.list_item_data
                                            }
                                            .forEach { data ->
                                                groupByMap[data.serverId]
                                                        ?.let {
                                                            it.firstOrNull()
                                                        }
                                                        .let {
                                                            if (it == null) {
                                                                createStudyStepRelationship(
                                                                        realm,
                                                                        studymatePromiss,
                                                                        data)
                                                            } else {
                                                                it.archived = false
                                                                it.dirty = true
                                                            }
                                                        }
                                            }

                                    studymatePromiss.dirty = true
                                }
                    },
                    {
                        loadingDialog.dismiss()
                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                        eventTracker?.event(
                                R.string.event_planning_tranning_study_step_check_finish)
                        // The next page is the big-goal text input, so the keyboard is shown.
                        softKeyController.showSoftKeyboard()
                    },
                    {
                        it.printStackTrace()
                        fabric.logException(it)
                        loadingDialog.dismiss()
                        toaster.show(
                                R.string.message_unexpected_error_has_occurred)
                    })
        }
    }

    // Follows the same path as setBigGoalText for the small goal on page 4, with two additions.
    // The keyboard is hidden before the save, and it is shown again on failure because the user
    // stays on the input page.
    private fun setSmallGoalText() {
        (planningTrainingBrifeData
                .smallGoalText
                .list_item_data
                .textValue ?: "")
                .let { smallGoalText ->
                    if (smallGoalText.isBlank()) {
                        toaster.show(
                                R.string.message_empty_small_goal_text)
                    } else {
                        loadingDialog.show()

                        softKeyController.hideSoftKeyboard()

                        IxmeroRealm.get().ixmero().use {
                            it.executeTransactionAsync(
                                    { realm ->
                                        AccountHelper
                                                .from(this@PlanningTrainingActivity)
                                                .getSignedUser(realm)
                                                .studymatePromiss
                                                .let {
                                                    if (it != null) {
                                                        it.smallGoalText = smallGoalText
                                                        it.dirty = true
                                                    }
                                                }
                                    },
                                    {
                                        loadingDialog.dismiss()

                                        // adapter의 값을 최신화
                                        setPlanningTrainingBrifeData()
                                        // setPlanningTrainingBrifeData has just refreshed the
                                        // brief page's callbacks, and this redraw makes the brief
                                        // show the latest values.
                                        adapter.notifyDataSetChanged()

                                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                                        eventTracker?.event(
                                                R.string.event_planning_tranning_set_small_plan_finish)
                                    },
                                    {
                                        softKeyController.showSoftKeyboard()
                                        it.printStackTrace()
                                        fabric?.logException(it)
                                        loadingDialog.dismiss()
                                        toaster.show(
                                                R.string.message_unexpected_error_has_occurred)
                                    })

                        }
                    }
                }
    }

    // Only RetrofitException.NetworkException gets the network message. Every other error maps to
    // the generic one.
    private fun showErrorMessage(e: Throwable): Int {
        return if (e is RetrofitException.NetworkException) {
            R.string.message_connect_network
        } else {
            R.string.message_unexpected_error_has_occurred
        }
    }

    // Confirming sets the welcome-step-3 flag and finishes. onCreate reattaches the same action
    // when the system restores the dialog.
    private fun showPledgeProgressDialog() {
        PledgeProgressDialog().apply {
            step = PledgeProgressStep.PlanTrainning
            onClickPositiveButtonListener = {
                globalPrefs.isWelcomeStep3CompletedButNotSync().put(true)
                finish()
            }
            show(supportFragmentManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each extra is optional. Only keys that are present replace the contents of the matching
        // field of planningTrainingBrifeData, in place, as the input pages share those objects, so
        // a later edit on that page is what its save reads. Each one triggers an adapter refresh.
        if (requestCode == PlanningTrainingActivity.RESULT_CODE_EDIT_DATA) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.let {

                        it
                                .let {
                                    it.getStringExtra("dDaysItems")
                                }
                                ?.apply {
                                    (planningTrainingBrifeData.dDaysItems as MutableList<Item>).run {
                                        clear()
                                        addAll(Gson()
                                                .fromJson<MutableList<Item>>(
                                                        this@apply,
                                                        object : TypeToken<MutableList<Item>>() {

                                                        }.type))
                                    }
                                } ?.let {
                            // apply returns the extra string, so the redraw runs only when the key
                            // was present.
                            adapter.notifyDataSetChanged()
                        }

                        it
                                .let {
                                    it.getStringExtra("studySteps")
                                }
                                ?.apply {
                                    (planningTrainingBrifeData.studySteps as MutableList<Item>).run {
                                        clear()
                                        addAll(Gson()
                                                .fromJson<MutableList<Item>>(
                                                        this@apply,
                                                        object : TypeToken<MutableList<Item>>() {

                                                        }.type))
                                    }

                                }?.let {
                            adapter.notifyDataSetChanged()
                        }

                        it
                                .let {
                                    it.getStringExtra("bigPlanText")
                                }
                                ?.apply {
                                    // Only list_item_data is replaced. The Item object itself
                                    // stays the one page 3 holds, so setBigGoalText reads the
                                    // edited text.
                                    planningTrainingBrifeData.bigGoalText.list_item_data = Gson()
                                            .fromJson<Item>(
                                                    this,
                                                    object : TypeToken<Item>() {

                                                    }.type)
                                            .list_item_data
                                }?.let {
                            adapter.notifyDataSetChanged()
                        }

                        it
                                .let {
                                    it.getStringExtra("smallPlanText")
                                }
                                ?.apply {
                                    // Same as the big goal, so setSmallGoalText reads the edited
                                    // text from page 4's Item.
                                    planningTrainingBrifeData.smallGoalText.list_item_data = Gson()
                                            .fromJson<Item>(
                                                    this,
                                                    object : TypeToken<Item>() {

                                                    }.type)
                                            .list_item_data
                                }?.let {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    // Back always moves the pager back one page rather than calling the default handler. On the
    // intro page it finishes the activity. Otherwise the keyboard is adjusted for the page being
    // entered: hidden when going from 3 to the step checklist, shown when going back to a
    // text-input page.
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            finish()
        } else {
            when (viewPager.currentItem) {
                3 -> softKeyController.hideSoftKeyboard()

                4 -> softKeyController.showSoftKeyboard()
                5 -> softKeyController.showSoftKeyboard()
            }
        }
        // Runs in every branch, including right after finish on page 0.
        viewPager.setCurrentItem(viewPager.currentItem - 1)
    }

    // Refetches study steps when the user taps refresh on the offline page, and stores them in
    // Realm as loadData does. There is no local fallback here: an error only shows a message, and
    // the offline page stays.
    @Subscribe
    fun onClickInternetRefreshButtonEvent(event: OnClickInternetRefreshButtonEvent) {
        loadingDialog.show()

        APIManager.v2Client
                .getStudySteps()
                .subscribeOn(Schedulers.io())
                .map { studyStepDTOs ->
                    IxmeroRealm.get().ixmero().use { realm ->
                        realm.executeTransaction {
                            StudyStepDTO.realmObjectable(
                                    realm,
                                    studyStepDTOs)
                        }

                        // Rows here are sorted by priority, as in buildViewPagerData. Selection
                        // is not carried over.
                        realm.where(
                                StudyStep::class.java)
                                .findAll()
                                .sortedBy {
                                    it.priority
                                }
                                .map {
                                    Item()
                                            .apply {
                                                if (it.isCustomizable) {
                                                    this.typeString = Item.Type.text_input.name
                                                    this.list_item_data = Item.Data(
                                                            message = it.name,
                                                            serverId = it.serverId)
                                                } else {
                                                    this.typeString = Item.Type.check_with_bold.name
                                                    this.list_item_data = Item.Data(
                                                            message = it.name,
                                                            serverId = it.serverId)
                                                }
                                            }
                                }
                                .toMutableList()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Writing into datas in place reaches the adapter, which holds this same list
                    // object.
                    datas[2] = PledgePagerItemData(
                            viewType = PledgePagerItemViewType.planningTrainingLearningStep,
                            studyStepItems = it)

                    // The brief now shares the new list with page 2, so setSelectedStudyStep reads
                    // the selections the user makes on that page.
                    planningTrainingBrifeData.studySteps = it
                    adapter.notifyDataSetChanged()

                    loadingDialog.dismiss()
                }, {
                    it.printStackTrace()
                    loadingDialog.dismiss()
                    toaster.show(showErrorMessage(
                            it))
                })
    }

    companion object {
        /**
         * Used as the request code in startActivityForResult and checked against requestCode in
         * onActivityResult.
         */
        const val RESULT_CODE_EDIT_DATA = 1
        /**
         * Intent extra key for the flag read in onCreate. It defaults to false when absent.
         */
        const val IS_SHOW_PLEDGE_PROGRESS_DIALOG = "isShowPledgeProgressDialog"
    }
}
