/*
 * Shows a dialog that urges the user to buy Pro, with a screen-width image and one button that
 * hands the fragment to an OnDialogButtonClickListener. showDialog stores the listener and shows
 * the fragment, and onCreateDialog builds the view and opens GlobalPrefs_. onDismiss then turns
 * off the new-feature flag and stores frequency as purchasePopFrequency. onDismiss depends on
 * onCreateDialog having run first, since that is where globalPrefs is set.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.application.util.IxmeroPreference;

/**
 * Pro 구매로 유도하는 다이얼로그
 *
 * @see GoProPurchaseDialogFragment#newInstance()
 */
public class GoProPurchaseDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The button does not dismiss the dialog; the callback receives the fragment so that it can
     * dismiss it or act on it.
     */
    public static interface OnDialogButtonClickListener {

        void onClickGoPurchase(GoProPurchaseDialogFragment dialogFragment);

    }

    private Button button_goProPurchase  = null;

    private ImageView imageView_goPro = null;

    private OnDialogButtonClickListener listener = null;
    private GlobalPrefs_ globalPrefs;
    /**
     * Written to purchasePopFrequency on every dismissal; the value is 5 unless setFrequency
     * changes it before then.
     */
    private int frequency = 5;

    public static GoProPurchaseDialogFragment newInstance() {
        return new GoProPurchaseDialogFragment();
    }

    @Override
    public void onClick(View view) {

        if (R.id.button_goProPurchase == view.getId()) {
            // Clicks are ignored when no listener was given.
            if (listener!=null) listener.onClickGoPurchase(this);
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_go_pro_purchase, null);

        imageView_goPro = (ImageView) view.findViewById(R.id.imageView_goPro);
        setSampleImage(R.drawable.ic_go_pro);

        button_goProPurchase = (Button) view.findViewById(R.id.button_goProPurchase);
        button_goProPurchase.setOnClickListener(this);

        globalPrefs = new GlobalPrefs_(getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    /**
     * Runs on every dismissal, cancellation included, so both preference writes happen however the
     * dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        IxmeroPreference.getInstance().setIsShowNewFeatureDialog(false);
        globalPrefs.purchasePopFrequency().put(frequency);
        super.onDismiss(dialog);
    }

    public GoProPurchaseDialogFragment setFrequency(int frequency) {
        this.frequency = frequency;
        return this;
    }

    /**
     * Only the bounds are decoded. The width is the screen width, and the height keeps the image's
     * ratio: a 400x200 image on a 1200-pixel-wide screen is resized to 1200x600.
     */
    public void setSampleImage(int resId){

        // 사진을 리사이징하기 위해 크기를 구합니다. 단말 사이즈에 맞춰서 보여줍니다.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getActivity().getResources(), resId, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        float width = Float.valueOf(ScreenUtil.getWidthPixels(getActivity())).floatValue(); // 리사이징 할 가로 길이

        Picasso.with(getActivity())
                .load(resId)
                .resize((int) width, (int) ((imageHeight * width) / imageWidth)) // 위에서 구한 사이즈를 통해 사이즈를 조절.
                .into(imageView_goPro);

    }

    public void showDialog(FragmentManager fragmentManager, OnDialogButtonClickListener listener) {
        this.listener = listener;
        show(fragmentManager, "CongratulateProDialogFragment");
    }



}
