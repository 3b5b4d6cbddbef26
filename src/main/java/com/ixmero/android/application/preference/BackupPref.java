package com.ixmero.android.application.preference;

import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Keys and types for the "BackupPref" store; AndroidAnnotations generates BackupPref_ from it.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface BackupPref {

    @DefaultLong(-1L)
    public long preferenceId();

    public String taskIdHash();

    public String diaryIdHash();

    public String taskDateIdHash();

    public String dayIdHash();

    public String categoryIdHash();

    public int depth();
}
