package com.ixmero.android.application.preference;

/**
 * Keys and types for the "BackupPref" store; BackupPref_ defines the defaults.
 */
public interface BackupPref {

    public long preferenceId();

    public String taskIdHash();

    public String diaryIdHash();

    public String taskDateIdHash();

    public String dayIdHash();

    public String categoryIdHash();

    public int depth();
}
