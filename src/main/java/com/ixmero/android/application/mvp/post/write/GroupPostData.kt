/*
 * Holds one group post's fields for the write screen. The images are kept as a bracketed string,
 * and imagesArray converts between that string and a list on every read and write.
 */
package com.ixmero.android.application.mvp.post.write

import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.toImageArray
import com.ixmero.android.application.toImagesString

data class GroupPostData(
        var id: Long = -1,
        var userId: Long = -1,
        var userName: String = "",
        var images: String = "[]",
        var body: String = "",
        var isEdited: Boolean = false,
        var feedId: Long = -1) {

    var imagesArray:List<String>
        get() = images.toImageArray()
        set(value) {
            images = value.toImagesString()
        }

    /**
     * Builds the images string by joining postImages inside brackets, so ["a","b"] becomes
     * "[a,b]". Note the crossing: the item's feedAbleId becomes id and its id becomes feedId.
     */
    constructor(feedListItem: FeedListAdpater.FeedListItem)
            : this(feedListItem.feedAbleId,feedListItem.userId,feedListItem.userName,"[${feedListItem.postImages.joinToString(",")}]",feedListItem.postBody, feedListItem.isEdited,feedListItem.id)
}
