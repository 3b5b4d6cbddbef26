package com.ixmero.android.application.mvc.controller.group;

import android.app.Fragment;
import android.content.Context;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupSearchActivityView;

/**
 * Activity for searching a group by invitation. Its callbacks have empty bodies here.
 */
public class GroupSearchActivity extends BaseActivity {

    GroupSearchActivityView view;

    String invitation;

    public static GroupSearchActivity_$IntentBuilder_ intent(Context context) {
        // Both intent overloads pass on to GroupSearchActivity_, which supplies the builder.
        return GroupSearchActivity_.intent(context);
    }

    public static GroupSearchActivity_$IntentBuilder_ intent(Fragment fragment) {
        return GroupSearchActivity_.intent(fragment);
    }

    void initAfterViews() {
    }

    void initAfterExtras() {
    }

    void onGroupJoin() {
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    void home() {
        onBackPressed();
    }
}
