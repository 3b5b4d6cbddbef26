/*
 * Builds a timetable screen from a scroll view holding a TimetableView and a recycler list of done
 * times, both reporting touch scrolling to one shared listener. At inflation it sets a default
 * range and a single default item, and takes the list's adapter from the layout listener. Later
 * calls replace the items and the range on the same TimetableView.
 */
package com.ixmero.application.mvc.view.calendar.timetable;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.scrollobservableview.ObservableRecyclerView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableScrollView;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixnovik.framework.widget.timetable.ItemData;
import com.ixnovik.framework.widget.timetable.TimetableView;
import com.ixmero.android.application.mvc.helper.global.timetable.TimetableItemData;

import java.util.ArrayList;
import java.util.List;

public class TimetableFragmentLayout extends FragmentLayout<BaseFragment, TimetableFragmentLayoutListener> {

    private ObservableRecyclerView observableRecyclerView_doneTime;
    private ObservableScrollView observableScrollView_timetable;
    /**
     * Stored so a listener set before inflation is applied in onLayoutInflated;
     * setOnTouchScrollListener also pushes it to whichever views already exist.
     */
    private OnTouchScrollListener onTouchScrollListener;
    private TimetableView timetableView;

    public TimetableFragmentLayout(BaseFragment fragment, TimetableFragmentLayoutListener layoutListener, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(fragment, layoutListener, layoutInflater, viewGroup);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timetable;
    }

    @Override
    protected void onLayoutInflated() {
        observableScrollView_timetable = (ObservableScrollView) findViewById(R.id.observableScrollView_timetable);
        observableScrollView_timetable.setOnTouchScrollListener(onTouchScrollListener);

        timetableView = (TimetableView) findViewById(R.id.timetableView);
        // Default range, later replaced by setTimetableRange; the values go straight to the view
        // as min and max timestamps.
        timetableView.setMinTimestamp(0L);
        timetableView.setMaxTimestamp(43200L);

        // Starts the view with one default TimetableItemData until setTimetableItemData replaces
        // the list.
        List<ItemData> itemDataList = new ArrayList<>();
        TimetableItemData timetableItemData = new TimetableItemData();
        itemDataList.add(timetableItemData);
        timetableView.setItemDataList(itemDataList);

        observableRecyclerView_doneTime = (ObservableRecyclerView) findViewById(R.id.observableRecyclerView_doneTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        observableRecyclerView_doneTime.setLayoutManager(linearLayoutManager);
        observableRecyclerView_doneTime.setOnTouchScrollListener(onTouchScrollListener);
        // The layout listener must already be able to return the done-time adapter when inflation
        // finishes.
        observableRecyclerView_doneTime.setAdapter(getLayoutListener().getDoneTimeAdapter());
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;

        if (null != observableScrollView_timetable) {
            observableScrollView_timetable.setOnTouchScrollListener(onTouchScrollListener);
        }

        if (null != observableRecyclerView_doneTime) {
            observableRecyclerView_doneTime.setOnTouchScrollListener(onTouchScrollListener);
        }
    }

    public void setShowAsCategory() {
        // Not supported.
    }

    public void setShowAsTask() {
        // Not supported.
    }

    /**
     * Replaces the whole item list. timetableView is null until onLayoutInflated, so this method
     * and setTimetableRange need the layout inflated first.
     */
    public void setTimetableItemData(List<ItemData> timetableItemDatumList) {
        this.timetableView.setItemDataList(timetableItemDatumList);
    }

    /**
     * Both values pass unchanged to the view's min and max timestamp setters.
     */
    public void setTimetableRange(long startHour, long endHour) {
        this.timetableView.setMinTimestamp(startHour);
        this.timetableView.setMaxTimestamp(endHour);
    }
}
