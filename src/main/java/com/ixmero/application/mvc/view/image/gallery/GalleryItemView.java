/*
 * Shows one square gallery cell with an image thumbnail and a check mark overlay, bound to a
 * GalleryItemData. Clicking the cell toggles the item's checked flag. Selection must be approved
 * by the OnImageItemSelectedListener, while deselection always happens and is then reported. Cell
 * size is computed once per view as a third of the screen width and reused for both layout and
 * image decoding.
 */
package com.ixmero.application.mvc.view.image.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;

import java.io.File;

public class GalleryItemView extends RecyclerItemView<GalleryItemData> implements View.OnClickListener{

	private ImageView imageView_image;
	private ImageView imageView_checkImage;
	private FrameLayout frameLayout_galleryItemView;

	private OnImageItemSelectedListener onImageItemSelectedListener;

	/**
	 * Side length in pixels of the square cell, set once in initView.
	 */
	private int size;

	public GalleryItemView(Context context, View convertView) {
		super(context, convertView);
		initView();
	}

	private void initView(){
		frameLayout_galleryItemView = (FrameLayout) findViewById(R.id.frameLayout_galleryItemView);
		frameLayout_galleryItemView.setOnClickListener(this);
		imageView_image = (ImageView) findViewById(R.id.imageView_image);
		imageView_checkImage = (ImageView) findViewById(R.id.imageView_checkImage);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Integer division drops the remainder: a width of 1080 gives 360, and 1081 also gives
		// 360.
		size = displayMetrics.widthPixels/3;

		View itemView = getItemView();
		ViewGroup.LayoutParams params =itemView.getLayoutParams();
		// Width and height are set to the same value so each cell is square, which fills one row
		// of the three-column grid.
		params.width = params.height = size;
		itemView.setLayoutParams(params);
	}

	public void setOnImageItemSelectedListener(OnImageItemSelectedListener onImageItemSelectedListener) {
		this.onImageItemSelectedListener = onImageItemSelectedListener;
	}

	private void setImageCheck(boolean isChecked) {
		if( isChecked ) {
			imageView_checkImage.setVisibility(View.VISIBLE);
		} else {
			imageView_checkImage.setVisibility(View.GONE);
		}

	}

	private void toggleCheckedState() {
		GalleryItemData data = getData();
		boolean checked = data.isChecked();
		// The data object is updated as well as the check mark, so a recycled view will show the
		// same state when refreshView runs again.
		if ( checked ) {
			// checked 해제
			data.setChecked(false);
			imageView_checkImage.setVisibility(View.GONE);

			if ( onImageItemSelectedListener != null ) {
				onImageItemSelectedListener.onImageDeselected(data);
			}
		} else {
			// check 표시.
			if ( onImageItemSelectedListener != null  ) {
				// The listener can refuse the selection by returning false. The item then stays
				// unchecked, and with no listener at all a click never checks anything.
				boolean isTakePassed = onImageItemSelectedListener.onImageSelected(data);
				if ( isTakePassed ) {
					data.setChecked(true);
					imageView_checkImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.frameLayout_galleryItemView:
				toggleCheckedState();
				break;
		}
	}

	@Override
	protected void refreshView(GalleryItemData data) {
		String imagePath = data.getData();
		// The path is treated as a local file, and override(size, size) decodes it at cell size
		// instead of full resolution.
		Glide.with(getContext()).load(new File(imagePath)).override(size, size).centerCrop().into(imageView_image);
		// Check visibility is set from the data on every bind, because a recycled view may still
		// show the previous item's mark.
		setImageCheck(data.isChecked());
	}

	/**
	 * The return value of onImageSelected decides whether the item becomes checked, while
	 * onImageDeselected is only a notification after the item has already been unchecked.
	 */
	public interface OnImageItemSelectedListener {
		boolean onImageSelected(GalleryItemData item);

		void onImageDeselected(GalleryItemData item);
	}
}
