/*
 * Builds the mention suggestion list and draws each row of it. buildSuggestions merges the results
 * from every bucket and keeps those matching the typed token. getView reuses or inflates a row,
 * shows the name, and for a MembershipForComment loads the profile picture through ImageFetcher.
 */
package com.ixmero.android.application.mvp.group.extra

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.draradex.proto.R
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.setCircleImage
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication
import java.io.File

class MembershipSuggestionsListBuilder : SuggestionsListBuilder {
  override fun buildSuggestions(latestResults: MutableMap<String, out SuggestionsResult>, currentTokenString: String): MutableList<Suggestible> {
    val allSuggestions = ArrayList<Suggestible>()
    val fabric = Fabric_.getInstance_(IxmeroApplication.get().applicationContext)

    for (entry in latestResults.entries) {
      // A failure in one bucket is logged and only that bucket is dropped. This can be a failed
      // cast, or substring on an empty token. The other buckets still add their matches.
      try {
        val results = entry.value.suggestions
            .map { it as Suggestible }
            .filter {
              // The token's first character is skipped, and the match is case-sensitive. For
              // example, "@ki" becomes "ki", which matches "kim" but not "Kim".
              it.suggestiblePrimaryText.startsWith(currentTokenString.substring(1))
            }

        allSuggestions.addAll(results)
      } catch (e: Exception) {
        fabric.logException(e)
      }
    }

    return allSuggestions
  }

  override fun getView(suggestion: Suggestible, convertView: View?, parent: ViewGroup, context: Context, inflater: LayoutInflater, resources: Resources): View {
    // A recycled row is reused as is, so every field it shows must be set again below.
    val view = convertView ?: inflater.inflate(R.layout.view_tag_user_item, parent, false)

    val textView: TextView = view.findViewById(R.id.textView_tagUserName)
    val imageView_tagUserProfile: ImageView = view.findViewById(R.id.imageView_tagUserProfile)

    textView.text = suggestion.suggestiblePrimaryText

    if (suggestion is MembershipForComment) {
      val profile = suggestion.profile
      // A null profile leaves the image view unchanged, so a reused row keeps whatever image it
      // had.
      if (profile != null) {
        if(!profile.isBlank()) {
          ImageFetcher.getInstance(context).fetchImage(profile, object : ImageFetcher.OnImageFetchedListener<File> {
            override fun onImageDownloaded(file: File?) {
              try {
                // A null file from the fetcher shows the default avatar instead.
                if(file!= null) {
                  imageView_tagUserProfile.setCircleImage(file)
                }else{
                  imageView_tagUserProfile.setCircleImage(null, R.drawable.ic_default_profile)
                }
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
          })
        }else{
          // A blank profile path skips the fetch and shows the default avatar directly.
          imageView_tagUserProfile.setCircleImage(null, R.drawable.ic_default_profile)
        }
      }
    }

    return view
  }

}
