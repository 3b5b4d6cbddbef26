package com.ixmero.android.application.mvc.controller.group;

/**
 * Must be implemented by the activity that hosts GroupSignUpFragment, otherwise its actions are
 * ignored.
 */
public interface GroupSignUpFragment$Listener {
    /**
     * code is the raw text of the invitation field.
     */
    public void onSearchGroup(String code);

    public void onCreateGroup();
}
