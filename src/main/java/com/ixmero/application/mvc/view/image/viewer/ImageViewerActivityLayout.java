/*
 * Supplies the image viewer activity's layout and fragment container id, and handles its action
 * bar. Once the layout is inflated, the support action bar is hidden but set up with the
 * home-as-up arrow. A press on the home item goes to the listener, and other items fall through to
 * the superclass.
 */
package com.ixmero.application.mvc.view.image.viewer;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

public class ImageViewerActivityLayout extends SupportActivityLayout<TempBaseActivity, ImageViewerActivityLayoutListener> {


    public ImageViewerActivityLayout(TempBaseActivity activity, ImageViewerActivityLayoutListener listener) {
        super(activity, listener);
    }

    /**
     * Assumes the activity's theme provides a support action bar. The bar is hidden first, and the
     * up-arrow flags apply if it is shown later.
     */
    private void initActionBar() {
        ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.hide();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onLayoutInflated() {
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                getLayoutListener().onHomeMenuItemSelected();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Id of the view that fragments are placed into.
     */
    public int getFragmentContainerID() {
        return R.id.frameLayout_container_image_viewer;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activiy_image_viewer;
    }
}
