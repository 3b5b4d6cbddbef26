/*
 * Lets the user pick a goal and then up to three deeper levels of detail from an expandable list,
 * and turns the current choice into a CreateGoalShipData. When the view is created it shows the
 * goals already stored in Realm and seeds the selection from the arguments (group creation) or
 * from the signed-in user's saved goal ship. It then fetches goals from the server, writes them to
 * Realm and redraws. The mutable datas list backs the adapter: each click or cancel handler clears
 * it, refills it in a fixed row layout, hands it back to the adapter and updates the selection
 * fields. Host activities learn through onclickGoalItem whether a goal is selected.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.draradex.proto.R
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.goal.Goal
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.onboarding.goal.view.GoalSelectActivity
import com.ixmero.android.application.mvp.onboarding.view.OnboardingActivity
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.android.application.mvp.welcome.WelcomePageActivity
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.goal.GoalDTO
import com.ixmero.android.application.toDp
import com.ixmero.android.application.util.Toaster
import com.ixmero.android.application.util.Toaster_
import com.ixmero.application.mvc.controller.IxmeroApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the selection as nullable id/title pairs per level (goal, detail, second, third). In the
 * selected layout, index 0 of datas is a header, 1 the goal row, 2 the detail row, 3 the optional
 * second-level header, and 4 onward the second-level rows, with a chosen third level appended
 * last. The handlers read rows by these fixed indexes, so any change to the layout must be made in
 * every builder.
 */
class GoalDetailSelectFragment : BaseFragment() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_SUB_TITLE = "subTitle"
        const val EXTRA_ENTRY_POINT = "entryPoint"
        const val EXTRA_GOAL_ID = "GoalId"
        const val EXTRA_GOAL_TITLE = "GoalTitle"
    }

    /**
     * Assigned only by refreshGoal. The click and cancel handlers, isAddDetailItem and the
     * refreshBy* builders read it, so they depend on refreshView having run first.
     */
    lateinit var goals: List<Goal>
    /**
     * Selected ids and titles, one pair per depth. Null means nothing is chosen at that depth; -1
     * also appears, set by a collapse or copied from the saved goal ship, and getCreateGoaShipData
     * maps null to -1 as well.
     */
    var goalId: Long? = null
    var goalTitle: String? = null
    var goalDetailId: Long? = null
    var goalDetailTitle: String? = null
    var secondGoalDetailId: Long? = null
    var secondGoalDetailTitle: String? = null
    var thirdGoalDetailId: Long? = null
    var thirdGoalDetailTitle: String? = null
    var productType: ProductType? = null
    /**
     * The click and cancel handlers write this fragment-level position, while the expand listener
     * below keeps its own field with the same name.
     */
    var currentPosition: Int? = null
    /**
     * Position of the goal that refreshGoal pre-expanded for GROUP_CREATE. The expand listener
     * collapses it on the first expansion of another parent.
     */
    var initSelectGoalPosition: Int? = null

    /**
     * Created on first use from the fragment's context at that moment, so the first access must
     * happen while the fragment is attached.
     */
    val loadingDialog: LoadingDialog_ by lazy {
        LoadingDialog.getInstance(context)
    }

    val toaster: Toaster by lazy {
        Toaster_.getInstance_(context)
    }

    /**
     * Only a WelcomePageActivity host gets a next-button callback. The lambda calls
     * getCreateGoaShipData when it runs, so it sends the selection current at click time and not a
     * snapshot taken at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity is WelcomePageActivity) {
            activity.onClickNextInGoalDetailSelectFragment = {
                activity.createUserGoalShip(getCreateGoaShipData())
            }
        }
    }

    val adapter: GoalDetailExpendableAdapter by lazy {
        GoalDetailExpendableAdapter(datas)
    }

    /**
     * The parent rows shown by the adapter. Handlers mutate this same instance in place and then
     * call setParentList with it.
     */
    var datas: MutableList<ParentItem> = mutableListOf()
    /**
     * Stored as the enum name string. entryPointEnum and setUserGoalShip resolve it back to the
     * enum, and several handlers compare it with .name directly.
     */
    var entryPoint = GoalDetailEntryPoint.ONBOARDING.name
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_trial_goal_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the titles keep their layout text and entryPoint stays ONBOARDING. If
        // arguments are present but lack EXTRA_ENTRY_POINT, the !! throws.
        arguments?.let {
            view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = it.getString(EXTRA_TITLE)
            view!!.findViewById<TextView>(R.id.textView_goalSelectSubTitle)?.text = it.getString(EXTRA_SUB_TITLE)
            entryPoint = it.getString(EXTRA_ENTRY_POINT)!!
        }

        with(view!!.findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(this@GoalDetailSelectFragment.context)
        }

        adapter.onClickGoalDetail = ::onClickByDetail
        adapter.onClickSecondGoalDetail = ::onClickBySecond
        adapter.onClickThirdGoalDetail = ::onClickByThird
        adapter.onClickCancelThird = {
            onCancelByThird()
        }
        adapter.onClickCancelSecond = {
            onCancelBySecond()
        }
        adapter.onClickCancelDetail = {
            onCancelByDetail()
        }
        adapter.onClickCancelGoal = {
            onCanceByGoal()
        }
        // Allows only one expanded goal at a time and keeps the header title and goal selection in
        // step with expansion.
        adapter.setExpandCollapseListener(object :ExpandableRecyclerAdapter.ExpandCollapseListener{

            // The last parent this listener expanded. It is separate from the fragment's
            // currentPosition, so the handlers resetting that field do not change this one.
            var currentPosition :Int? = null
            override fun onParentCollapsed(parentPosition: Int) {
                val parentDate = adapter.getParentList().get(parentPosition) as ParentItem
                // Only real goal rows (goalId not -1) affect the selection. Header and deeper rows
                // are ignored.
                if(parentDate.goalId != -1L){
                    val goalId = parentDate.goalId
                    // Collapsing the currently selected goal deselects it and sets goalId to -1,
                    // not null, and the title reverts to the generic prompt. Collapsing any other
                    // goal leaves the selection alone.
                    if(this@GoalDetailSelectFragment.goalId != null && goalId == this@GoalDetailSelectFragment.goalId){
                        view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = viewInContext.getString(R.string.message_goal_select_title)
                        this@GoalDetailSelectFragment.goalId = -1
                        this@GoalDetailSelectFragment.goalTitle = null
                    }
                }

            }

            override fun onParentExpanded(parentPosition: Int) {

                try{

                    // Collapses the previously expanded parent unless it is the one being
                    // expanded. Before the listener has expanded anything, it falls back to the
                    // goal pre-expanded by refreshGoal. Any exception from the collapse is
                    // swallowed, and the new position is still recorded below.
                    if(this.currentPosition != null){
                        val prePos = this.currentPosition
                        if(this.currentPosition == null || this.currentPosition!! != parentPosition){
                            adapter.collapseParent(prePos!!)
                        }
                    }else if(this@GoalDetailSelectFragment.initSelectGoalPosition != null){

                        val initPos = this@GoalDetailSelectFragment.initSelectGoalPosition;

                        if(this@GoalDetailSelectFragment.initSelectGoalPosition == null || this@GoalDetailSelectFragment.initSelectGoalPosition!! != parentPosition){
                            adapter.collapseParent(initPos!!)
                        }
                    }
                }catch (t:Throwable){}

                // Recorded after the collapse so that the next expansion collapses this parent.
                this.currentPosition = parentPosition

                var parentData = adapter.getParentList().get(parentPosition) as ParentItem
                // Expanding a second-level row records it as the second-level choice, using the
                // row's goalTitle as its title.
                if(parentData.secondDetailId != -1L){
                    this@GoalDetailSelectFragment.secondGoalDetailId = parentData.secondDetailId
                    this@GoalDetailSelectFragment.secondGoalDetailTitle = parentData.goalTitle
                }
                // Expanding a goal row selects it, puts its title in the header and sends the
                // tracking event for the entry point. For GROUP_CREATE the host GoalSelectActivity
                // is told immediately instead of tracking.
                if(parentData.goalId != -1L){
                    view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = String.format(viewInContext.getString(R.string.message_goal_ready), parentData.goalTitle)
                    this@GoalDetailSelectFragment.goalTitle = parentData.goalTitle
                    this@GoalDetailSelectFragment.goalId = parentData.goalId

                    when(entryPointEnum){
                        GoalDetailEntryPoint.ONBOARDING ->{
                            eventTracker?.event(R.string.event_onboarding_select_goal)
                        }
                        GoalDetailEntryPoint.SETTING_ACOUNT->{
                            eventTracker?.event(R.string.event_goal_select_select_goal)
                        }
                        GoalDetailEntryPoint.GROUP_CREATE -> {
                            (activity as? GoalSelectActivity)?.onClickCompleteGoal()
                        }
                        GoalDetailEntryPoint.TRIAL_APPLY,
                        GoalDetailEntryPoint.WELCOME_PAGE ->{
                            eventTracker?.event(R.string.event_trial_apply_select_goal)
                        }
                    }
                }
            }
        })

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // These goals come from the local store, so the list can be drawn before the network
        // answers.
        val goals = IxmeroRealm.get().ixmero().where(Goal::class.java).findAll()
        // Captured before the request so the error handler can tell whether the user has anything
        // to look at.
        val goalsEmpty = goals.isEmpty()

        // The first of two refreshes. The second runs with server data when the request succeeds.
        refreshView(goals)

        loadingDialog.show()
        // Fetches goals on the io scheduler and saves them into Realm inside use, which closes
        // that Realm instance. The result is then delivered on the main thread.
        APIManager.v1Client
                .getGoals()
                .subscribeOn(Schedulers.io())
                .map { ixmeroGoalDTOs ->
                    IxmeroRealm.get().ixmero().use { ixmeroRealm ->
                        GoalDTO.realmObjectable(ixmeroRealm, ixmeroGoalDTOs)
                        // copyFromRealm returns unmanaged copies, so the goals stay readable after
                        // use closes the instance and when they are passed to the main thread.
                        return@use ixmeroRealm.copyFromRealm(ixmeroRealm.where(Goal::class.java).findAll())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ goals ->
                    if (view != null) refreshView(goals)
                    // The list is redrawn only if the view still exists, but the dialog is
                    // dismissed either way.
                    loadingDialog.dismiss()
                }, { throwable ->
                    throwable.printStackTrace()
                    fabric?.logException(throwable)
                    // The error toast appears only for a network failure with an empty local
                    // cache. When cached goals are already on screen, the failure is only logged.
                    if (throwable is RetrofitException.NetworkException && goalsEmpty) {
                        toaster.show(R.string.message_unexpected_error_has_occurred)
                    }
                    loadingDialog.dismiss()
                })
    }

    /** 온보딩 에니메이션 시작**/
    fun startAnimation() {
        view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext, 0))
        view!!.findViewById<TextView>(R.id.textView_goalSelectSubTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext))
    }

    /**
     * Order matters. setUserGoalShip fills the selection fields, then refreshGoal needs goalId to
     * pre-expand for GROUP_CREATE and sets goals, which refreshBySubDepthGoal needs to rebuild the
     * deeper rows.
     */
    private fun refreshView(goals: List<Goal>) {
        when(entryPointEnum){
            GoalDetailEntryPoint.GROUP_CREATE ->{
                // GROUP_CREATE gets no bottom padding. Every other entry point reserves 48,
                // converted by toDp.
                view!!.findViewById<LinearLayout>(R.id.rootView).setPadding(0,0,0,0)
            }
            else -> view!!.findViewById<LinearLayout>(R.id.rootView).setPadding(0,0, 0,toDp(48).toInt())
        }

        setUserGoalShip()
        refreshGoal(goals)
        refreshBySubDepthGoal()

    }

    private fun setUserGoalShip() {
        // An unmatched name falls back to TRIAL_APPLY here but to ONBOARDING in entryPointEnum.
        // Both land in the else branch below, so the result is the same.
        val entryPoint =  GoalDetailEntryPoint.values().firstOrNull { it -> it.name == entryPoint }
                ?:GoalDetailEntryPoint.TRIAL_APPLY
        when(entryPoint){
            // When creating a group, only the goal comes from the arguments. getLong gives 0 if
            // the key is missing, and getString with !! throws if the title is missing.
            GoalDetailEntryPoint.GROUP_CREATE -> {
                val bundle = arguments
                bundle?.let {
                    this.goalId = it.getLong(EXTRA_GOAL_ID)
                    this.goalTitle = it.getString(EXTRA_GOAL_TITLE)!!
                    view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text =
                            if(goalId != -1L)
                                String.format(viewInContext.getString(R.string.message_goal_ready), this.goalTitle)
                            else
                                viewInContext.getString(R.string.message_goal_select_title)
                }
            }
            else ->{
                // Every other entry point copies all four levels from the signed-in user's saved
                // goal ship. If there is none, the fields keep their current values and only the
                // title is reset.
                IxmeroRealm.get().ixmero().use { realm ->
                    val goalShip = AccountHelper.from(context).getSignedUser(realm).goalShip
                    goalShip?.let {
                        this.goalId = goalShip.goalServerId
                        this.goalTitle = goalShip.goalTitle
                        this.goalDetailId = goalShip.goalDetailServerId
                        this.goalDetailTitle = goalShip.goalDetailTitle
                        this.secondGoalDetailId = goalShip.secondGoalDetailServerId
                        this.secondGoalDetailTitle = goalShip.secondGoalDetailTitle
                        this.thirdGoalDetailId = goalShip.thirdGoalDetailServerId
                        this.thirdGoalDetailTitle = goalShip.thirdGoalDetailTitle
                        view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = String.format(viewInContext.getString(R.string.message_goal_ready), this.goalTitle)
                    }?:let {
                        view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = viewInContext.getString(R.string.message_goal_select_title)
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the list for the deepest saved level that is set, treating null as -1. Example:
     * detail 34, second -1, third null makes refreshByDetail run. With no detail, the full goal
     * list from refreshGoal stays.
     */
    private fun refreshBySubDepthGoal(){
        val createGoaShipData = getCreateGoaShipData()

        if((thirdGoalDetailId ?: -1L) != -1L){ //3차 목표임.
            refreshByThird(createGoaShipData)
        }else if((secondGoalDetailId ?: -1L) != -1L){ //2차 목표임.
            refreshBySecond(createGoaShipData)
        }else if((goalDetailId ?: -1L) != -1L){ //1차 목표임.
            refreshByDetail(createGoaShipData)
        }
    }


    /**
     * Resolved once. If the fragment has no context at first use, it falls back to the application
     * context for the rest of its life.
     */
    val viewInContext:Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    /**
     * Builds one expandable row per goal. Its children are the details returned by
     * getGoalDetailsByGoalDetailEntryPoint for the current entry point.
     */
    private fun refreshGoal(goals: List<Goal>) {
        this.goals = goals
        datas.clear()
        datas.addAll(this.goals.map {
            val childs =
                    it.getGoalDetailsByGoalDetailEntryPoint(entryPointEnum).map {
                        ChildItem(text = it.title,goalDetailId = it.serverId)
                    }
            ParentItem(childs = childs,goalTitle = it.title,goalId = it.serverId)
        })
        adapter.setParentList(datas,false)

        // For group creation, the goal passed in the arguments is expanded and its index is
        // stored, so the expand listener can collapse it later.
        if(entryPointEnum == GoalDetailEntryPoint.GROUP_CREATE){
            datas.firstOrNull { it.goalId == this.goalId }?.let{
                adapter.expandParent(it)
                initSelectGoalPosition =  datas.indexOf(it)
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Resolves the stored name on each read and falls back to ONBOARDING when no constant matches.
     */
    val entryPointEnum : GoalDetailEntryPoint
    get() {
         val goalDetailEntryPoint = GoalDetailEntryPoint.values().firstOrNull { it.name == entryPoint }
                ?: GoalDetailEntryPoint.ONBOARDING
        return goalDetailEntryPoint
    }



    /**
     * The positions index goals and the entry-point-filtered details, the same lists refreshGoal
     * used to build the rows. The list collapses to a header, fixed goal and detail rows, and the
     * second-level choices when any exist.
     */
    private fun onClickByDetail(goalPosition:Int, goalDetailPosition: Int) {
        // Clears the fragment-level position. The expand listener's own position is not changed by
        // this.
        currentPosition = null

        val goal= goals.get(goalPosition)
        val goalDetail = goal.getGoalDetailsByGoalDetailEntryPoint(entryPointEnum).get(goalDetailPosition)

        datas.clear()
        datas.add(ParentItem(title = getTitle() , goalDescription =  getDescription()))
        // Goal and detail rows are not expandable, so they read as a fixed summary of the choice.
        datas.add(ParentItem(goalTitle = goal.title,goalId = goal.serverId,isExpandable = false))
        goalDetail?.let { datas.add(ParentItem(goalTitle = goalDetail.title,goalDetailId = goalDetail.serverId,isExpandable = false)) }

        goalDetail?.let {
            // isAddDetailItem searches the unfiltered goalDetails. A detail with no second levels
            // yields just the three summary rows.
            if(isAddDetailItem(goal.serverId!!,goalDetail.serverId!!)){
                datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
                datas.addAll(goalDetail.secondGoalDetails.map {
                    val childs = it.thirdGoalDetails.map {
                        ChildItem(text = it.title,thirdDetailId = it.serverId)
                    }
                    ParentItem(childs = childs,goalTitle = it.title,secondDetailId = it.serverId)
                })
            }
        }

        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        goalId = goal.serverId
        goalTitle = goal.title

        goalDetail?.let {  goalDetailId = it.serverId }
        goalDetail?.let {  goalDetailTitle = it.title }

        // Any entry point other than ONBOARDING and SETTING_ACOUNT, including GROUP_CREATE, sends
        // the trial-apply event.
        if(entryPoint == GoalDetailEntryPoint.ONBOARDING.name){
            eventTracker?.event(R.string.event_onboarding_select_goal_detail)
        }else if(entryPoint == GoalDetailEntryPoint.SETTING_ACOUNT.name){
            eventTracker?.event(R.string.event_goal_select_select_goal_detail)
        }else{
            eventTracker?.event(R.string.event_trial_apply_select_goal_detail)
        }

        // Hosts that are not one of these three activities are not notified.
        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(true)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(true)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(true)
        }
    }



    /**
     * Reads datas by the layout indexes, so it assumes the layout from onClickByDetail or
     * refreshByDetail is showing.
     */
    private fun onClickBySecond(position: Int){
        // After a third level is chosen, further second-level clicks are ignored until
        // onCancelByThird or a goal or detail cancel sets it back to null.
        if(thirdGoalDetailId != null) return
        currentPosition = null


        // Read before datas.clear(), because the rebuilt list reuses these rows' ids and titles.
        val goal= datas.get(1)
        val detail= datas.get(2)
        val secondDetailData = datas.get(position)

        datas.clear()
        datas.add(ParentItem(title = getTitle() , goalDescription =  getDescription()))
        datas.add(ParentItem(goalTitle = goal.goalTitle,goalId = goal.goalId,isExpandable = false,isClickable = isClickableAtGoalItem()))
        datas.add(ParentItem(goalTitle = detail.goalTitle,goalDetailId = detail.goalDetailId,isExpandable = false,isClickable = isClickableAtGoalDetailItem()))
        datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
        // Only the chosen second-level row is kept. Its siblings are dropped until
        // onCancelBySecond restores them.
        datas.add(ParentItem(goalTitle = secondDetailData.goalTitle,secondDetailId = secondDetailData.secondDetailId,isExpandable = false))

        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        secondGoalDetailId = secondDetailData.secondDetailId
        secondGoalDetailTitle = secondDetailData.goalTitle

        if(entryPoint == GoalDetailEntryPoint.ONBOARDING.name){
            eventTracker?.event(R.string.event_onboarding_select_second_goal_detail)
        }else if(entryPoint == GoalDetailEntryPoint.SETTING_ACOUNT.name){
            eventTracker?.event(R.string.event_goal_select_select_second_goal_detail)
        }else{
            eventTracker?.event(R.string.event_trial_apply_select_second_goal_detail)
        }
    }


    /**
     * position is the second-level parent row and thirdPosition the index of the child inside it.
     * The result is the full six-row summary.
     */
    private fun onClickByThird(position: Int, thirdPosition: Int){
        currentPosition = null

        val goal= datas.get(1)
        val detail= datas.get(2)
        val secondDetailData = datas.get(position)
        // The third level has no separate list. It is taken from the ChildItem built under the
        // second-level row.
        val thirdDetail = secondDetailData.childs.get(thirdPosition)


        datas.clear()
        datas.add(ParentItem(title = getTitle() , goalDescription =  getDescription()))
        datas.add(ParentItem(goalTitle = goal.goalTitle,goalId = goal.goalId,isExpandable = false,isClickable = isClickableAtGoalItem()))
        datas.add(ParentItem(goalTitle = detail.goalTitle,goalDetailId = detail.goalDetailId,isExpandable = false,isClickable = isClickableAtGoalDetailItem()))
        datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
        datas.add(ParentItem(goalTitle = secondDetailData.goalTitle,secondDetailId = secondDetailData.secondDetailId,isExpandable = false))
        // The third-level choice becomes a fixed row at index 5, the row a later refreshByThird
        // produces from saved data.
        datas.add(ParentItem(goalTitle = thirdDetail.text,thirdDetailId = thirdDetail.thirdDetailId,isExpandable = false))
        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        secondGoalDetailId = secondDetailData.secondDetailId
        secondGoalDetailTitle = secondDetailData.goalTitle
        thirdGoalDetailId = thirdDetail.thirdDetailId
        thirdGoalDetailTitle = thirdDetail.text

        if(entryPoint == GoalDetailEntryPoint.ONBOARDING.name){
            eventTracker?.event(R.string.event_onboarding_select_third_goal_detail)
        }else if(entryPoint == GoalDetailEntryPoint.SETTING_ACOUNT.name){
            eventTracker?.event(R.string.event_goal_select_select_third_goal_detail)
        }else{
            eventTracker?.event(R.string.event_trial_apply_select_third_goal_detail)
        }
    }


    /**
     * Both clickability hooks return true, so the summary goal and detail rows are marked
     * clickable in every layout.
     */
    private fun isClickableAtGoalItem(): Boolean {
        return true
    }

    private fun isClickableAtGoalDetailItem(): Boolean {
        return true
    }

    /**
     * Example: on WELCOME_PAGE this is just the check-goal message. On any other entry point the
     * required-input label is appended in parentheses.
     */
    private fun getTitle(): String {
        return  getString(R.string.message_check_goal) +  (if(entryPoint != GoalDetailEntryPoint.WELCOME_PAGE.name) ("("+getString(R.string.label_required_input)+")") else "")
    }
    /**
     * Empty on WELCOME_PAGE, otherwise the note that the goal can be edited after confirming.
     */
    private fun getDescription():String{
        return (if(entryPoint != GoalDetailEntryPoint.WELCOME_PAGE.name) ( getString(R.string.message_can_edit_after_confirm)) else "")
    }

    private fun getDetailDescription() : String{
       return (if(entryPoint != GoalDetailEntryPoint.WELCOME_PAGE.name) ("") else "")
    }

    /**
     * Same pattern as getTitle, but with the optional-input label.
     */
    private fun getDetailTitle(): String {
        return getString(R.string.message_select_goal_detail) + (if(entryPoint != GoalDetailEntryPoint.WELCOME_PAGE.name) ("("+getString(R.string.label_optional_input)+")") else "")
    }


    /**
     * Null ids become -1 and null titles become an empty string. Example: goal 12 and detail 34
     * chosen with nothing deeper give ids 12, 34, -1, -1 and empty titles for the last two levels.
     */
    fun getCreateGoaShipData() = CreateGoalShipData(
            goalId = goalId ?: -1,
            goalDetailId = goalDetailId ?: -1,
            secondDetailId = secondGoalDetailId ?: -1,
            thirdDetailId = thirdGoalDetailId ?: -1,
            goalTitle = goalTitle ?:"",
            goalDetailTitle = goalDetailTitle ?:"",
            secondGoalDetailTitle = secondGoalDetailTitle ?:"",
            thirdGoalDetailTitle = thirdGoalDetailTitle ?:""
    )


    /**
     * True only if the goal is in goals, the detail is among that goal's goalDetails, and the
     * detail has at least one second-level entry. A missing goal or detail gives false.
     */
    private fun isAddDetailItem(goalId: Long, goalDetailId: Long): Boolean {
        val goal = goals.firstOrNull { goal  -> goal.serverId == goalId }
        val detail = goal?.let{ goal.goalDetails?.firstOrNull { detail -> detail.serverId ==  goalDetailId } }
        return detail?.let ret@{ return@ret !(detail.secondGoalDetails.isNullOrEmpty()) } ?: false

    }

    /**
     * Returns to the full goal list, with nothing expanded, and clears every selection level.
     */
    private fun onCanceByGoal() {
        currentPosition = null
        datas.clear()
        datas.addAll(goals.map {
            val childs =
                    it.getGoalDetailsByGoalDetailEntryPoint(entryPointEnum).map {
                        ChildItem(text = it.title,goalDetailId = it.serverId)
                    }
            ParentItem(childs = childs,goalTitle = it.title,goalId = it.serverId)
        })
        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()
        goalId = null
        goalDetailId = null
        secondGoalDetailId = null
        thirdGoalDetailId = null
        goalTitle = null
        goalDetailTitle = null
        secondGoalDetailTitle = null
        thirdGoalDetailTitle = null
        // The title resets here because no goal row stays expanded.
        view!!.findViewById<TextView>(R.id.textView_goalSelectTitle)?.text = viewInContext.getString(R.string.message_goal_select_title)
        // Tells the host that nothing is selected any more.
        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(false)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(false)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(false)
        }
    }

    /**
     * Reads the goal row before clearing, then rebuilds the full list and re-expands that goal so
     * the user can pick another detail. Example: if goal B was chosen, B's row in the full list is
     * found by id, scrolled to and expanded.
     */
    private fun onCancelByDetail() {

        // Index 1 is the goal row in every selected layout.
        val goalData = datas.get(1)
        datas.clear()
        datas.addAll(goals.map {
            val childs =
                    it.getGoalDetailsByGoalDetailEntryPoint(entryPointEnum).map {
                        ChildItem(text = it.title,goalDetailId = it.serverId)
                    }
            ParentItem(childs = childs,goalTitle = it.title,goalId = it.serverId)
        })
        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()
        // The index found here is stored in the fragment-level currentPosition and used to scroll.
        datas.firstOrNull { it.goalId == goalData.goalId }?.let {
            currentPosition = datas.indexOf(it)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(currentPosition!!)
            adapter.expandParent(it)

        }

        // All levels are cleared even though the goal row is expanded again. The header title is
        // not changed here.
        goalId = null
        goalDetailId = null
        secondGoalDetailId = null
        thirdGoalDetailId = null
        goalTitle = null
        goalDetailTitle = null
        secondGoalDetailTitle = null
        thirdGoalDetailTitle = null
        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(false)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(false)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(false)
        }
    }

    /**
     * Keeps the first four rows (header, goal, detail, second-level header), which exist whenever
     * a second level could be chosen. It then restores every second-level option.
     */
    private fun onCancelBySecond(){
        currentPosition = null

        // Copied into a new list, because subList is a view over datas and would be emptied by
        // datas.clear().
        val datasTemp  = mutableListOf<ParentItem>().apply {
            addAll(datas.subList(0, 4))
        }
        datas.clear()
        datas.addAll(datasTemp)
        // The options are looked up again by the goal and detail ids in rows 1 and 2. If either is
        // not found, no options are added.
        datas.addAll(goals.firstOrNull {
            it.serverId == datas.get(1).goalId
        }?.goalDetails?.firstOrNull {
            it.serverId == datas.get(2).goalDetailId
        }?.secondGoalDetails?.map {
                    val childs = it.thirdGoalDetails.map {
                        ChildItem(text = it.title,thirdDetailId = it.serverId)
                    }
                    // A second-level entry with a null serverId throws here.
                    ParentItem(childs = childs,goalTitle = it.title,secondDetailId = it.serverId!!)
                } ?: listOf())


        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        secondGoalDetailId = null
        secondGoalDetailTitle = null
        thirdGoalDetailId = null
        thirdGoalDetailTitle = null
    }

    /**
     * Like onCancelBySecond, but it also re-expands the second-level row the removed third level
     * belonged to, so a different third level can be picked.
     */
    private fun onCancelByThird(){
        currentPosition = null
        // Index 4 holds the chosen second-level row in the six-row layout from onClickByThird and
        // refreshByThird.
        val thirdData = datas.get(4)
        val datasTemp  = mutableListOf<ParentItem>().apply {
            addAll(datas.subList(0, 4))
        }

        datas.clear()
        datas.addAll(datasTemp)
        datas.addAll(
                goals.firstOrNull {
                    it.serverId == datas.get(1).goalId
                }?.goalDetails?.firstOrNull {
                    it.serverId == datas.get(2).goalDetailId
                }?.secondGoalDetails?.map {
                    val childs = it.thirdGoalDetails.map {
                        ChildItem(text = it.title,thirdDetailId = it.serverId)
                    }
                    ParentItem(childs = childs,goalTitle = it.title,secondDetailId = it.serverId!!)
                } ?: listOf())


        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        // The row is matched by secondDetailId and then scrolled to and expanded.
        datas.firstOrNull { it.secondDetailId == thirdData.secondDetailId }?.let {
            currentPosition = datas.indexOf(it)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(currentPosition!!)
            adapter.expandParent(it)
        }

        // The second-level choice is kept. Only the third level is cleared.
        thirdGoalDetailId = null
        thirdGoalDetailTitle = null
    }

    /**
     * Rebuilds the detail-level layout from saved data instead of click positions. It matches by
     * ids against goals, so refreshGoal must have set goals first.
     */
    private fun refreshByDetail(createGoaShipData: CreateGoalShipData){
        currentPosition = null
        datas.clear()
        datas.add(ParentItem(title = getTitle(),goalDescription = getDescription()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalTitle,goalId = createGoaShipData.goalId,isExpandable = false,isClickable = isClickableAtGoalItem()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalDetailTitle,goalDetailId = createGoaShipData.goalDetailId,isExpandable = false,isClickable = isClickableAtGoalDetailItem()))
        // The second-level section is added only when the saved detail has second-level entries,
        // so a detail without them produces three rows.
        if(isAddDetailItem(createGoaShipData.goalId,createGoaShipData.goalDetailId)){
            datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
            datas.addAll(goals.firstOrNull { goal -> goal.serverId == createGoaShipData.goalId }?.goalDetails?.firstOrNull {
                it.serverId == createGoaShipData.goalDetailId
            }?.secondGoalDetails?.map {
                val childs = it.thirdGoalDetails.map {
                    ChildItem(text = it.title,thirdDetailId = it.serverId)
                }
                ParentItem(childs = childs,goalTitle = it.title,secondDetailId = it.serverId!!)
            }?: listOf())
        }

        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        // Tells the host a goal is already selected, so a restored selection counts the same as a
        // fresh click.
        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(true)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(true)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(true)
        }
    }
    /**
     * Always adds the second-level header and lists every option, then expands the saved one so
     * its third-level children are shown.
     */
    private fun refreshBySecond(createGoaShipData: CreateGoalShipData){
        currentPosition = null
        datas.clear()
        datas.add(ParentItem(title = getTitle(),goalDescription = getDescription()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalTitle,goalId = createGoaShipData.goalId,isExpandable = false,isClickable = isClickableAtGoalItem()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalDetailTitle,goalDetailId = createGoaShipData.goalDetailId,isExpandable = false,isClickable = isClickableAtGoalDetailItem()))
        datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
        datas.addAll(goals.firstOrNull { goal -> goal.serverId == createGoaShipData.goalId }?.goalDetails?.firstOrNull {
            it.serverId == createGoaShipData.goalDetailId
        }?.secondGoalDetails?.map {
            val childs = it.thirdGoalDetails.map {
                ChildItem(text = it.title,thirdDetailId = it.serverId)
            }
            ParentItem(childs = childs,goalTitle = it.title,secondDetailId = it.serverId!!)
        }?: listOf())

        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        // If the saved second-level id no longer matches any option, nothing is expanded.
        datas.firstOrNull { it.secondDetailId == createGoaShipData.secondDetailId }?.let { adapter.expandParent(it) }
        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(true)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(true)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(true)
        }
    }
    /**
     * Rebuilds the six-row summary purely from saved ids and titles, without consulting goals, so
     * it still renders if the server list has changed.
     */
    private fun refreshByThird(createGoaShipData: CreateGoalShipData) {
        currentPosition = null

        datas.clear()
        datas.add(ParentItem(title = getTitle(),goalDescription = getDescription()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalTitle,goalId = createGoaShipData.goalId,isExpandable = false,isClickable = isClickableAtGoalItem()))
        datas.add(ParentItem(goalTitle = createGoaShipData.goalDetailTitle,goalDetailId = createGoaShipData.goalDetailId,isExpandable = false,isClickable = isClickableAtGoalDetailItem()))
        datas.add(ParentItem(title = getDetailTitle(),goalDescription = getDetailDescription()))
        datas.add(ParentItem(goalTitle = createGoaShipData.secondGoalDetailTitle,secondDetailId = createGoaShipData.secondDetailId,isExpandable = false))
        datas.add(ParentItem(goalTitle = createGoaShipData.thirdGoalDetailTitle,thirdDetailId = createGoaShipData.thirdDetailId,isExpandable = false))

        adapter.setParentList(datas,false)
        adapter.notifyDataSetChanged()

        when(activity){
            is TrialApplyActivity-> (activity as? TrialApplyActivity)?.onclickGoalItem(true)
            is OnboardingActivity-> (activity as? OnboardingActivity)?.onclickGoalItem(true)
            is GoalSelectActivity-> (activity as? GoalSelectActivity)?.onclickGoalItem(true)
        }
    }
}
