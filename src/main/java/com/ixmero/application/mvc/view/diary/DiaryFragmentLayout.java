/*
 * Binds the diary screen's views: a body text field, a score rating bar, a single image and an
 * image pager. The controller reads and writes the body and score through the getters and setters
 * here. It swaps between one random header image and a pager of diary images. Clicks on the
 * image-setting button and the save menu item are forwarded to the DiaryFragmentLayoutListener.
 * Every view field stays null until onLayoutInflated runs, so the public methods must not be
 * called before inflation.
 */
package com.ixmero.application.mvc.view.diary;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter;

import java.io.File;

public class DiaryFragmentLayout extends FragmentLayout<BaseFragment, DiaryFragmentLayoutListener> implements View.OnClickListener{

	private EditText editText_body;
	private RatingBar ratingBar_score;
	private ImageView imageView_image;
	private ImageView imageView_settingImage;
	private ViewPager viewPager_diaryImages;

	public DiaryFragmentLayout(BaseFragment fragment, DiaryFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
		super(fragment, layoutListener, inflater, container);
	}

	public String getBody() {
		return editText_body.getText().toString();
	}

	public float getScore() {
		return ratingBar_score.getRating();
	}

	@Override
	public void onClick(View v) {
		// Only imageView_settingImage has this class registered as its click listener, so other
		// ids never reach this switch.
		switch (v.getId()){
			case R.id.imageView_settingImage:
				getLayoutListener().onClickToSettingImage();
				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_diary;
	}

	@Override
	protected void onLayoutInflated() {
		editText_body = (EditText) findViewById(R.id.editText_body);
		ratingBar_score = (RatingBar) findViewById(R.id.ratingBar_score);

		imageView_image = (ImageView) findViewById(R.id.imageView_image);
		imageView_settingImage = (ImageView) findViewById(R.id.imageView_settingImage);
		imageView_settingImage.setOnClickListener(this);
		viewPager_diaryImages = (ViewPager) findViewById(R.id.viewPager_diaryImages);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			// Returning true marks the save item as handled; any other item falls through to the
			// base class.
			case R.id.menuitem_saveDiary:
				getLayoutListener().onSaveDiary();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void refreshView(String body, float score) {
		editText_body.setText(body);
		ratingBar_score.setRating(score);
	}

	/**
	 * Shows the pager and hides the single image, which is the reverse of setRandomImage, so
	 * whichever is called last decides what is visible.
	 */
	public void setAdapter(ImageViewerAdapter adapter) {
		viewPager_diaryImages.setVisibility(View.VISIBLE);
		imageView_image.setVisibility(View.GONE);
		viewPager_diaryImages.setAdapter(adapter);
	}

	public void setBody(String body) {
		editText_body.setText(body);
	}

	public void setEditTextBodyEnabled(boolean enabled) {
		editText_body.setEnabled(enabled);
	}

	public void setRandomImage() {
		viewPager_diaryImages.setVisibility(View.GONE);
		imageView_image.setVisibility(View.VISIBLE);
		ImageFetcher imageFetcher = ImageFetcher.getInstance(getContext());
		final String imageFileName = BaseImages.getRandomImage();
		// The callback may arrive after the fragment has been detached, so it bails out before
		// touching the context or the view.
		imageFetcher.fetchImage("base", imageFileName, new ImageFetcher.OnImageFetchedListener<File>() {
			@Override
			public void onImageDownloaded(File file) {
				if ( getFragment().isAdded() == false ) {
					// 상태 안좋음.
					return;
				}
				// The target size is the full screen width by 144 dp converted to pixels, and
				// centerCrop fills that band without distortion.
				int screenWidth = ScreenUtil.getWidthPixels(getContext());
				int screenHeight = (int) ScreenUtil.dipToPixel(getContext(), 144);


				Picasso picasso = Picasso.with(getContext());
				((file != null) ? picasso.load(file) : picasso.load(R.drawable.ic_default_image_03))
						.centerCrop().resize(screenWidth, screenHeight).into(imageView_image);
			}
		});
	}

	public void setScore(float score) {
		ratingBar_score.setRating(score);
	}

	public void setScoreBarEnabled(boolean enabled) {
		ratingBar_score.setEnabled(enabled);
	}
}
