/*
 * View holder for the add-image tile; bindView attaches the given callback to its add text, run on
 * each click.
 */
package com.ixmero.android.application.mvp.post.imagelistedit

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

import org.jetbrains.anko.onClick

class AddImageItemView(itemView: View): RecyclerView.ViewHolder(itemView){

    fun bindView(onClickAddImage : () -> Unit){
        itemView.findViewById<TextView>(R.id.textView_addImage).onClick {
            onClickAddImage()
        }
    }

}
