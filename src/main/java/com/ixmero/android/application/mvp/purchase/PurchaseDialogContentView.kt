/*
 * Binds one content row of the purchase dialog: bindView copies a PurchaseDialogContentItem's
 * optional description title, title, items text and optional image bytes into the row's views.
 */
package com.ixmero.android.application.mvp.purchase

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import com.draradex.proto.R
import com.ixmero.android.application.toDp

class PurchaseDialogContentView(itemView: View, var requestManager: RequestManager? = null) : RecyclerView.ViewHolder(itemView) {
    fun bindView(item: PurchaseDialogItem.PurchaseDialogContentItem){

        itemView.run {
            // A non-null descriptionTitle shows the intro label with that text, while null hides
            // it and gives the title a top padding of 21 passed through toDp.
            item.descriptionTitle?.let {
                findViewById<TextView>(R.id.textView_introducePremium).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_introducePremium).text = it
            } ?: run {
                findViewById<TextView>(R.id.textView_introducePremium).visibility = View.GONE
                findViewById<TextView>(R.id.textView_tilte).setPadding(0, 21.toDp().toInt(),0,0)
            }
            findViewById<TextView>(R.id.textView_tilte).text = item.title
            findViewById<TextView>(R.id.textView_item).text = item.items

            item.imageFile?.let {
                // The whole array is decoded, and if BitmapFactory cannot decode the bytes it
                // returns null, leaving the ImageView empty.
                findViewById<ImageView>(R.id.imageView_featureImage).setImageBitmap(BitmapFactory.decodeByteArray(it,0,it.size))
            }
        }
    }
}
