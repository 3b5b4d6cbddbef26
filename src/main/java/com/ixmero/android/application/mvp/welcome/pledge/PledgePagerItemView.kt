package com.ixmero.android.application.mvp.welcome.pledge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.counseling.view.RecyclerAdpater
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item
import kotlinx.android.synthetic.main.view_pledge_pager_item.view.*
import org.jetbrains.anko.onClick

/**
 * One page of the pledge pager: the layout is inflated once, and bindData decides which sub-view
 * to show and how the next button behaves for that page type.
 */
class PledgePagerItemView : FrameLayout {
    /**
     * The constructor asserts the context with !!, so a null context throws NullPointerException
     * before anything is inflated.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context!!, attrs, defStyleAttr) {
        inflate(R.layout.view_pledge_pager_item)

    }

    /**
     * Both callbacks default to no-ops, so the buttons do nothing until the host assigns handlers;
     * each handler receives the data from the latest bindData call.
     */
    var onClickNext: (itemData: PledgePagerItemData) -> Unit = {}
    var onClickPrev: (itemData: PledgePagerItemData) -> Unit = {}

    /**
     * Shared setup for list-based pages: the counseling adapter renders view.listItems, and each
     * change it reports re-reads view.isEnableNext so the next button follows the user's edits; a
     * null view.type throws at the !!.
     */
    private fun recyclerViewInit(view: CounselingPackageJson.View, context: Context) {
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = RecyclerAdpater(view.type!!, context).apply {
            datas = view.listItems
            onChangeSomeThing = {
                button_next.isEnabled = view.isEnableNext
            }
        }
    }

    fun bindData(data: PledgePagerItemData) {
        when (data.viewType) {
            PledgePagerItemViewType.pledgeCheckIntro -> {
                pledgeCheckIntroView.visibility = View.VISIBLE
            }
            PledgePagerItemViewType.textInputOnly -> {
                // The single text item is wrapped in a one-element list with the text_input_only
                // type so the shared adapter can render it like any other counseling view.
                val viewJson = CounselingPackageJson.View(typeString = CounselingPackageJson.View.Type.text_input_only.name, listItems = mutableListOf<Item>(data.textInputOnlyItem))
                // text input view 생성
                recyclerViewInit(viewJson, context)
                // This sets only the starting state of the button; later changes arrive through
                // onChangeSomeThing.
                button_next.setEnabled(viewJson.isEnableNext)
            }
            PledgePagerItemViewType.planningTrainingIntro -> {
                planningTrainingIntroView.visibility = View.VISIBLE
            }
            PledgePagerItemViewType.planningTrainingDDayCheck -> {
                val viewJson = CounselingPackageJson.View(typeString = CounselingPackageJson.View.Type.add_d_days.name, listItems = data.dDayItems)
                recyclerViewInit(viewJson, context)
                button_next.setEnabled(viewJson.isEnableNext)
            }
            PledgePagerItemViewType.planningTrainingLearningStep -> {
                val viewJson = CounselingPackageJson.View(typeString = CounselingPackageJson.View.Type.select_one.name, listItems = data.studyStepItems)
                recyclerViewInit(viewJson, context)
                button_next.setEnabled(viewJson.isEnableNext)
            }
            PledgePagerItemViewType.planningTrainingBrief -> {
                planningTrainingBrifeView.visibility = View.VISIBLE
                planningTrainingBrifeView.bind(data.planningTrainingBrifeData)
                // On the brief page the next button is relabelled as the finishing action.
                button_next.text = context.getText(R.string.label_finish_planning_traning_button)
            }
            PledgePagerItemViewType.pledgeProfileEdit -> {
                pledgeProfileEditView.visibility = View.VISIBLE
                pledgeProfileEditView.name = data.userName
                pledgeProfileEditView.profileImage = data.userProfile
                // The profile editor reports a Boolean saying whether its input is acceptable, and
                // it is passed straight to the next button.
                pledgeProfileEditView.onButtonEnable = { pledgeProfileEditView ->
                    button_next.setEnabled(pledgeProfileEditView)

                }
            }
            PledgePagerItemViewType.offlineMode -> {
                networkNotWorkingView.visibility = View.VISIBLE
                // The next button stays disabled on this page, and nothing in this view enables it
                // again.
                button_next.setEnabled(false)

            }
        }

        // The click handlers are attached after the page is set up, and each rebind replaces them
        // with handlers that capture the new data.
        button_next.onClick {
            onClickNext(data)
        }
        button_prev.onClick {
            onClickPrev(data)
        }

    }
}
