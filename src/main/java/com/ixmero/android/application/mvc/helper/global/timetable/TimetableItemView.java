/*
 * A timetable cell built from ItemData. It inflates its own layout into itself and shows a color
 * strip, a title and a done time. The done time is given in milliseconds and shown as hours and
 * minutes through a string resource.
 */
package com.ixmero.android.application.mvc.helper.global.timetable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.timetable.ItemData;
import com.ixnovik.framework.widget.timetable.ItemView;

/**
 * The lint warning is suppressed because the only constructor needs ItemData, so this view is
 * built in code rather than from XML.
 */
@SuppressLint("ViewConstructor")
public class TimetableItemView
  extends ItemView
{
  private TextView textView_time;
  private TextView textView_title;
  private View view_color;
  
  public TimetableItemView(Context context, ItemData data)
  {
    super(context, data);
    // initView must run before any setter, because the setters use the child views it looks up.
    initView();
  }
  
  private void initView()
  {
    ViewGroup.inflate(getContext(), R.layout.view_timetable_item, this);
    view_color = findViewById(R.id.view_color);
    textView_title = ((TextView)findViewById(R.id.textView_title));
    textView_time = ((TextView)findViewById(R.id.textView_time));
  }
  
  public void setColor(int color)
  {
    view_color.setBackgroundColor(color);
  }
  
  public void setDoneMillis(long doneMillis)
  {
    // Seconds are cut off by integer division. For example, 5,430,000 ms becomes 5430 s, then 90
    // minutes, then i = 1 hour and j = 30 minutes.
    doneMillis /= 1000L;
    int j = (int)(doneMillis / 60L);
    int i = j / 60;
    j %= 60;
    textView_time.setText(getContext().getString(R.string.format_hour_minute_text, new Object[] { Integer.valueOf(i), Integer.valueOf(j) }));
  }
  
  public void setTitle(String title)
  {
    textView_title.setText(title);
  }
}
