/*
 * Builds a modal alert dialog that shows one bundled promotional image and passes button presses
 * to a listener supplied by the caller. A caller gets an instance from newInstance and opens it
 * with showDialog, which stores the listener before calling show, so the button handlers find it
 * when they run later. onCreateDialog inflates the layout, keeps its ImageView, has Glide load the
 * image into it, then builds the dialog with a positive and a neutral button.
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

public class EventDialogFragment extends BaseDialogFragment {
    /**
     * Set only in showDialog; both handlers check for null, so without a listener the buttons just
     * close the dialog.
     */
    private OnDialogButtonClickListener listener;
    private ImageView imageView_offevent;

    public interface OnDialogButtonClickListener {
        void onClickOffEvent();

        void onNotAnymore();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offevent, null);
        // Must be assigned before initAfterViews runs, because Glide loads the image into this
        // view.
        imageView_offevent = (ImageView) view.findViewById(R.id.imageView_offevent);

        initAfterViews();
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("알아보기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onClickOffEvent();
                    }
                })
                .setNeutralButton("오늘 하루 그만보기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button reports through onNotAnymore, while the positive
                        // button reports through onClickOffEvent.
                        if (listener != null) listener.onNotAnymore();
                        dialog.dismiss();
                    }
                })
                .create();
    }

    private void initAfterViews() {
        Glide.with(getActivity())
                .load(R.drawable.summer_super_half_price)
                .thumbnail(0.1f)
                .into(imageView_offevent);
    }

    /**
     * The listener is stored before show so that it is already in place when either button is
     * pressed.
     */
    public void showDialog(FragmentManager fm, OnDialogButtonClickListener listener) {
        this.listener = listener;
        show(fm);
    }

    public static EventDialogFragment newInstance() {
        return new EventDialogFragment();
    }
}
