/*
 * OttoUtil event delivering a list of ImageListEditItem entries to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.mvp.post.imagelistedit.ImageListEditItem

class FinishImageEditEvent(val data: List<ImageListEditItem>) : OttoUtil.Event
