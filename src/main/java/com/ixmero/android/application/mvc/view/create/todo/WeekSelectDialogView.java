/*
 * Shows a dialog of seven day-of-week toggle buttons and a complete button, backed by the
 * WeekRowItemData that the listener supplies. Each day tap flips that day's mark in the shared
 * data, then repaints every button from the mark array, so the buttons keep no selection state of
 * their own. The complete button turns the marks into a seven-slot int array and passes it to the
 * listener. setListener must run before getDialog, because building the views reads the listener's
 * data straight away.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class WeekSelectDialogView implements View.OnClickListener {
    private Button button_sunday;
    private Button button_monday;
    private Button button_tuesday;
    private Button button_wednesday;
    private Button button_thursday;
    private Button button_friday;
    private Button button_saturday;
    /**
     * Owns the selection data and receives the result; it is read on every click, so it must stay
     * non-null while the dialog exists.
     */
    Listener listener;
    @RootContext
    Context context;

    /**
     * Each call inflates a fresh layout and rebinds all button fields, so only the most recently
     * built dialog's buttons get repainted.
     */
    public Dialog getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(bindViews());
        return builder.create();
    }

    @SuppressLint("InflateParams")
   private View bindViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.views_dialog_week_select, null);
        button_sunday = (Button) view.findViewById(R.id.button_sunday);
        button_sunday.setOnClickListener(this);
        button_monday = (Button) view.findViewById(R.id.button_monday);
        button_monday.setOnClickListener(this);
        button_tuesday = (Button) view.findViewById(R.id.button_tuesday);
        button_tuesday.setOnClickListener(this);
        button_wednesday = (Button) view.findViewById(R.id.button_wednesday);
        button_wednesday.setOnClickListener(this);
        button_thursday = (Button) view.findViewById(R.id.button_thursday);
        button_thursday.setOnClickListener(this);
        button_friday = (Button) view.findViewById(R.id.button_friday);
        button_friday.setOnClickListener(this);
        button_saturday = (Button) view.findViewById(R.id.button_saturday);
        button_saturday.setOnClickListener(this);

        // The array order must match the indices passed to toggleMarks, so that mark index i
        // paints the button for the same day.
        dayOfWeekButtons = new Button[]{button_sunday,button_monday
                                        ,button_tuesday,button_wednesday
                                        ,button_thursday,button_friday
                                        ,button_saturday};
        // Paints the starting selection from the existing marks, so reopening the dialog shows the
        // days already chosen.
        refreshDayOfWeek(listener.getWeekRowItemData().getMark());

        Button button_complte = (Button) view.findViewById(R.id.button_complte);
        button_complte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every marked day gets the value 1 in the result.
                listener.onComplete(toWeekArray(String.valueOf(1)));
            }
        });
        return view;
    }

    /**
     * Maps each day to the amount when marked and to 0 otherwise; a null or empty string gives 0
     * for every day, and a non-numeric one makes parseInt throw. Example: amount "1" with only
     * Monday and Friday marked gives {0,1,0,0,0,1,0}. The mark array needs at least seven entries.
     */
    final int[] toWeekArray(String amountString){
        int[] weekArray = new int[7];
        int amount = TextUtils.isEmpty(amountString)? 0 : Integer.parseInt(amountString);
        boolean[] mark = listener.getWeekRowItemData().getMark();
        for(int i=0 ; i<7;i++){
            weekArray[i]=mark[i]?amount:0;
        }
        return weekArray;
    }

    @Override
    public void onClick(View view) {
        // day indices run from Sunday (0) to Saturday (6)
        switch (view.getId()) {
            case R.id.button_sunday:
                toggleMarks(0);
                break;
            case R.id.button_monday:
                toggleMarks(1);
                break;
            case R.id.button_tuesday:
                toggleMarks(2);
                break;
            case R.id.button_wednesday:
                toggleMarks(3);
                break;
            case R.id.button_thursday:
                toggleMarks(4);
                break;
            case R.id.button_friday:
                toggleMarks(5);
                break;
            case R.id.button_saturday:
                toggleMarks(6);
                break;
        }
       // Runs after every click, even for an id outside the switch, so the buttons always mirror
       // the data.
       refreshDayOfWeek(listener.getWeekRowItemData().getMark());
    }
    /**
     * Sets marks through the shared data; the varargs form lets one call cover several days.
     */
    private void markTrue(int... dayOfWeek) {
        for(int date:dayOfWeek)
            listener.getWeekRowItemData().markTrue(date);
    }

    private void markFalse(int... dayOfWeek) {
        for(int date:dayOfWeek)
            listener.getWeekRowItemData().markFalse(date);
    }

    private void toggleMarks(int... dayOfWeek) {
        for(int date:dayOfWeek)
            listener.getWeekRowItemData().toggleMark(date);
    }
    /**
     * Null until bindViews runs, so calling refreshDayOfWeek before getDialog throws.
     */
    private Button[] dayOfWeekButtons;
    public void refreshDayOfWeek(boolean[] dayOfWeek) {
        setDayOfWeek(dayOfWeek);
    }

   /**
    * Loops over the length of the passed array, so an array longer than seven would run past
    * dayOfWeekButtons.
    */
   private void setDayOfWeek(boolean[] dayOfWeek) {
        for (int i = 0; i < dayOfWeek.length; i++) {
            setButtonSelected(i,dayOfWeek[i]);
        }
    }
    private void setButtonSelected(int index,boolean selected){
        dayOfWeekButtons[index].setSelected(selected);
        // Selected days get opaque white text and unselected days a light gray.
        dayOfWeekButtons[index].setTextColor(selected?0xFFFFFFFF:0xFFC8C8C8);
    }


    /**
     * The implementer keeps the WeekRowItemData; the dialog only reads and toggles it through
     * getWeekRowItemData.
     */
    public interface Listener{
        void onComplete(int[] week);
         WeekRowItemData getWeekRowItemData();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
