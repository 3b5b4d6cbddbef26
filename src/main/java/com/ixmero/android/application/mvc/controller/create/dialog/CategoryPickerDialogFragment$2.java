package com.ixmero.android.application.mvc.controller.create.dialog;

import com.draradex.proto.AnalyticsTrackers;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;

/**
 * Runs after $3 with its return value: an error object or the new category id.
 */
class CategoryPickerDialogFragment$2 implements AsyncProcessor.Listener<Object> {
    final CategoryPickerDialogFragment fragment;

    CategoryPickerDialogFragment$2(CategoryPickerDialogFragment categoryPickerDialogFragment) {
        this.fragment = categoryPickerDialogFragment;
    }

    @Override
    public void onProcessed(Object o) {
        if (o instanceof UnexpectedError) {
            this.fragment.toaster.show(2131165775);
        } else if (o instanceof NetworkError) {
            this.fragment.toaster.show(2131165683);
        } else if (o instanceof Long) {
            // Set before reloading so loadCategoryFromDB preselects the freshly created category.
            this.fragment.selectedCategoryId = ((Long) o).longValue();
            this.fragment.loadCategoryFromDB();
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this.fragment));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this.fragment.getActivity());
            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
        }
        // Reached on every outcome, including results matching none of the types above.
        this.fragment.loadingDialog.dismiss();
    }
}
