/*
 * Typed access to the private "ExtraPrefs" SharedPreferences file. Top-level methods read the
 * three keys, and edit() returns an ExtraPrefsEditor_ that writes them under the same key strings,
 * storing changes when apply() runs.
 */
package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ExtraPrefs_ extends SharedPreferencesHelper {
    
    public ExtraPrefs_(Context context) {
        super(context.getSharedPreferences("ExtraPrefs", Context.MODE_PRIVATE));
    }
    
    public ExtraPrefsEditor_ edit() {
        return new ExtraPrefsEditor_(getSharedPreferences());
    }
    
    public StringPrefField inAppPanelImages() {
        // Both image keys read "" until something is written.
        return stringField("inAppPanelImages", "");
    }
    
    public BooleanPrefField isFirstDownload() {
        // Reads true until false is stored, so the first read from an empty file returns true.
        return booleanField("isFirstDownload", true);
    }
    
    public StringPrefField studymateFreeImages() {
        return stringField("studymateFreeImages", "");
    }
    
    /**
     * Each method returns an editor field whose setters hand back this editor for chaining.
     */
    public static final class ExtraPrefsEditor_
            extends EditorHelper<ExtraPrefsEditor_> {
        
        ExtraPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
        
        public StringPrefEditorField<ExtraPrefsEditor_> inAppPanelImages() {
            // Must keep the reader's key string, or writes would go to an entry the reader never
            // sees.
            return stringField("inAppPanelImages");
        }
        
        public BooleanPrefEditorField<ExtraPrefsEditor_> isFirstDownload() {
            return booleanField("isFirstDownload");
        }
        
        public StringPrefEditorField<ExtraPrefsEditor_> studymateFreeImages() {
            return stringField("studymateFreeImages");
        }
        
    }
    
}
