/*
 * Shows a two-button alert whose icon, message, button labels, button backgrounds and click
 * listener come from a Builder handed in before the fragment is added. showDialog creates the
 * fragment, stores the Builder and adds it through a FragmentManager transaction. onCreateDialog
 * later inflates the layout and copies each Builder value onto its view, keeping the layout's
 * defaults where a value is unset (-1 or null). Both buttons route to onClick, which reports
 * whether OK was pressed and then dismisses the dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment implements View.OnClickListener {

	public static final String KEY_TASK = "AlertDialogFragment.key_task";

	public interface OnDialogButtonClickListener {
		public void onDialogButtonClick(boolean isOk);
	}

	/**
	 * Holds the display options, using -1 as "unset" for resource ids and null as "unset" for
	 * strings and the listener; most setters return the Builder so calls can be chained.
	 */
	public static class Builder {

		private int iconResId = -1;

		private String message = null;

		private String cancelString = null;

		private String okString = null;

		private int cancelButtonBackgroundResId = -1;

		private int okButtonBackgroundResId = -1;

		private OnDialogButtonClickListener onDialogButtonClickListener = null;

		public int getCancelButtonBackgroundResId() {
			return cancelButtonBackgroundResId;
		}

		public String getCancelString() {
			return cancelString;
		}

		public int getIconResId() {
			return iconResId;
		}

		public String getMessage() {
			return message;
		}

		public int getOkButtonBackgroundResId() {
			return okButtonBackgroundResId;
		}

		public String getOkString() {
			return okString;
		}

		public AlertDialogFragment.OnDialogButtonClickListener getOnDialogButtonClickListener() {
			return onDialogButtonClickListener;
		}

		public void setCancelButtonBackgroundResId(
				int cancelButtonBackgroundResId) {
			this.cancelButtonBackgroundResId = cancelButtonBackgroundResId;
		}

		public Builder setCancelString(String cancelString) {
			this.cancelString = cancelString;
			return this;
		}

		public Builder setIconResId(int iconResId) {
			this.iconResId = iconResId;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setOkButtonBackgroundResId(int okButtonBackgroundResId) {
			this.okButtonBackgroundResId = okButtonBackgroundResId;
			return this;
		}

		public Builder setOkString(String okString) {
			this.okString = okString;
			return this;
		}

		public Builder setOnDialogButtonClickListener(
				OnDialogButtonClickListener onDialogButtonClickListener) {
			this.onDialogButtonClickListener = onDialogButtonClickListener;
			return this;
		}
	}

    private ImageView imageView_icon = null;
    private Button button_ok = null;
    private Button button_cancel = null;
    private TextView textView_message = null;

	private Builder builder = null;

	private OnDialogButtonClickListener onDialogButtonClickListener = null;

    public static Builder getBuilder() {
        return new Builder();
    }

	/**
	 * Does nothing while the activity is finishing. commitAllowingStateLoss lets the add go
	 * through even after the activity has saved its state, in which case the dialog can be lost on
	 * restore instead of the call throwing.
	 */
	public static void showDialog(Activity activity, FragmentManager fragmentManager, Builder builder) {

		if (!activity.isFinishing()) {
			AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

			alertDialogFragment.setBuilder(builder);
			fragmentManager.beginTransaction().add(alertDialogFragment, "AlertDialogFragment").commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View view) {

		// isOk is true only for the view whose id is button_ok, so the cancel button, the only
		// other view wired to this listener, reports false. The dialog is dismissed whether or not
		// a listener is set.
		if (null != onDialogButtonClickListener) {
			onDialogButtonClickListener.onDialogButtonClick(R.id.button_ok == view.getId());
		}
		dismiss();
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// A fragment added without setBuilder gets an empty Builder, so the icon is hidden and the
		// message and button texts keep the layout's defaults.
		if (null == builder) {
			builder = new Builder();
		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_alert, null);

		imageView_icon = (ImageView) view.findViewById(R.id.imageView_icon);
		int iconResId = builder.getIconResId();
		// Any id above -1 is applied; the default -1 hides the icon with GONE so that it takes no
		// space.
		if (-1 < iconResId) {
			imageView_icon.setImageResource(iconResId);
		} else {
			imageView_icon.setVisibility(View.GONE);
		}

		textView_message = (TextView) view.findViewById(R.id.textView_message);
		String message = builder.getMessage();
		if (null != message) {
			textView_message.setText(message);
		}

		button_cancel = (Button) view.findViewById(R.id.button_cancel);
		button_cancel.setOnClickListener(this);
		String cancelString = builder.getCancelString();
		if (null != cancelString) {
			button_cancel.setText(cancelString);
		}
		int cancelButtonBackgroundResId = builder.getCancelButtonBackgroundResId();
		if (-1 < cancelButtonBackgroundResId) {
			button_cancel.setBackgroundResource(cancelButtonBackgroundResId);
		}

		button_ok = (Button) view.findViewById(R.id.button_ok);
		button_ok.setOnClickListener(this);
		String okString = builder.getOkString();
		if (null != okString) {
			button_ok.setText(okString);
		}
		int okButtonBackgroundResId = builder.getOkButtonBackgroundResId();
		if (-1 < okButtonBackgroundResId) {
			button_ok.setBackgroundResource(okButtonBackgroundResId);
		}

		// The listener is taken from the Builder here, which replaces any listener passed to
		// setOnDialogButtonClickListener before the dialog was created, even with null.
		onDialogButtonClickListener = builder.getOnDialogButtonClickListener();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setView(view);


		return dialogBuilder.create();
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
	}

	/**
	 * The value only lasts if this is called after onCreateDialog, because onCreateDialog
	 * overwrites the field from the Builder.
	 */
	public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
		this.onDialogButtonClickListener = onDialogButtonClickListener;
	}
}
