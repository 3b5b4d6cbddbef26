/*
 * Sends one event id to FA.event and then to MA.event; the MA bean and the context are injected by
 * the generated subclass.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class StudyMateEventTraking {


    public void event(int id) {

        FA.event(id);
        // MA here names the field, which Java prefers over a type of the same name, so it must be
        // injected before event runs.
        MA.event(id);

    }

    @RootContext
    Context context;

    @Bean
    MA MA;
}
