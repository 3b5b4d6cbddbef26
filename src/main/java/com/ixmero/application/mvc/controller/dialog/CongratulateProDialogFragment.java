/*
 * Shows a one-button dialog that congratulates the user on buying Pro, with an image scaled to the
 * screen width. Building the dialog also turns off two stored flags, one through
 * CertificationPreference and one through IxmeroPreference, and the OK button only dismisses the
 * dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.util.IxmeroPreference;

/**
 * Pro 구매를 축하하는 다이얼로그
 *
 * @see CongratulateProDialogFragment#showDialog(FragmentManager)
 */
public class CongratulateProDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Button button_ok  = null;

    private ImageView imageView_congratulate = null;

    public static CongratulateProDialogFragment newInstance() {
        return new CongratulateProDialogFragment();
    }

    @Override
    public void onClick(View view) {

        if (R.id.button_ok == view.getId()) {
            dismiss();
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_congratulate_pro, null);

        imageView_congratulate = (ImageView) view.findViewById(R.id.imageView_congratulate);
        // This must run after imageView_congratulate is found, because setSampleImage loads the
        // image into that field.
        setSampleImage(R.drawable.ic_welcome_pro);

        button_ok = (Button) view.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        // The flags are cleared when the dialog is created, not when OK is pressed, so they are
        // already off even if the user backs out.
        CertificationPreference.getInstance().setIsShowCongratulateDialog(getActivity(), false);
        IxmeroPreference.getInstance().setIsShowNewFeatureDialog(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    /**
     * Needs an attached activity. Only the bounds of the resource are decoded (inJustDecodeBounds,
     * no pixels). Picasso then loads a copy as wide as the screen, with the height scaled by the
     * same ratio. For example, a 540x300 image on a 1080-pixel-wide screen becomes 1080x600.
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
                .into(imageView_congratulate);

    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "CongratulateProDialogFragment");
    }



}
