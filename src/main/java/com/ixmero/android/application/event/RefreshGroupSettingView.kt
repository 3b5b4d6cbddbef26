/*
 * OttoUtil event carrying a Role and an isPremium flag; it is an event class, not a view.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.entity.realm.model.group.Role

class RefreshGroupSettingView(val roleType: Role, val isPremium: Boolean) : OttoUtil.Event
