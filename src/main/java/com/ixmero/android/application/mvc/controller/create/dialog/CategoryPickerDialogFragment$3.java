package com.ixmero.android.application.mvc.controller.create.dialog;

import com.ixnovik.framework.util.AsyncProcessor;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.CategoriesCtrl;
import com.ixmero.android.application.util.DateProvider;

import io.realm.Realm;

/**
 * Creates the category on the server and stores the returned copy locally in one Realm
 * transaction.
 */
class CategoryPickerDialogFragment$3 implements AsyncProcessor.Processor<CategoryJson, Object> {
    final CategoryPickerDialogFragment fragment;

    CategoryPickerDialogFragment$3(CategoryPickerDialogFragment categoryPickerDialogFragment) {
        this.fragment = categoryPickerDialogFragment;
    }

    @Override
    public Object process(CategoryJson data) {
        // A separate Realm instance is used here because this body runs through AsyncProcessor,
        // not the fragment's lifecycle.
        Realm realm = IxmeroRealm.instance();
        realm.beginTransaction();
        try {
            User user = AccountHelper.from(this.fragment.getActivity()).getSignedUser(realm);
            int putDate = DateProvider.getInstance().getTodayIntDate();
            Batch.Response response = APIRequest.builder(realm).setUser(user).setTodayDate(putDate).addOperation(CategoriesCtrl.Create.Request.build(data, putDate)).build().request();
            // Only one operation was added to the batch, so its result is at index 0.
            Batch.Result categoryResult = response.results.get(0);
            if (categoryResult.isSucceed()) {
                Category found = categoryResult.getBodyAs(CategoriesCtrl.Create.Response.class).category.toRealm(realm, false);
                // Commit happens only after the server's category was written into Realm; any
                // failure before it cancels the transaction.
                realm.commitTransaction();
                return Long.valueOf(found.getId());
            }
            // A non-successful batch result is routed through the same cancel path as a thrown
            // UnexpectedError.
            throw new UnexpectedError();
        } catch (UnexpectedError e) {
            realm.cancelTransaction();
            // Errors are returned rather than thrown so the listener can tell them apart by type.
            return e;
        } catch (NetworkError e) {
            realm.cancelTransaction();
            return e;
        } finally {
            // Closed on every path, after commit or cancel.
            realm.close();
        }
    }
}
