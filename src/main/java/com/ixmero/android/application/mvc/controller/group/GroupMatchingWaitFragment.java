/*
 * Screen shown while an automatic group-matching request is pending, which lets the user cancel
 * it. Its service, toaster, dialog and image fields are assigned by GroupMatchingWaitFragment_,
 * which calls initAfterViews once imageView is bound. onMatchingCancel asks for confirmation;
 * cancelMatching then switches matching off through the data service and either closes the host
 * activity or shows an error toast.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.Toaster;

public class GroupMatchingWaitFragment extends Fragment {

    ImageView imageView;

    GroupMatchingDataService matchingDataService;

    Toaster toaster;

    LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The action bar title is set as soon as the fragment is attached, because the host
        // activity is available from that point.
        initActionBar();
    }

    void initAfterViews() {
        // thumbnail(0.1f) first shows a copy at one tenth of the full size while automatching03
        // loads into imageView.
        Glide.with(getActivity()).load(R.drawable.automatching03).thumbnail(0.1f).into(imageView);
    }

    void onHome() {
        getActivity().onBackPressed();
    }

    void onMatchingCancel() {
        new AlertDialog.Builder(getContext())
                .setTitle("잠깐!")
                .setMessage("신청 취소하시겠어요?\n다시 신청하실 수 있습니다.")
                .setPositiveButton("네", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button cancels; the negative button has a null
                        // listener, so it just closes the dialog.
                        cancelMatching();
                    }
                })
                .setNegativeButton("아니오", null)
                .create().show();
    }

    void cancelMatching() {
        // The dialog stays up for the whole blocking request. Each branch below dismisses it
        // before showing the result.
        loadingDialog.show();

        try {
            // Passing false turns automatic matching off on the server; both declared errors are
            // mapped to toast messages below.
            matchingDataService.requestUpdateAutoMatchingStatus(false);
            loadingDialog.dismiss();
            onMatchingSuccess();
        } catch (UnexpectedError unexpectedError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_unexpected_error);
        } catch (NetworkError networkError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_network_error);
        }
    }

    void onMatchingSuccess() {
        // Success closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    private void initActionBar() {
        // Guards the cast. If the host is not a BaseActivity, or it has no support action bar, the
        // title is left unchanged.
        if(getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();

            if(baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setTitle("그룹 가입 대기중");
            }
        }
    }

    public static GroupMatchingWaitFragment_.FragmentBuilder_ builder() {
        // Delegates to the subclass builder, so callers always receive the injected
        // GroupMatchingWaitFragment_.
        return GroupMatchingWaitFragment_.builder();
    }
}
