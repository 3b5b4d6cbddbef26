/*
 * OttoUtil event carrying only the feedId of a feed item.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class DeleteFeedItemEvent(val feedId: Long): OttoUtil.Event
