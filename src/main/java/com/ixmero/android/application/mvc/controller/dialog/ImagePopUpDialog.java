/*
 * Modal dialog showing an image file and one button. Pressing the button notifies an optional
 * listener and then dismisses. The image, button text and listener are set by chained setters
 * before showing, and onCreateDialog applies them. show catches failures and reports them as a
 * null return.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import java.io.File;

public class ImagePopUpDialog extends BaseDialogFragment {

    private File image;
    private String buttonText;
    private ImagePopUpDialog.Listener listener;

    public interface Listener {
        void onClick();
    }


    public static ImagePopUpDialog newInstance() {
        ImagePopUpDialog imagePopUpDialog = new ImagePopUpDialog();
        return imagePopUpDialog;
    }


    public ImagePopUpDialog setImage(File image) {
        this.image = image;
        return this;
    }


    public ImagePopUpDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }


    public ImagePopUpDialog setListener(ImagePopUpDialog.Listener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_image_pop_up, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // With no image set, the ImageView keeps whatever the layout gives it.
        if (image != null) {
            // The image is decoded into a square bounded by the screen width and scaled to fit
            // inside it with its aspect ratio kept. On a 1080-pixel-wide screen, a 2000x1000 image
            // becomes 1080x540.
            int width = ScreenUtil.getWidthPixels(getActivity());
            int height = width;
            Picasso.with(getActivity()).load(image).resize(width, height).centerInside().into(imageView);
        }

        Button button = (Button) view.findViewById(R.id.button);
        {
            // A null text leaves the layout's default label.
            if (buttonText != null) {
                button.setText(buttonText);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick();
                    }
                    // Dismisses whether or not a listener is set, after the listener has run.
                    dismiss();
                }
            });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public BaseDialogFragment show(FragmentManager fm) {
        // Any exception from showing is caught, so callers get null instead of the dialog and must
        // check for it.
        try {
            super.show(fm);
        } catch (Exception e) {
            return null;
        }
        return this;
    }
}
