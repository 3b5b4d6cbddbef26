package com.ixmero.android.application.mvc.view.group;

import org.androidannotations.annotations.EBean;

/**
 * View of the group search screen; the screen has nothing of its own to show yet.
 */
@EBean
public class GroupSearchActivityView {
}
