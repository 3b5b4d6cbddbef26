/*
 * Shows a table of study-mate pause counts fetched from the server. Once the view exists, it
 * attaches the list adapter and requests the data on an IO thread. The header and body rows are
 * then mapped into the adapter on the main thread. A loading dialog is shown before the request
 * and dismissed on both success and failure. On failure the screen shows a toast and closes itself
 * through back navigation.
 */
package com.ixmero.android.application.mvp.setting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_studymate_pause_info.view.*

class StudyMatePauseInfoFragment :BaseFragment(){
    // The cast yields null if the host activity is not a BaseActivity, and every show and dismiss
    // call then does nothing.
    val loadingDialog by lazy { (activity as? BaseActivity)?.loadingDialog }
    val toaster by lazy { (activity as? BaseActivity)?.toaster }

    val adapter by lazy { PauseCountListAdapter() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_studymate_pause_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the request starts, so the result can refresh a list that
        // is already bound.
        initRecyclerView()
        loadData()
    }

    private fun initRecyclerView() {
        view!!.recyclerView_studyMatePauseList.layoutManager = LinearLayoutManager(context)
        view!!.recyclerView_studyMatePauseList.adapter = adapter
    }

    private fun loadData() {
        loadingDialog?.show()
        // The network call runs on the IO scheduler, and the result is handled on the main thread
        // because it touches views.
        APIManager.getV2Client().getStudymatePausings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ studymatePausingsTableJson ->

                    adapter.headerDatas = studymatePausingsTableJson!!.header.map { PauseCountItemHeaderData(it) }
                    // Both lists are replaced whole, so notifyDataSetChanged redraws every row.
                    adapter.datas = studymatePausingsTableJson.bodies.map { PauseCountItemData(it) }
                    adapter.notifyDataSetChanged()
                    loadingDialog?.dismiss()
                }, { e ->
                    e.printStackTrace()
                    fabric?.logException(e)
                    // A network failure gets a connectivity message, and every other error gets a
                    // generic one.
                    when(e){
                        is RetrofitException.NetworkException -> toaster?.show(R.string.message_connect_network)
                        else -> toaster?.show(R.string.message_unexpected_error_has_occurred)
                    }
                    // The screen is left because there is no table to show.
                    activity?.onBackPressed()
                    loadingDialog?.dismiss()
                })
    }
}
