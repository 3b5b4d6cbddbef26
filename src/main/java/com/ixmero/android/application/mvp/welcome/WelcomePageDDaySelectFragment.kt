/*
 * Shows the signed-in user's non-archived D-days dated today or later, lets the user add, edit or
 * archive them, and tells the welcome activity whether Next may be clicked. onAttach gives the
 * activity a callback that re-checks the adapter's item count. onViewCreated attaches the adapter,
 * then loadData reads Realm on a background thread and passes plain items to refreshView on the UI
 * thread. refreshView installs the add and long-click listeners; their dialog buttons write
 * through async Realm transactions, and only the success callbacks change adapter data.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.event.DDayChangeEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import kotlinx.android.synthetic.main.fragment_welcome_page_d_day_select.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class WelcomePageDDaySelectFragment : BaseFragment() {

    // adapters and services
    val adapter: UserDDayAdapter by lazy { UserDDayAdapter() }
    /**
     * Null when the host is not a BaseActivity, so every show and dismiss below quietly does
     * nothing; lazy keeps the first result.
     */
    val loadingDialog by lazy { (activity as? BaseActivity)?.loadingDialog }

    // lifecycle methods.
    override fun onAttach(context: Context) {
        // The callback reads adapter.itemCount when the activity invokes it, not at attach time,
        // so it reflects the list's current state; Next stays disabled at itemCount 1 and is
        // enabled from 2.
        super.onAttach(context)

        (activity as? WelcomePageActivity)?.let { activity ->
            // setOnClickNext
            activity.onClickNextInWelcomePageDDaySelectFragment = {
                activity.clickableButtonNext(adapter.itemCount > 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_welcome_page_d_day_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init views
        initRecyclerView()

        // Runs after initRecyclerView so the adapter is already attached when refreshView notifies
        // it.
        loadData()
    }

    override fun setListener() {
        // Only defers to the base class; no listeners of its own are added here.
        super.setListener()
    }

    private fun initRecyclerView() {
        // set layout manager and adapter
        recyclerView_examDDayList.layoutManager = LinearLayoutManager(context)
        // The same lazy adapter instance is kept, so later refreshView calls only swap its data.
        recyclerView_examDDayList.adapter = adapter
    }

    private fun loadData() {
        // Dismissed only inside the uiThread block, after the list has been refreshed.
        loadingDialog?.show()

        // data load
        doAsync {
            // Filtering and mapping to UserDDayItem happen inside use, before this Realm is
            // closed, so the UI thread receives only the mapped list.
            IxmeroRealm.get().ixmero().use { realm ->
                val filteredDDays = AccountHelper.from(context).getSignedUser(realm).noArchivedDDays.filter {
                    // Integer comparison with >=, so an entry dated exactly today is kept and one
                    // dated yesterday is dropped.
                    it.date >= DateUtil.getIntTodayDate()
                }.map { UserDDayItem(it) }.toMutableList()

                uiThread {
                    refreshView(filteredDDays)

                    loadingDialog?.dismiss()
                }
            }
        }
    }

    // dataloading completed and refresh views
    private fun refreshView(ddays: MutableList<UserDDayItem>) {
        // Replaces the whole list; the listeners below are installed again on every refresh.
        adapter.datas = ddays
        adapter.notifyDataSetChanged()

        // add
        adapter.onDDayAddClickListener = {
            DDayCreateAndEditDialogFragment().let { dialog ->
                dialog.onClickPositiveButtonListener = { date, name ->
                    // get fresh realm
                    loadingDialog?.show()
                    var newItem: UserDDayItem? = null
                    IxmeroRealm.get().ixmero().use { realm ->
                        realm.executeTransactionAsync ({
                            // create dDay
                            ((DDay().apply {
                                // Marked dirty here, as the edit and archive paths also do.
                                this.date = date
                                this.name = name
                                dirty = true
                            }).add(it))
                                    .let { dDay ->
                                        AccountHelper.from(dialog.context).getSignedUser(it).dDays.add(dDay)

                                        // keep item for adapter data
                                        newItem = UserDDayItem(dDay.name, dDay.date, dDay.id)
                                    }
                        }, Realm.Transaction.OnSuccess {
                            // The item is appended, the list redrawn and Next re-checked only
                            // once the write has succeeded.
                            newItem?.let { adapter.datas.add(it) }
                            // newItem is assigned inside the background transaction and read here,
                            // after the commit has succeeded.
                            adapter.notifyDataSetChanged()
                            eventTracker?.event(R.string.event_welcome_add_d_day)
                            (activity as? WelcomePageActivity)?.clickableButtonNext(adapter.itemCount > 1)
                            // Dismissed on both success and error, so the dialog shown before the
                            // write always closes.
                            loadingDialog?.dismiss()
                        }, Realm.Transaction.OnError { error ->
                            error.printStackTrace()

                            // Errors are printed and logged only; the adapter is left unchanged.
                            fabric?.logException(error)
                            loadingDialog?.dismiss()
                        })
                    }
                }

                // The add dialog uses the activity's fragment manager, while the edit dialog below
                // uses childFragmentManager.
                dialog.show((activity as? BaseActivity)?.supportFragmentManager)
            }
        }

        // update and delete
        adapter.onDDayLongClickListener = { position ->
            DDayCreateAndEditDialogFragment().let { dialog ->
                dialog.isEditMode = true
                // dday item받아오기.
                adapter.datas[position].let { dDayItem ->
                    // 넘겨줄 값들 설정.
                    dialog.name = dDayItem.dDayName
                    // The dialog is pre-filled from the adapter's copy of the item, not from
                    // Realm.
                    dialog.date = dDayItem.dDayDate

                    // listener 설정.
                    dialog.onClickPositiveButtonListener = { date, name ->
                        // get fresh realm
                        IxmeroRealm.get().ixmero().use { realm ->
                            realm.executeTransactionAsync ({
                                // update
                                it.where(DDay::class.java).equalTo(DDay._id, dDayItem.dDayId).findAll().firstOrNull()?.let {
                                    // The lookup is by id, so if the row no longer exists the
                                    // transaction writes nothing.
                                    it.name = name
                                    it.date = date
                                    it.dirty = true
                                }
                            }, Realm.Transaction.OnSuccess {
                                // A separate Realm re-reads the committed object, so the event and
                                // the adapter receive the stored values.
                                IxmeroRealm.get().ixmero().use { successRealm ->
                                successRealm.where(DDay::class.java).equalTo(DDay._id, dDayItem.dDayId).findAll().first()?.let {
                                    // Only the currently selected D-day triggers the change event
                                    // and the widget refresh.
                                    if (it.isSelected) {
                                        OttoUtil.getInstance().postInMainThread(DDayChangeEvent(it.name, it.dDayString))
                                        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(dialog.context)
                                    }

                                    // refresh adapter
                                    adapter.datas[position].let { item ->
                                        item.dDayName = it.name
                                        // The datas index is position, but the row notified is
                                        // position + 1, so adapter rows sit one step after their
                                        // datas index.
                                        item.dDayDate = it.date

                                        // updated name notify
                                        adapter.notifyItemChanged(position + 1)
                                    }
                                }
                                }
                                // Runs even if the re-read block found nothing.
                                eventTracker?.event(R.string.event_welcome_update_d_day)
                                loadingDialog?.dismiss()
                            }, Realm.Transaction.OnError { error ->
                                error.printStackTrace()

                                fabric?.logException(error)
                                loadingDialog?.dismiss()
                            })
                        }
                    }

                    // The neutral button archives the D-day instead of deleting it, which removes
                    // it from noArchivedDDays.
                    dialog.onClickNeutralButtonListener = {
                        // get fresh realm
                        loadingDialog?.show()
                        IxmeroRealm.get().ixmero().use { realm ->
                            realm.executeTransactionAsync ({
                                // delete
                                it.where(DDay::class.java).equalTo(DDay._id, dDayItem.dDayId).findAll().firstOrNull()?.let {
                                    if (it.isSelected) {
                                        // Empty name and D-day string tell listeners that the
                                        // selected D-day no longer exists; the event is posted
                                        // from inside the transaction.
                                        OttoUtil.getInstance().postInMainThread(DDayChangeEvent("", ""))
                                        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(dialog.context)
                                    }
                                    // Archiving is a flag change, and dirty marks the record the
                                    // same way add and edit do.
                                    it.archived = true
                                    it.dirty = true
                                }

                            }, Realm.Transaction.OnSuccess {
                                with(adapter.datas) {
                                    // Removes by id rather than by the captured position, so the
                                    // right item goes even if the list has shifted since the long
                                    // click.
                                    firstOrNull { it.dDayId == dDayItem.dDayId }?.let { remove(it) }
                                }

                                adapter.notifyDataSetChanged()
                                (activity as? WelcomePageActivity)?.clickableButtonNext(adapter.itemCount > 1)
                                eventTracker?.event(R.string.event_welcome_delete_d_day)
                                // The tracker event and dismiss run only after the archive has
                                // committed.
                                loadingDialog?.dismiss()
                            }, Realm.Transaction.OnError { error ->
                                error.printStackTrace()

                                fabric?.logException(error)
                                loadingDialog?.dismiss()
                            })
                        }
                    }
                }
                // The dialog is shown once all fields and listeners have been set.
                dialog.show(childFragmentManager)
            }
        }
    }
}
