/*
 * Builds the gallery picker screen: a three-column vertical grid of images whose adapter comes
 * from the GalleryActivityLayoutListener. It also provides an action bar with an up button.
 * onLayoutInflated sets up the toolbar first and then the grid. Home and complete menu items are
 * forwarded to the listener. setImageCount writes the selection progress into the action bar
 * title, so it depends on initToolbar having already stored actionBar.
 */
package com.ixmero.application.mvc.view.image.gallery;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

public class GalleryActivityLayout extends SupportActivityLayout<TempBaseActivity, GalleryActivityLayoutListener> {

	private RecyclerView recyclerView_gallery;
	/**
	 * Stays null until initToolbar runs during onLayoutInflated, and setImageCount relies on it
	 * being set.
	 */
	private ActionBar actionBar;

	public GalleryActivityLayout(TempBaseActivity activity, GalleryActivityLayoutListener layoutListener) {
		super(activity, layoutListener);
	}

	private void bindViews() {
		recyclerView_gallery = (RecyclerView) findViewById(R.id.recyclerView_gallery);

		// The span count of 3 matches GalleryItemView, which sizes each cell to a third of the
		// screen width.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
		recyclerView_gallery.setLayoutManager(layoutManager);
		// The adapter is pulled from the listener once, at inflation time, so the controller must
		// be able to supply it by then.
		recyclerView_gallery.setAdapter(getLayoutListener().getGalleryAdapter());
	}

	private void initToolbar() {
		actionBar = getActivity().getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_gallery2;
	}

	@Override
	protected void onLayoutInflated() {
		initToolbar();
		bindViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActivity().getMenuInflater().inflate(R.menu.activity_gallery, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			// android.R.id.home is the up arrow enabled in initToolbar.
			case android.R.id.home:
				getLayoutListener().onHomeButtonClicked();
				return true;
			case R.id.menuitem_gallery_complete:
				getLayoutListener().onCompleteImageSelection();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setImageCount(int selectedImageCount, int totalImageCount) {
		// Both counts fill the format string, so a call with 2 and 10 shows a title built from 2
		// selected of 10 total.
		actionBar.setTitle(getContext().getString(R.string.activity_gallery_toolbar_title, selectedImageCount, totalImageCount));
	}
}
