/*
 * Base dialog fragment that records when it starts, computes a whole-second duration when it
 * stops, and offers a show method that tolerates illegal-state failures.
 */
package com.ixmero.android.application.mvc.controller;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixmero.android.application.util.Fabric_;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseDialogFragment extends DialogFragment{
    private String startDate;
    private long startTime;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());

    public BaseDialogFragment() {
        super();
    }

    @Override
    public void onStart(){
        super.onStart();
        Date today = new Date();
        startDate = dateFormat.format(today);
        startTime = today.getTime();
    }

    @Override
    public void onStop() {
        Date today = new Date();
        Map<String, String> attributes = new HashMap<>();
        attributes.put("Start", startDate);
        attributes.put("End", dateFormat.format(today));
        // Integer division, so a dialog shown for 2500 ms gives a Duration of 2.
        attributes.put("Duration", String.valueOf((today.getTime() - startTime)/1000));

        super.onStop();
    }

    /**
     * Tags the dialog with its simple class name. An IllegalStateException from show, such as one
     * raised after the host has saved its state, is logged through Fabric instead of being thrown.
     * It returns this whether or not the dialog was shown.
     */
    public BaseDialogFragment show(FragmentManager manager){
        try {
            show(manager, getClass().getSimpleName());
        }catch (IllegalStateException e){
            Fabric_.getInstance_(getContext()).logException(e);
        }
        return this;
    }
}
