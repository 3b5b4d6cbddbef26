/*
 * Feeds a RecyclerView one add row at position 0, followed by one row per entry in datas, so every
 * list position is one more than its data index. The view type chooses the holder in
 * onCreateViewHolder. onBindViewHolder binds that holder and sends its clicks to the two callback
 * properties, which callers can replace.
 */
package com.ixmero.android.application.mvp.welcome

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView

import org.jetbrains.anko.onClick

/**
 * d-day 데이터 표시를 위한 리사이클러 뷰 아답터
 */
class UserDDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var datas : MutableList<UserDDayItem> =ArrayList()
    val TYPE_USER_D_DAY = 1
    var TYPE_ADD_D_DAY = 0

    var onDDayAddClickListener : (() -> Unit) ={

    }

    var onDDayLongClickListener : ((Int)-> Unit)={

    }

    /**
     * d-day은 맨 윗 부분에 추가하기 위한 아이템과 그 다음에 d-day 데이터를 추가해야 한다.
     */
    override fun getItemCount(): Int {
        // The extra row is the add row, so three items give four rows and an empty list still
        // shows one.
        return datas.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when(position){
            // Only position 0 maps to the add type, and onCreateViewHolder builds AddDDayItemView
            // just for that type.
            0 -> TYPE_ADD_D_DAY
            else -> TYPE_USER_D_DAY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is AddDDayItemView ->{
                holder.bindView()
                holder.itemView.onClick {
                    onDDayAddClickListener()
                }
            }
            is UserDDayItemView ->{
                holder.bindView(datas[position -1])
                holder.itemView.onClick {
                    // Fires on a plain click with the data index, not the row position, so row 2
                    // passes index 1.
                    onDDayLongClickListener(position - 1)
                }
            }
            else ->{
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when(viewType){
                TYPE_ADD_D_DAY ->AddDDayItemView(CheckIconWithBoldView(parent.context))
                else -> UserDDayItemView(CheckIconWithBoldView(parent.context))
            }
}
