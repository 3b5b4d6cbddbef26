package com.ixmero.android.application.mvc.controller.create.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.dataservice.create.todo.TodoDetailSettingDialogDataService_;
import com.ixmero.android.application.mvc.view.create.todo.TodoDetailSettingDialogView_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class TodoDetailSettingDialog_
    extends TodoDetailSettingDialog
    implements HasViews
{

    /**
     * Each key is written by one builder method and read back in injectFragmentArguments_; the two
     * sides must use the same constant.
     */
    public final static String NOTI_MINUTE_ARG = "notiMinute";
    public final static String NOTI_MODE_ARG = "notiMode";
    public final static String REPEAT_TYPE_ARG = "repeatType";
    public final static String NOTI_DATE_ARG = "notiDate";
    public final static String START_DATE_ARG = "startDate";
    public final static String NOTI_HOUR_OF_DAY_ARG = "notiHourOfDay";
    public final static String REPEAT_DAY_ARG = "repeatDay";
    public final static String WEEK_ARG = "week";
    public final static String END_DATE_ARG = "endDate";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs and then restored, so registrations
        // made during injection belong to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the span from onCreateView to onDestroyView there is no content view, and the
        // lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read first, then the collaborators are looked up, and initAfterInject
        // comes last because it calls setListener on view.
        injectFragmentArguments_();
        view = TodoDetailSettingDialogView_.getInstance_(getActivity());
        dataService = TodoDetailSettingDialogDataService_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TodoDetailSettingDialog_.FragmentBuilder_ builder() {
        return new TodoDetailSettingDialog_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Any missing key leaves its field at its existing value, which is 0, false or null unless
        // set elsewhere, so a builder that skips repeatType or week passes null on to the base
        // class.
        if (args_!= null) {
            if (args_.containsKey(NOTI_MINUTE_ARG)) {
                notiMinute = args_.getInt(NOTI_MINUTE_ARG);
            }
            if (args_.containsKey(NOTI_MODE_ARG)) {
                notiMode = args_.getBoolean(NOTI_MODE_ARG);
            }
            if (args_.containsKey(REPEAT_TYPE_ARG)) {
                // Read back with getSerializable and cast, which matches how the repeatType
                // builder method stores it.
                repeatType = ((Task.RepeatType) args_.getSerializable(REPEAT_TYPE_ARG));
            }
            if (args_.containsKey(NOTI_DATE_ARG)) {
                notiDate = args_.getInt(NOTI_DATE_ARG);
            }
            if (args_.containsKey(START_DATE_ARG)) {
                startDate = args_.getInt(START_DATE_ARG);
            }
            if (args_.containsKey(NOTI_HOUR_OF_DAY_ARG)) {
                notiHourOfDay = args_.getInt(NOTI_HOUR_OF_DAY_ARG);
            }
            if (args_.containsKey(REPEAT_DAY_ARG)) {
                repeatDay = args_.getInt(REPEAT_DAY_ARG);
            }
            if (args_.containsKey(WEEK_ARG)) {
                // The int array stored by the week builder method is read back with getIntArray
                // and becomes the dialog's week field.
                week = args_.getIntArray(WEEK_ARG);
            }
            if (args_.containsKey(END_DATE_ARG)) {
                endDate = args_.getInt(END_DATE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TodoDetailSettingDialog>
    {


        @Override
        public TodoDetailSettingDialog build() {
            // Each build creates a new instance carrying the arguments chained so far.
            TodoDetailSettingDialog_ fragment_ = new TodoDetailSettingDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ notiMinute(int notiMinute) {
            args.putInt(TodoDetailSettingDialog_.NOTI_MINUTE_ARG, notiMinute);
            return this;
        }

        public FragmentBuilder_ notiMode(boolean notiMode) {
            args.putBoolean(TodoDetailSettingDialog_.NOTI_MODE_ARG, notiMode);
            return this;
        }

        public FragmentBuilder_ repeatType(Task.RepeatType repeatType) {
            // Stored as a serializable extra, and read back with a cast to Task.RepeatType.
            args.putSerializable(TodoDetailSettingDialog_.REPEAT_TYPE_ARG, repeatType);
            return this;
        }

        public FragmentBuilder_ notiDate(int notiDate) {
            args.putInt(TodoDetailSettingDialog_.NOTI_DATE_ARG, notiDate);
            return this;
        }

        /**
         * The start date is stored for the base dialog to compare with any end date the user
         * picks.
         */
        public FragmentBuilder_ startDate(int startDate) {
            args.putInt(TodoDetailSettingDialog_.START_DATE_ARG, startDate);
            return this;
        }

        public FragmentBuilder_ notiHourOfDay(int notiHourOfDay) {
            args.putInt(TodoDetailSettingDialog_.NOTI_HOUR_OF_DAY_ARG, notiHourOfDay);
            return this;
        }

        public FragmentBuilder_ repeatDay(int repeatDay) {
            args.putInt(TodoDetailSettingDialog_.REPEAT_DAY_ARG, repeatDay);
            return this;
        }

        public FragmentBuilder_ week(int[] week) {
            args.putIntArray(TodoDetailSettingDialog_.WEEK_ARG, week);
            return this;
        }

        /**
         * Passing 0 means no end date; the base dialog then opens its picker on today's date.
         */
        public FragmentBuilder_ endDate(int endDate) {
            args.putInt(TodoDetailSettingDialog_.END_DATE_ARG, endDate);
            return this;
        }
    }

}
