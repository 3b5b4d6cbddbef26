/*
 * Callback that receives the action message item the user clicked in chat.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener;

import com.dordavel.channel.plugin.android.activity.chat.model.ActionMessageItem;

public interface OnActionMessageClickListener {
  void actionMessageClicked(ActionMessageItem actionMessageItem);
}
