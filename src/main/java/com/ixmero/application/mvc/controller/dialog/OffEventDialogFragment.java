/*
 * Shows an event image in a dialog with two buttons. The positive button tells the listener to go
 * to the event, and the neutral one tells it to stop showing the dialog. The image is loaded with
 * Glide once the layout is inflated, and the listener passed to showDialog receives both button
 * taps.
 */
package com.ixmero.application.mvc.controller.dialog;

import com.draradex.proto.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class OffEventDialogFragment extends BaseDialogFragment {
    /**
     * Null unless set through showDialog; each button handler checks it before calling.
     */
    OnDialogButtonClickListener listener;

    private ImageView imageView_offevent;

    public static OffEventDialogFragment newInstance() {
        return new OffEventDialogFragment();
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must stay.
     */
    public OffEventDialogFragment() {

    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the dialog supplies its own container; the lint warning
        // about that is suppressed above.
        View dialogRoot = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offevent, null);

        imageView_offevent = (ImageView) dialogRoot.findViewById(R.id.imageView_offevent);

        // Needs imageView_offevent, so it must run after the lookup above.
        initAfterViews();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity()).setView(dialogRoot)
                .setPositiveButton("알아보기", new DialogInterface.OnClickListener() {
                    // AlertDialog closes itself after a button click, so this handler only
                    // notifies the listener.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onClickGoOffEvent();
                    }
                })
                .setNeutralButton("오늘 하루 그만보기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onNotAnymore();

                        // Explicit dismiss after the callback; the dialog would also close on a
                        // button click.
                        dialog.dismiss();
                    }
                });

        return alertDialogBuilder.create();
    }

    private void initAfterViews() {
        // The thumbnail call first shows a copy at a tenth of the full size while the full image
        // loads.
        Glide.with(getActivity())
                .load(R.drawable.img_off_event)
                .thumbnail(0.1f)
                .into(imageView_offevent);
    }


    public void showDialog(FragmentManager fragmentManager, OnDialogButtonClickListener listener) {
        this.listener = listener;
        // The listener is set before show, so it is ready before any button is tapped.
        show(fragmentManager);
    }

    public interface OnDialogButtonClickListener {
        void onClickGoOffEvent();

        void onNotAnymore();
    }
}
