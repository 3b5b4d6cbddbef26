/*
 * Feeds a purchase dialog's list from datas, where each entry is a header, content or footer item.
 * getItemViewType maps each subtype to one of three view-type ints. onCreateViewHolder inflates
 * the matching layout and passes the click callbacks in. onBindViewHolder then casts the holder
 * and fills it. Callbacks are copied into holders when they are created, so reassigning a callback
 * property later does not reach holders that already exist.
 */
package com.ixmero.android.application.mvp.purchase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.purchase.button.PurchaseButtonAdapter
import com.ixmero.android.application.server.json.purchase.FreeTrialButtonDTO

class PurchaseDialogAdapter(
        var datas : MutableList<PurchaseDialogItem> = mutableListOf<PurchaseDialogItem>(),
        var requestManager: RequestManager? = null,

        var onClickTodayNeverShow: () -> Unit = {},
        var purchaseDialogContext: PurchaseDialogContext = PurchaseDialogContext.APP_DID_LAUNCH,
        var onClickCancel: () -> Unit = {},
        var onClickFreeTrialButton: (FreeTrialButtonDTO) -> Unit = {},
        var onClickTermWebLink: (String) -> Unit = {},
        var onClickOneOnOneFaqButton: () -> Unit = {},
        var purchaseButtonAdapter: PurchaseButtonAdapter? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_HEADER = 0
        const val VIEW_CONTENT = 1
        const val VIEW_FOOTER = 2
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    // The when has no else, so these three subtypes must cover every PurchaseDialogItem.
    override fun getItemViewType(position: Int) = when (datas.get(position)) {
        is PurchaseDialogItem.PurchaseDialogHeaderItem -> VIEW_HEADER

        is PurchaseDialogItem.PurchaseDialogContentItem -> VIEW_CONTENT

        is PurchaseDialogItem.PurchaseDialogFooterItem -> VIEW_FOOTER
    }

    // Each cast is a safe cast. A holder whose type does not match its item is left unbound
    // instead of throwing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas.get(position)
        if (item is PurchaseDialogItem.PurchaseDialogHeaderItem) {
            (holder as? PurchaseDialogHeaderView)?.apply {
                // purchaseDialogContext is read at bind time, unlike the callbacks, so a change
                // shows on the next rebind.
                bindView(item, purchaseDialogContext)
            }
        } else if (item is PurchaseDialogItem.PurchaseDialogContentItem) {
            (holder as? PurchaseDialogContentView)?.let {
                it.bindView(item)
            }
        } else if (item is PurchaseDialogItem.PurchaseDialogFooterItem) {
            (holder as? PurchaseDialogFooterView)?.let {
                it.bindView(item)
            }
        }


    }

    // Any view type other than VIEW_HEADER or VIEW_CONTENT falls through to a footer holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> PurchaseDialogHeaderView(
                    parent.inflate(R.layout.viewholder_purchase_dialog_header, false),
                    onClickTodayNeverShow,
                    onClickCancel,
                    onClickFreeTrialButton,
                    onClickTermWebLink,
                    purchaseButtonAdapter
            )

            // requestManager may be null and is passed on as is.
            VIEW_CONTENT -> PurchaseDialogContentView(
                    parent.inflate(R.layout.viewholder_purchase_dialog_content, false),
                    requestManager
            )

            else -> PurchaseDialogFooterView(
                    parent.inflate(R.layout.viewholder_purchase_dialog_footer, false),
                    onClickOneOnOneFaqButton,
                    onClickTermWebLink
            )
        }
    }
}

/**
 * SECOND is 1000 units, while MINUTE and HOUR are factors of 60. A minute is MINUTE * SECOND =
 * 60000 of those units, and an hour is HOUR * MINUTE * SECOND = 3600000.
 */
const val SECOND = 1000L
const val MINUTE = 60L
const val HOUR = 60L
