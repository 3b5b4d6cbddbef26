/*
 * Gives typed access to the private "BackupPref" SharedPreferences file. Each top-level method
 * returns a read field bound to one key and the default it yields while unset. edit() returns a
 * BackupPrefEditor_ whose same-named methods write those keys, and values put through it are
 * stored once its apply() runs. Reader and editor must keep identical key strings, or reads and
 * writes land in different entries.
 */
package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class BackupPref_ extends SharedPreferencesHelper {
    
    public BackupPref_(Context context) {
        // Android caches SharedPreferences by name within a process, so every BackupPref_ instance
        // shares one object and sees the others' stored values.
        super(context.getSharedPreferences("BackupPref", Context.MODE_PRIVATE));
    }
    
    public BackupPrefEditor_ edit() {
        return new BackupPrefEditor_(getSharedPreferences());
    }
    
    public StringPrefField categoryIdHash() {
        // String keys such as this one read "" while unset, never null.
        return stringField("categoryIdHash", "");
    }
    
    public StringPrefField dayIdHash() {
        return stringField("dayIdHash", "");
    }
    
    public IntPrefField depth() {
        // Reads 0 until a depth has been stored.
        return intField("depth", 0);
    }
    
    public StringPrefField diaryIdHash() {
        return stringField("diaryIdHash", "");
    }
    
    public LongPrefField preferenceId() {
        // Reads -1L while unset, so a stored id of 0 stays distinguishable from no id at all.
        return longField("preferenceId", -1L);
    }
    
    public StringPrefField taskDateIdHash() {
        return stringField("taskDateIdHash", "");
    }
    
    public StringPrefField taskIdHash() {
        return stringField("taskIdHash", "");
    }
    
    /**
     * Setters on the fields it returns hand back this editor, so several puts can be chained
     * before a single apply().
     */
    public static final class BackupPrefEditor_
            extends EditorHelper<BackupPrefEditor_> {
        
        BackupPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
        
        public StringPrefEditorField<BackupPrefEditor_> categoryIdHash() {
            return stringField("categoryIdHash");
        }
        
        public StringPrefEditorField<BackupPrefEditor_> dayIdHash() {
            return stringField("dayIdHash");
        }
        
        public IntPrefEditorField<BackupPrefEditor_> depth() {
            return intField("depth");
        }
        
        public StringPrefEditorField<BackupPrefEditor_> diaryIdHash() {
            return stringField("diaryIdHash");
        }
        
        public LongPrefEditorField<BackupPrefEditor_> preferenceId() {
            return longField("preferenceId");
        }
        
        public StringPrefEditorField<BackupPrefEditor_> taskDateIdHash() {
            return stringField("taskDateIdHash");
        }
        
        public StringPrefEditorField<BackupPrefEditor_> taskIdHash() {
            return stringField("taskIdHash");
        }
        
    }
    
}
