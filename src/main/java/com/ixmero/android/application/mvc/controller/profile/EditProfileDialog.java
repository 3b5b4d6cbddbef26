/*
 * Lets the signed-in user change their display name in a dialog built by the EditProfileDialogView
 * bean, which calls onSave back. The fragment validates the input and sends an update to the
 * server only when the name changed. The returned user is saved into Realm on an io thread, and
 * the loading and edit dialogs close on the main thread. A Realm opened in onCreateView and closed
 * in onDestroyView is used to read the signed user.
 */
package com.ixmero.android.application.mvc.controller.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.profile.EditProfileDialogView;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.RegularExpression;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

@EFragment
public class EditProfileDialog extends BaseDialogFragment implements EditProfileDialogView.Listener {
    public static EditProfileDialog_.FragmentBuilder_ builder(){ return EditProfileDialog_.builder();}

    @Bean
    LoadingDialog loadingDialog;
    Realm realm;
    @Bean
    EventTracker eventTracker;

    @Bean
    EditProfileDialogView view;
    @Bean Toaster toaster;


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @AfterInject
    void initAfterInject(){
        // Registering as the view's listener routes its save action to onSave.
        view.setListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The whole dialog comes from the view bean; onCreateView returns null, so the fragment
        // adds no content view of its own.
        return view.getDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opened here and closed in onDestroyView; loadData and onSave both read the signed user
        // through this instance.
        realm = IxmeroRealm.get().ixmero();
        if (AccountHelper.from(getActivity()).isSignedIn()) {
            loadData();
        } else {
            // A user who is not signed in gets the dialog closed at once, and no name is loaded.
            dismiss();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        realm.close();
        super.onDestroyView();

    }

    private void loadData(){
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        view.setName(user.getName());
    }

    @Override
    public void onSave() {
        User signedUser = AccountHelper.from(getActivity()).getSignedUser(realm);
        String oldName = signedUser.getName();
        String inputName = view.getName();
        if(TextUtils.isEmpty(inputName)){
            view.setNameError(getString(R.string.message_input_name));
            return;
        }
        // The name is accepted only when it matches NAME and does not match EMOTICON; any other
        // case shows the invalid-name error and sends nothing.
        if(!(RegularExpression.NAME.getExpression().matches(inputName) && !RegularExpression.EMOTICON.getExpression().matches(inputName))){
            view.setNameError(getString(R.string.message_not_vaild_name));
            return;
        }
        // An unchanged name just closes the dialog without a network call.
        if(!oldName.equals(inputName)){
            UserDTO userDTO = new UserDTO();
            userDTO.setServerId(signedUser.getServerId());
            userDTO.setName(inputName);
            updateUser(userDTO);
        }else{
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        view.onStart(this);
    }
    void updateUser(UserDTO userDTO) {
        // The loading dialog is dismissed in both the success and error consumers below.
        loadingDialog.show();
        APIManager.Companion.getV1Client()
                .updateUser(userDTO)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<UserDTO>() {
                    @Override
                    public void accept(UserDTO dto) throws Exception {
                        // This runs on the io scheduler, so it opens its own Realm rather than the
                        // fragment's, since Realm instances are confined to their thread. On any
                        // failure the transaction is cancelled and the Realm closed before
                        // rethrowing, which passes the error to the error consumer.
                        Realm realm = IxmeroRealm.get().ixmero();
                        try {
                            realm.beginTransaction();
                            User middle = dto.save(realm);
                            realm.commitTransaction();
                            eventTracker.updateUserProperties(middle);
                            realm.close();
                            RefreshHelper.INSTANCE.refresh(this);
                        } catch (Exception e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            if (!realm.isClosed()) {
                                realm.close();
                            }
                            throw e;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDTO>() {
                    @Override
                    public void accept(UserDTO userDTO) throws Exception {
                        // Runs on the main thread only after the save above succeeded, closing
                        // both the loading dialog and this dialog.
                        loadingDialog.dismiss();
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only these two error types show a toast; any other error just hides the
                        // loading dialog, leaving the edit dialog open so the user can try again.
                        if (throwable instanceof UnexpectedError) {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        } else if (throwable instanceof RetrofitException.NetworkException) {
                            toaster.show(R.string.message_connect_network);
                        }
                        loadingDialog.dismiss();
                    }
                });

    }
}
