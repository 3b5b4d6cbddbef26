/*
 * A field-less OttoUtil event whose type is the whole message.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

public class InvalidFriendInvitationCodeEvent implements OttoUtil.Event{
}
