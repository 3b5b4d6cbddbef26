/*
 * Dialog fragment built as an AlertDialog with a custom layout, an image loaded by Glide and three
 * buttons. Each button forwards to the OnDialogButtonClickListener passed to showDialog: "네" (yes)
 * to onClickGoGroup, "아니오" (no) to onClickCancel, and the neutral "don't show again" button to
 * onNotAnymore. Callers create it with newInstance and then call showDialog, which stores the
 * listener before showing the dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class GoGroupDialogFragment extends BaseDialogFragment {

    /**
     * Stays null if the dialog is shown some other way than showDialog, and then each button only
     * closes the dialog.
     */
    private OnDialogButtonClickListener listener;
    private ImageView imageView_goGroup;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_go_group, null);
        // The view must be looked up before initAfterViews, because Glide needs imageView_goGroup
        // as its target.
        imageView_goGroup = (ImageView) view.findViewById(R.id.imageView_goGroup);
        initAfterViews();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle("잠깐!")
                .setView(view)
                .setPositiveButton("네", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) {
                            listener.onClickGoGroup();
                        }
                    }
                })
                .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) {
                            listener.onClickCancel();
                        }
                    }
                })
                .setNeutralButton("다시보지않기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) {
                            listener.onNotAnymore();
                        }
                    }
                });
        return alertDialogBuilder.create();
    }

    private void initAfterViews() {
        // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
        // loads.
        Glide.with(getActivity()).load(R.drawable.group_study_dialog).thumbnail(0.1f).into(imageView_goGroup);
    }

    public void showDialog(FragmentManager fm, OnDialogButtonClickListener listener) {
        // The listener is set before showing, so it is in place by the time any button can be
        // clicked.
        this.listener = listener;
        show(fm);
    }


    public interface OnDialogButtonClickListener {
        void onClickCancel();

        void onClickGoGroup();

        void onNotAnymore();
    }

    public static GoGroupDialogFragment newInstance() {
        return new GoGroupDialogFragment();
    }
}
