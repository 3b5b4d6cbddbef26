/*
 * Backs a pop-up list in which each row shows a label and a check mark driven by a flag. A tap on
 * a row reports its position through onPopUpMenuItemClick.
 */
package com.ixmero.android.application.mvp.trash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.show

import org.jetbrains.anko.onClick

class TrashCanMenuPopUpListAdapter : BaseAdapter() {

    /**
     * Each pair's first value is the row title, and its second is passed to show on the check
     * image.
     */
    var datas: List<Pair<String, Boolean>> = arrayListOf()
    var onPopUpMenuItemClick : (Int) -> Unit = {}
    override fun getCount(): Int = datas.size

    override fun getView(position: Int, convertrView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is, and a new row is inflated only when none is supplied.
        val convertView = convertrView ?: LayoutInflater.from(parent?.context).inflate(R.layout.popup_complete_sort, parent, false)

        convertView.findViewById<TextView>(R.id.textview_title).text = datas[position].first
        convertView.findViewById<ImageView>(R.id.imageView_check).show(datas[position].second)

        // The listener is set again on every bind, so a recycled row reports the position it now
        // shows rather than the one it was created for.
        convertView.onClick {
            onPopUpMenuItemClick(position)
        }

        return convertView
    }

    override fun getItem(position: Int): Pair<String, Boolean> = datas[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
