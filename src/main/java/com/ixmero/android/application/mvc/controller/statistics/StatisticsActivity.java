/*
 * Hosts StatisticsFragment in a container built in code instead of inflated from a layout, and
 * provides its own intent builder. The fragment is added only on a fresh start; after recreation
 * the fragment manager puts back the one it saved.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Statistics screen: hosts StatisticsFragment (weekly and monthly statistics by task and by
 * category) on its own.
 */
public class StatisticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id so that replace() can find it and a restored fragment can
        // attach to a view with the same id.
        container.setId(R.id.frameLayout_container);
        setContentView(container);
        // Adding the fragment only when there is no saved state stops rotation from stacking a
        // second StatisticsFragment on the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_container, StatisticsFragment_.builder().build())
                    .commit();
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, StatisticsActivity.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This builder has no fragment constructor, so the choice is only between an activity
            // and any other context. With another context, requestCode is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
