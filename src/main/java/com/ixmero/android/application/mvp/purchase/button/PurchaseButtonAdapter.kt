/*
 * Turns a list of PurchaseButtonDTO into simple and voucher purchase buttons in a RecyclerView.
 * Setting datas creates one TimestampCountDownTimer for each voucher DTO and stores it in a map
 * keyed by the DTO's hashCode. onBindViewHolder finds the timer by that same key, wires its
 * callbacks to the bound VoucherPurchaseButtonView and starts it. Each holder gets the click
 * callback and the shared eventTracker when it is created.
 */
package com.ixmero.android.application.mvp.purchase.button

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.server.json.purchase.PurchaseButtonDTO
import com.ixmero.android.application.server.json.purchase.PurchaseButtonType
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.application.mvc.controller.IxmeroApplication

class PurchaseButtonAdapter(var onClickSimplePurchaseButton: (PurchaseButtonItem.SimeplePurchaseButtonItem) -> Unit = {},
                            var onClickVoucherPurchaseButton: (PurchaseButtonItem.VoucherPurchaseButtonItem) -> Unit = {})
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_SIMPLE_PURCHASE_BUTTON = 1
        const val TYPE_VOUCHER_PURCHASE_BUTTON = 2
    }

    // Keyed by PurchaseButtonDTO.hashCode(), so the setter and onBindViewHolder must compute the
    // same key for a timer to be found.
    private val countDownTimers = HashMap<Int, TimestampCountDownTimer>()
    // Created on first access, which is the first onCreateViewHolder call, from the application
    // context.
    val eventTracker: EventTracker_ by lazy {
        EventTracker_.getInstance_(IxmeroApplication.get()
                .applicationContext)
    }
    // Timers are built before the field is replaced, and a new entry overwrites any earlier one
    // with the same key; simple buttons get no timer.
    var datas: List<PurchaseButtonDTO> = arrayListOf()
        set(value) {
            // 바우처 버튼에 대한 카운트다운 타이머 생성
            value.filter {
                it.buttonType == PurchaseButtonType.VOUCHER
            }.forEach {
                countDownTimers += it.hashCode() to
                    TimestampCountDownTimer(TimestampData.createTimestampDatas(it.items))
            }

            field = value
        }

    // Cancels every timer in the map without removing it.
    fun cancelCountDownTimers() {
        if (countDownTimers.isNotEmpty()) {
            countDownTimers.values.forEach {
                it.cancel()
            }
        }
    }

    override fun getItemCount(): Int = datas.size

    // The returned value picks the holder class in onCreateViewHolder; for datas [SIMPLE,
    // VOUCHER], positions 0 and 1 give 1 and 2.
    override fun getItemViewType(position: Int): Int = when (datas[position].buttonType) {
        PurchaseButtonType.SIMPLE -> TYPE_SIMPLE_PURCHASE_BUTTON
        PurchaseButtonType.VOUCHER -> TYPE_VOUCHER_PURCHASE_BUTTON
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (datas[position].buttonType) {
            PurchaseButtonType.SIMPLE -> {
                // Only a DTO's first item is bound; a DTO with no items is not bound at all.
                if (datas[position].items.isNotEmpty()) {
                    (holder as? SimplePurchaseButtonView)?.bindView(PurchaseButtonItem.SimeplePurchaseButtonItem(datas[position].items.first()))
                }
            }
            PurchaseButtonType.VOUCHER -> {
                if (datas[position].items.isNotEmpty()) {
                    (holder as? VoucherPurchaseButtonView)?.let {
                        it.bindView(PurchaseButtonItem.VoucherPurchaseButtonItem(datas[position].items.first()))

                        // 뷰홀더에 남아있는 이전 카운트다운 취소
                        it.timer?.cancel()

                        // The callbacks capture this holder and are reassigned on every bind, so
                        // the timer updates only the holder bound most recently; if the map has no
                        // timer for this DTO, the holder's timer becomes null.
                        it.timer = countDownTimers[datas[position].hashCode()]?.let { timer ->
                            timer.onFinish = { item ->
                                it.bindView(item)
                            }
                            timer.onTimeChange = { timeWrapper ->
                                it.onTick(timeWrapper)
                            }
                            timer.onItemChange = { currentItem, entireTimer ->
                                it.onItemChange(currentItem, entireTimer)
                            }

                            timer.start()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SIMPLE_PURCHASE_BUTTON -> {
                SimplePurchaseButtonView(parent.inflate(R.layout.viewholder_simple_purchase_button, false),
                        onClickSimplePurchaseButton, eventTracker)
            }
            else -> {
                VoucherPurchaseButtonView(parent.inflate(R.layout.viewholder_voucher_purchase_button, false),
                        onClickVoucherPurchaseButton, eventTracker)
            }
        }
    }
}
