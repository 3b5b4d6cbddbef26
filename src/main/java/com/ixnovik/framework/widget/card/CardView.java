/*
 * Provides a FrameLayout base that holds a subclass-supplied content layout together with a
 * progress bar, and loads typed data in the background. In the constructor, the shared card frame
 * is inflated, the subclass layout is inflated into its container, and onLayoutInflated is called.
 * startDataLoad runs the loader on a new thread and hands the result back through a Handler to
 * onDataLoaded. While a load is running with progress enabled, the content is hidden and the
 * progress bar is shown.
 */
package com.ixnovik.framework.widget.card;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixnovik.framework.R;

public abstract class CardView<DATA> extends FrameLayout {
	private FrameLayout frameLayout_cardViewContainer;
	private ProgressBar progressBar_cardView;
	
	private boolean showProgress = false;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * view. onDataLoaded runs on that thread.
	 */
	private Handler handler = new Handler();

	public CardView(Context context) {
		this(context, null);
	}
	
	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The subclass hooks getLayoutResId and onLayoutInflated run during the superclass
	 * constructor. At that point the subclass's own field initializers have not yet run.
	 */
	private void initView() {
		inflate(getContext(), R.layout.view_card, this);
		
		frameLayout_cardViewContainer = (FrameLayout)super.findViewById(R.id.frameLayout_cardViewContainer);
		frameLayout_cardViewContainer.setVisibility(VISIBLE);
		
		progressBar_cardView = (ProgressBar)super.findViewById(R.id.progressBar_cardView);
		progressBar_cardView.setVisibility(GONE);
		
		int layoutResId = getLayoutResId();
		inflate(getContext(), layoutResId, this.frameLayout_cardViewContainer);
		// inflate appends to the container, so the last child is the root of the layout that was
		// just inflated. Its height is changed before the first layout pass.
		View contentView = this.frameLayout_cardViewContainer.getChildAt(this.frameLayout_cardViewContainer.getChildCount() - 1);
		contentView.getLayoutParams().height = LayoutParams.FILL_PARENT;
		onLayoutInflated();
	}
	
	protected abstract int getLayoutResId();
	
	protected abstract void onLayoutInflated();
	
	/**
	 * Visibility is restored only if showProgress is true when the result is delivered.
	 * onDataLoaded is called in either case.
	 */
	private void postDataLoaded(final DATA data) {
		handler.post(new Runnable() {
			public void run() {
				if (showProgress) {
					frameLayout_cardViewContainer.setVisibility(VISIBLE);
					progressBar_cardView.setVisibility(GONE);
				}
				
				onDataLoaded(data);
			}
		});
	}
	

	protected abstract void onDataLoaded(DATA data);

	public boolean isShowProgress() {
		return showProgress;
	}

	/**
	 * Always shows the content and hides the progress bar, whatever the new value is. This clears
	 * the state of a load that is still running.
	 */
	public void setShowProgress(boolean showProgress) {
		frameLayout_cardViewContainer.setVisibility(VISIBLE);
		progressBar_cardView.setVisibility(GONE);
		
		this.showProgress = showProgress;
	}
	
	/**
	 * A null loader does nothing. Each call starts its own thread, so overlapping loads each
	 * deliver their own result. INVISIBLE keeps the content's space, so the card does not resize
	 * while loading.
	 */
	public void startDataLoad(final DataLoader<DATA> dataLoader) {
		if (null != dataLoader) {
			if (showProgress) {
				frameLayout_cardViewContainer.setVisibility(INVISIBLE);
				progressBar_cardView.setVisibility(VISIBLE);
			}
			
			new Thread(new Runnable() {
				public void run() {
					DATA data = dataLoader.onLoadDataAsync();
					postDataLoaded(data);
				}
			}).start();
		}
		
	}

	// ======================== static classes ======================== 
	
	public static interface DataLoader<DATA> {
		public DATA onLoadDataAsync();
	}
}
