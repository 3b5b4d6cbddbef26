/*
 * Holds one title in English, Korean and the "zh-Hant" variant. getTitle returns ko for ko_KR,
 * zhHans for zh_TW and en for any other default locale, including ko or zh without that exact
 * country, and a missing translation returns null.
 */
package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class TitleData {
    public String en;
    public String ko;

    @SerializedName("zh-Hant")
    public String zhHans;

    public String getTitle(){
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
