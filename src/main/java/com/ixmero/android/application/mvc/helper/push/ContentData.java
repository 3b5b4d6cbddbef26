/*
 * Holds one message in English, Korean and the "zh-Hant" variant, and getContent picks one by the
 * default locale. Language and country must both match ko_KR or zh_TW, so plain ko or zh_HK gets
 * en, and a missing translation returns null rather than falling back to en.
 */
package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ContentData {
    public String en;
    public String ko;

    @SerializedName("zh-Hant")
    public String zhHans;

    public String getContent(){
        Locale locale = Locale.getDefault();

         if( locale.getLanguage().equals(Locale.KOREA.getLanguage())
                && locale.getCountry().equals(Locale.KOREA.getCountry()) ){
             return ko;
        }
         else if(locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                 && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())){
             return zhHans;
        }
        return en;
    }

}
