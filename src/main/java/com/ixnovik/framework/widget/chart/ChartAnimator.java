/*
 * Runs a frame loop on the chart's view that animates the list handed to startAnimation. Each tick
 * moves every item to the current animation clock, queues another tick 20 ms later while any item
 * is not at rest, and invalidates the view so it redraws.
 */
package com.ixnovik.framework.widget.chart;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class ChartAnimator
{
	private View chartView;
	private ArrayList<Dynamics> datapoints;
	
	private Runnable animator = new Runnable()
	{
		@Override
		public void run()
		{
			boolean hasAnimation = false;
			long nowMs = AnimationUtils.currentAnimationTimeMillis();
			
			for (Dynamics d : datapoints)
			{
				d.update(nowMs);
				if (!d.isAtRest())
					hasAnimation = true;
			}
			
			if (hasAnimation)
				chartView.postDelayed(this, 20);
			
			// This runs on the last tick as well, so the state where every item is at rest still
			// gets drawn.
			chartView.invalidate();
		}
	};
	
	public ChartAnimator(View chartView)
	{
		this.chartView = chartView;
	}
	
	public void startAnimation(ArrayList<Dynamics> datapoints)
	{
		this.datapoints = datapoints;
		// Dropping any pending tick first means a second startAnimation call restarts one loop and
		// does not leave two loops running side by side.
		chartView.removeCallbacks(animator);
		chartView.post(animator);
	}
}
