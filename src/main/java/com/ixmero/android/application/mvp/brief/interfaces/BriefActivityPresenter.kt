package com.ixmero.android.application.mvp.brief.interfaces

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.DayState
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvp.brief.helper.BriefAdaptersListener
import com.ixmero.android.application.mvp.brief.helper.BriefPagerItemView
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.helper.ExpiredTaskAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayPlanAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayTaskAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayTodoAdapter
import com.ixmero.android.application.mvp.brief.helper.YesterDayTaskAdapter
import com.ixmero.android.application.mvp.brief.helper.sort
import com.ixmero.android.application.mvp.report.detail.view.CaptionType
import com.ixmero.android.application.preference.TaskIndexPrefs_
import com.ixmero.android.application.util.EventTracker
import com.ixmero.application.util.DateUtil
import java.util.Date

interface BriefActivityPresenter: BasePresenter<BriefActivityPresenter.View,
        BriefActivityPresenter.Interactor,
        BriefActivityPresenter.ViewModel>{
    /**
     * Null while the presenter has no view model; otherwise the view model's lazily created
     * BriefPagerAdapter, which starts with an empty page list.
     */
    val viewPagerAdapter : PagerAdapter?
        get() = viewModel?.viewPagerAdapter

    fun onClickNext(position : Int)

    fun onClickPrevious(position: Int)

    fun onClickConfirm()

    fun onClickOffday(briefData: BriefViewHolderItem)

    fun onClickTodayIsOffDay()

    fun onClickCancelRemoveTask(briefData: BriefViewHolderItem)

    fun onClickRemoveTask(briefData: BriefViewHolderItem)

    fun onClickNewTodo(briefData: String)

    fun onClickDoneUpdateTodo(briefData: BriefViewHolderItem, content : String)

    fun onClickChangeExpectedAmount(briefData: BriefViewHolderItem)

    fun onClickChangeExepctedSecond(briefData: BriefViewHolderItem)

    fun onClickExpandEndDateTask(briefData: BriefViewHolderItem)

    fun onClickCancelOffDay(briefData: BriefViewHolderItem)

    /**
     * Because it extends BriefAdaptersListener, a View implementation can itself be handed to
     * ViewModel.listener.
     */
    interface View : BaseView<BriefActivityPresenter>, BriefAdaptersListener {
        fun setNotLastSceen();
        fun setLastSceen();
        fun setEnabledRightButton(enable : Boolean)
        fun showBttomLeftButton(show : Boolean)
        fun onCurrentItemViewPager(position: Int)
        fun showTodayIsOffDay(show: Boolean)
        fun setCountToCircleIndicatior(count : Int)
        fun goMainActivity()
        fun goPlanShareActivity()
        fun showCheckOffDayDialog(callback: () -> Any)
        fun showChangeAmountDialog(beforeAmount: Int,
                                   minAmount: Int,
                                   maxAmount: Int,
                                   title: String,
                                   isDisplayArchive: Boolean,
                                   callback: ((afterAmount: Int, isArchive: Boolean) -> Any))
        fun showChangeAmountRangeDialog(minAmount: Int,
                                        maxAmount: Int,
                                        timeAmount: Int,
                                        unit: Int,
                                        title: String,
                                        isDisplayArchive: Boolean,
                                        callback: ((afterTimeAmount: Int, isArchive: Boolean) -> Any))
        fun showChangeTimeDialog(beforeHour: Int,
                                 beforeMinute: Int,
                                 isDisplayArchive: Boolean,
                                 callback: ((afterHour: Int, afterMinute: Int, isArchive: Boolean) -> Any))
        fun showChangeEndDateDialog(beforeOffsetDate: Int, callback: ((afterOffsetDate: Date) -> Any))
    }

    interface Interactor : BaseInteractor {
        fun createTodoTask(content : String, callback: (BriefViewHolderItem) -> Any)
        fun updateTodoTask(taskId : Long, content : String, callback : (Task, Day) -> Any)
        /**
         * The pair's two types match ViewModel.dataHashMap and ViewModel.dataList, and the other
         * arguments match the view model's fields of the same names.
         */
        fun loadData( onSuccess: (dataHashMap: Pair<HashMap<Long, BriefViewHolderItem>, MutableList<BriefViewHolderItem>>, isAddYesterDayResultView: Boolean,
                                  dailyReportViewData: DailyReportViewData?, captionType: CaptionType?, isNeedToGoPlanStartAcivity: Boolean) -> Unit,
                      onError: ((Throwable) -> Unit) )
        fun postDailyReport( onSuccess: ((dailyReportViewData: DailyReportViewData) -> Unit) ,
                             onError: ((Throwable) -> Unit) )
        fun onOffDay(itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any)
        fun onOffDayForCheck(itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any)
        fun onChangeAmount(afterAmount: Int, isArchive: Boolean, itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any)
        fun onChangeTime(afterTime: Int, isArchive: Boolean, itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any)
        fun onChangeEndDate( itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any)
        fun onArchive(isArchive: Boolean, itemId: Long, callback: (newTask: Task) -> Any)
        fun onTodayOffDay(onSuccesss: ()->Unit, onError: (Throwable)-> Unit)
        fun isNeedToGoPlanStartAcitivity(callback : (Boolean) -> Any)
    }

    /**
     * Every page title is read through getString with !!, so context must be non-null before
     * briefPagerDatasList or lastViewPagerItem is read, or a NullPointerException is thrown.
     */
    class ViewModel(val context: Context?) : BaseViewModel {
        var dataHashMap : HashMap<Long, BriefViewHolderItem> = HashMap();
        var dataList: MutableList<BriefViewHolderItem> = ArrayList()
        /**
         * Reading any adapter below before this is set throws
         * UninitializedPropertyAccessException. Each adapter keeps the listener it saw on first
         * read, so reassigning this later does not reach adapters that already exist.
         */
        lateinit var listener: BriefAdaptersListener
        val expiredTaskAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { ExpiredTaskAdapter(listener) }
        val todayPlanAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { TodayPlanAdapter(listener) }
        val todayTodoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { TodayTodoAdapter(listener) }
        /**
         * Unlike the three adapters above, this one and the yesterday adapter get no listener.
         */
        val todayTaskAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { TodayTaskAdapter() }
        val yesterDayTaskAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { YesterDayTaskAdapter() }
        /**
         * Created with no pages; its datas var must be replaced, and the adapter notified, before
         * anything is shown.
         */
        val viewPagerAdapter by lazy { BriefPagerAdapter(emptyList(),  listener) }
        var isAddYesterDayResultView : Boolean = false
        var taskSortOption: TaskSortOption
        var dailyReportViewData : DailyReportViewData? = null
        var captionType : CaptionType? = null
        var isShowTodayIsOffDay : Boolean = false

        init {
            // Read from preferences only once, when the view model is built; later preference
            // changes take effect only if this field is reassigned.
            taskSortOption = TaskSortOption.from(TaskIndexPrefs_(context).taskSortOption().get())
        }

        override fun setErrorTextRes(e: Exception): Int {
            return super.setErrorTextRes(e)
        }

        private fun buildViewPagerDatas(): List<BriefPagerItemView.BriefPagerItemData> {
            val results = arrayListOf<BriefPagerItemView.BriefPagerItemData>()
            dailyReportViewData?.let{

                results.add(BriefPagerItemView.BriefPagerItemData(it.openingMent,context?.getString(R.string.message_daily_report_first_sub_title)?:"",
                        resultViewData = it.resultViewData))
                results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_daily_report_second_title)?:"",
                        context?.getString(R.string.message_daily_report_second_sub_title)?:"",
                        timeTableViewData = it.timeTableViewData))
                results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_daily_report_third_title)?:"",
                        context?.getString(R.string.message_daily_report_third_sub_title)?:"",
                        compareViewData = it.compareViewData))

            } ?: run{
                // The afternoon greeting starts at hour 12, so 11:59 still gets the morning text.
                if (DateUtil.getHourInDate(DateUtil.getRealTodayDate()) >= 12) {
                    results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_afternoon_today_brief)?:"",
                            context?.getString(R.string.message_start_today_brief)?:"",
                            captionType =captionType ))
                }else{
                    results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_good_moning_today_brief)?:"",
                            context?.getString(R.string.message_start_today_brief)?:"",
                            captionType =captionType ))
                }
            }
            // The local copy shadows the property, so dataList is filtered once here rather than
            // on every use below.
            val yesterDayTaskList = yesterDayTaskList
            var accTotal =  0
            var accTotalDoneSeconds =  0

            // 어제 다짐들의 평균 달성률(각 100% 상한)과 총 수행 시간
            if (yesterDayTaskList.isEmpty()) {
                accTotal = 0
            }else{
                // Each rate is capped at 100 before it is averaged, and integer division
                // truncates. Rates 0.5, 1.3 and 0.0 give 50 + 100 + 0 = 150, and 150 / 3 = 50.
                accTotal = yesterDayTaskList.fold( 0, { sum : Int, element ->
                    sum + Math.min(100, ((element.day?.achievementRate?:0f) * 100).toInt())
                })
                accTotal = accTotal / yesterDayTaskList.size
            }
            // Null doneSecond counts as 0. For 3725 seconds, the subtitle below shows 3725/3600 =
            // 1 hour and 3725/60%60 = 2 minutes.
            accTotalDoneSeconds =  yesterDayTaskList.fold( 0, { sum : Int, element ->
                sum + (element.day?.doneSecond?:0) })

            // Depends only on the flag. An empty yesterday list still adds the page, showing 0%
            // and 0 hours 0 minutes.
            if (isAddYesterDayResultView) {
                results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_yesterday_learn_result)!!,
                        String.format(context.getString(R.string.message_yesterday_learn_result_sub)!!, accTotal.toString()+"%", accTotalDoneSeconds/3600, accTotalDoneSeconds/60%60),
                        adapter = yesterDayTaskAdapter
                    )
                )
            }
            if (expiredTaskList.isNotEmpty()) {
                results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_how_to_not_complete_plan)!!,
                        context.getString(R.string.message_management_not_complete_plan)!!,
                        adapter = expiredTaskAdapter))
            }
            // These last three pages are always appended, and traceEvent counts back from the end
            // on that basis.
            results.add(BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_confirm_today_plan)!!,
                    context.getString(R.string.message_today_plan_make_softness)!!,
                    adapter = todayPlanAdapter))
            results.add(BriefPagerItemView.BriefPagerItemData(context.getString(R.string.message_your_have_today_todo)!!,
                    context.getString(R.string.message_add_todo_and_update_todo)!!,
                    adapter = todayTodoAdapter))
            results.add(BriefPagerItemView.BriefPagerItemData(context.getString(R.string.message_one_hundred_achivemnet_underpin)!!,
                    String.format(context?.getString(R.string.message_brief_today_total_plan)!!, todayTaskList.size),
                    adapter = todayTaskAdapter))
            return results;
        }

        /**
         * A new list is built on every read, which also re-runs every filter over dataList.
         */
        val briefPagerDatasList : List<BriefPagerItemView.BriefPagerItemData>
            get() = buildViewPagerDatas()

        /**
         * Unlike the today lists, this does not check the day's date, so expired tasks from any
         * date appear here.
         */
        val expiredTaskList: List<BriefViewHolderItem>
            // 기간이 지난 다짐 (endDate 오름차순)
            get() = dataList
                    .filter { it.task.state == TaskState.Expired }
                    .sortedBy { it.task.endDate }


        // 오늘 계획 리스트
        val todayPlanList: List<BriefViewHolderItem>
            get() {
                val today = DateUtil.getIntTodayDate()
                val todayPlanList = dataList
                        .filter { val task = it.task
                            // Items without a day are dropped. Check-type tasks are left out here
                            // because they go to todayTodoList. With enum constants, !== behaves
                            // the same as !=.
                            it.day?.let {  it.date == today &&
                                    task.state !== TaskState.Expired && task.type !== TaskType.check }?:false
                        }
                // Ordered by the sort extension using the current taskSortOption.
                return todayPlanList.sort(taskSortOption)
            }

        // 오늘 다짐(할일) 리스트
        val todayTaskList: List<BriefViewHolderItem>
            get() {
                val today = DateUtil.getIntTodayDate()
                // Stricter than todayPlanList: archived tasks and OffDay days are also removed, so
                // an off-day item can appear in the plan list but not here.
                val todayTaskList = dataList
                        .filter { item -> !item.task.archived && item.day?.let {  it.date == today &&
                                it.state !== DayState.OffDay && !item.task.archived }?:false }

                        .filter { when(it.task.type) {
                            TaskType.check ->                         (it.day?.expectCheck==true)
                            TaskType.daily, TaskType.range_by_time, TaskType.total_by_time, TaskType.range_by_amount, TaskType.total_by_amount ->
                                it.day?.let { it.expectAmount > 0 } == true

                            TaskType.time ->
                                it.day?.let { it.expectSecond > 0 } == true

                            else -> false }
                        }
                return todayTaskList.sort(taskSortOption)
            }

        val todayTodoList: List<BriefViewHolderItem>
            get() {
                val today = DateUtil.getIntTodayDate()
                // Today's check-type items with no state, archive or off-day filter; unlike the
                // other today lists, these are left in dataList order.
                return dataList.filter { item ->
                    item.day?.let { it.date == today && item.task.type == TaskType.check }?:false
                }
            }

        val yesterDayTaskList: List<BriefViewHolderItem>
            get(){
                // The date is the integer date one day before today. OffDay entries are excluded,
                // and items are sorted from highest to lowest achievement rate. Null rates compare
                // as smallest, so they end up last.
                val yesterDay = DateUtil.getIntDiffDateFromToday(-1)
                val result = dataList.filter {
                    it.day?.let {   it.date == yesterDay && it.state        !== DayState.OffDay } ?:false
                }.sortedByDescending { it.day?.achievementRate }
                return result
            }

        /**
         * Same title, subtitle and adapter as the final page of buildViewPagerDatas, without
         * building the other pages.
         */
        val lastViewPagerItem: BriefPagerItemView.BriefPagerItemData
            get() = BriefPagerItemView.BriefPagerItemData(context?.getString(R.string.message_one_hundred_achivemnet_underpin)!!,
                    String.format(context?.getString(R.string.message_brief_today_total_plan)!!, todayTaskList.size),
                    adapter = todayTaskAdapter)

        /**
         * Positions 1 and 2 are checked before the offsets from the end, so they always log the
         * time table and compare events. Later pages are found by counting back from dotSize. With
         * 8 pages, position 3 is dotSize-5 and logs the yesterday result only when expired tasks
         * exist. With 7 pages and no expired tasks, the yesterday page is at dotSize-4.
         */
        fun traceEvent(eventTraker: EventTracker, position: Int, dotSize: Int){
            if(position ==1){
                eventTraker.event(R.string.event_brief_into_daily_time_table)
            }else if(position ==2){
                eventTraker.event(R.string.event_brief_into_daily_compare)
            }else if(position == dotSize - 5){
                // At dotSize-5 the yesterday page exists only if the expired page follows it, so
                // nothing is logged when there are no expired tasks.
                if( expiredTaskList.isNotEmpty()){
                    eventTraker.event(R.string.event_brief_into_yesterday_result)
                }
            }else if(position == dotSize - 4){
                if( expiredTaskList.isNotEmpty()){
                    eventTraker.event(R.string.event_brief_into_not_finish_plan)
                }else{
                    eventTraker.event(R.string.event_brief_into_yesterday_result)
                }
            }else if(position == dotSize - 3){
                eventTraker.event(R.string.event_brief_into_today_plan_check)
            }else if(position == dotSize - 2){
                eventTraker.event(R.string.event_brief_into_create_today_todo_plan)
            }else if(position == dotSize-1){
                eventTraker.event(R.string.event_brief_into_brief_today_plan)
            }
        }

        fun tracePlanDeleteEvent(eventTraker: EventTracker, taskType : TaskType){
            when(taskType){
                TaskType.check -> eventTraker.event(R.string.event_brief_click_todo_plan_delete)
                else -> eventTraker.event(R.string.event_brief_click_plan_delete)
            }
        }

        /**
         * Uses the same check-versus-other split as the delete event, applied to rest events.
         */
        fun tracePlanRestEvent(eventTraker: EventTracker, taskType : TaskType){
            when(taskType){
                TaskType.check -> eventTraker.event(R.string.event_brief_click_todo_plan_rest)
                else -> eventTraker.event(R.string.event_brief_click_plan_rest)
            }
        }

        /**
         * Uses the same check-versus-other split, applied to cancel-rest events.
         */
        fun tracePlanCancelRestEvent(eventTraker: EventTracker, taskType : TaskType){
            when(taskType){
                TaskType.check -> eventTraker.event(R.string.event_brief_click_todo_plan_cancel_rest)
                else -> eventTraker.event(R.string.event_brief_click_plan_cancel_rest)
            }
        }
    }

    /**
     * Views are cached by position in viewHash. Because getItemPosition always returns
     * POSITION_NONE, notifying a data change makes ViewPager destroy and re-instantiate every
     * page, which rebinds each one from datas.
     */
    class BriefPagerAdapter(var datas :  List<BriefPagerItemView.BriefPagerItemData>,
                            var listener: BriefAdaptersListener? = null):PagerAdapter(){
        var viewHash = SparseArray<BriefPagerItemView>()

        override fun isViewFromObject(view: android.view.View, obj: Any): Boolean {
            // instantiateItem returns the view itself as the key object, so identity with the view
            // is the match.
            return view==obj
        }
        /**
         * Removing the cache entry makes the next instantiateItem at this position create and add
         * a fresh view.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (container as ViewPager).removeView(obj as android.view.View)
            viewHash.remove(position)
        }

        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Follows the datas var; replacing it needs notifyDataSetChanged before ViewPager sees the
         * new count.
         */
        override fun getCount(): Int = datas.size

        /**
         * A cached view is reused without being added to the container again. The listener and
         * data are set every time, so a reused view shows the current datas entry.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = viewHash.get(position)
            if(view ==null){
                // Built from the application context rather than the container's own context.
                view = BriefPagerItemView(container.context?.applicationContext)
                viewHash.put(position, view)
                container.addView(view)
            }
            view.listener = listener
            view.bindData(datas.get(position))
            return view
        }

        /**
         * Null for positions that were never instantiated or have since been destroyed.
         */
        fun getViewAt(position: Int): BriefPagerItemView?{
            return viewHash.get(position);
        }
    }
}
