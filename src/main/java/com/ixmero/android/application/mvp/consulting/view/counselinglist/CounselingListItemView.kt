/*
 * A RecyclerView holder that writes one CounselingListItemData into its row's image and text views
 * each time it is bound.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.setImage

class CounselingListItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindView(item: CounselingListItemData) {
        // Every bind looks up the child views by id again, because none are cached as fields.
        with(itemView) {
            findViewById<ImageView>(R.id.imageView_profile)
                    .setImage(item.profileImage, R.drawable.ic_default_profile, true)
            findViewById<TextView>(R.id.textView_managerName).text = item.managerName
            findViewById<TextView>(R.id.textView_answerState).text = item.answerStateString
            findViewById<TextView>(R.id.textView_content).text = item.content
            findViewById<ImageView>(R.id.imageView_newCounselingImage).apply {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the
                // same whether or not the badge shows.
                visibility = if (item.isShowNewCounselingImage) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
