/*
 * Activity with the activity_group_join options menu, an injected GroupSearchActivityView and an
 * optional invitation string passed as an intent extra. The two intent helpers return
 * GroupSearchActivity_ builders, from a Context or from a Fragment. Of the annotated hooks, only
 * the home item has an action: it behaves like the back button.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Fragment;
import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupSearchActivityView;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;

@EActivity
@OptionsMenu(R.menu.activity_group_join)
public class GroupSearchActivity extends BaseActivity {

    @Bean
    GroupSearchActivityView view;

    /**
     * Filled from the launching intent's extras, using the field name as the key. It stays null
     * when no such extra is passed.
     */
    @Extra
    String invitation;

    public static GroupSearchActivity_.IntentBuilder_ intent(Context context) {
        return GroupSearchActivity_.intent(context);
    }

    public static GroupSearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return GroupSearchActivity_.intent(fragment);
    }

    @AfterViews
    void initAfterViews() {
    }

    @AfterExtras
    void initAfterExtras() {
    }

    @OptionsItem(R.id.menuItem_groupJoin)
    void onGroupJoin() {
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // The up arrow is treated as back, so it returns to whatever is under this activity in the
        // back stack.
        onBackPressed();
    }
}
