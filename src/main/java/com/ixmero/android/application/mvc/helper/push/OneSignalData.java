/*
 * Models a push notification payload as Gson reads it from JSON, and lets it move between Android
 * components as a Parcelable. Top-level fields hold the alert text, title and icon. The custom
 * field holds a nested JSON string that getCustomObj parses into Custom and Data and caches, and
 * the accessors that read it dereference getCustomObj().data, so they need custom to parse into an
 * object with an "a" member. Parceling carries only the raw custom string, so an unparceled
 * instance rebuilds its Custom on first access.
 */
package com.ixmero.android.application.mvc.helper.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class OneSignalData implements Parcelable{
    /**
     * Click actions that isRoutable accepts; matching is exact and case-sensitive, so "URL" or
     * "none" is not routable.
     */
    private static List<String> notiRoutableAction = Arrays.asList("url", "activity", "popup");
    /**
     * Built once so fromJsonList can give Gson the element type; with a raw List, Gson would
     * produce maps instead of OneSignalData items.
     */
    private static Type listType = new TypeToken<List<OneSignalData>>(){}.getType();

    /**
     * Parses a single JSON object; custom stays an unparsed string until getCustomObj is first
     * called.
     */
    public static OneSignalData fromJson(String json){
        return new Gson().fromJson(json, OneSignalData.class);
    }

    /**
     * Parses a JSON array into a list of instances, each of which parses its own custom string
     * lazily.
     */
    public static List<OneSignalData> fromJsonList(String json){
        return new Gson().fromJson(json, listType);
    }

    /**
     * Cache of the parsed custom string; null until getCustomObj fills it, and not written to a
     * Parcel.
     */
    @Expose(deserialize = true, serialize = true)
    private Custom customObj;

    public String from;
    public String title;

    /**
     * Read from the "alert" key; getContent returns it only when pushType is not exactly "popup".
     */
    @SerializedName("alert")
    public String content;
    public String action;
    @SerializedName("bicon")
    public String bigPicture;

    /**
     * Read from "bgn"; like action, it is not written to a Parcel, so it is null after
     * unparceling.
     */
    @SerializedName("bgn")
    public Integer backgroundData;

    /**
     * Raw JSON text of the custom payload, parsed lazily by getCustomObj; it is the only form of
     * the custom data that survives parceling.
     */
    private String custom;

    public OneSignalData() {
    }

    /**
     * True only when the click action is url, activity or popup; a null action gives false, since
     * the list's contains accepts null.
     */
    public boolean isRoutable(){
        return notiRoutableAction.contains(getCustomObj().data.notiActionClick);
    }

    /**
     * Checks the same text that getContent returns: popup_content when pushType equals "popup",
     * else the alert. A popup with empty popup_content reports false even if alert is set.
     */
    public boolean isCotentExist(){
        if( "popup".equals(getCustomObj().data.pushType) ){
            return !TextUtils.isEmpty(getCustomObj().data.popupContent);
        }else{
            return !TextUtils.isEmpty(content);
        }
    }

    public boolean isTitleExist(){
        return !TextUtils.isEmpty(title);
    }

    /**
     * Uses contains, not equals, so a pushType such as "background_popup" counts as popup here,
     * while getContent and isCotentExist, which need an exact "popup", still use the alert text. A
     * null pushType throws.
     */
    public boolean isPushTypePopup(){
        return getCustomObj().data.pushType.contains("popup");
    }


    /**
     * Also a substring test, so one pushType can count as both popup and background.
     */
    public boolean isPushTypeBackground(){
        return  getCustomObj().data.pushType.contains("background");
    }

    /**
     * Substring test on contentType, which defaults to "" so that a payload without content_type
     * gives false instead of throwing.
     */
    public boolean isEnhanceWord(){
        return getCustomObj().data.contentType.contains("enhanceWord");
    }


    /**
     * Parses custom on the first call and caches the result. If Gson yields null, as it does for a
     * null custom, nothing is cached, the next call parses again, and callers that read .data get
     * a NullPointerException.
     */
    public Custom getCustomObj() {
        if (customObj == null) {
            this.customObj = new Gson().fromJson(custom, Custom.class);
        }
        return customObj;
    }




    /**
     * @return 팝업 노티일 때엔 팝업 내용, 그 외에는 alert 내용
     */
    public String getContent(){
        // Matches pushType exactly, so the substring rule of isPushTypePopup does not apply here.
        if( "popup".equals(getCustomObj().data.pushType) ){
            return getCustomObj().data.popupContent;
        }else{
            return content;
        }
    }

    /**
     * Returns the top-level title; unlike the content, it has no popup alternative.
     */
    public String getTitle(){
        return title;
    }


    public String getPopupNegativeText(){
        return getCustomObj().data.popupNegativeText;
    }

    /**
     * The negative button counts as present when its click action is non-empty and not the literal
     * "none"; its label text is not checked.
     */
    public boolean isPopupNegativeExist(){
        return  !TextUtils.isEmpty(getCustomObj().data.popupActionClickNegative)
                && !"none".equals(getCustomObj().data.popupActionClickNegative);
    }


    public String getPopupNeutralText(){
        return getCustomObj().data.popupNeutralText;
    }

    /**
     * Same rule as for the negative button, applied to the neutral action.
     */
    public boolean isPopupNeutralExist(){
        return !TextUtils.isEmpty(getCustomObj().data.popupActionClickNeutral)
                && !"none".equals(getCustomObj().data.popupActionClickNeutral);
    }

    public String getPopupPositiveText(){
        return getCustomObj().data.popupPositiveText;
    }

    /**
     * Same rule again for the positive action, so a button with a label but action "none" is
     * reported absent.
     */
    public boolean isPopupPositiveExist(){
        return  !TextUtils.isEmpty(getCustomObj().data.popupActionClickPositive)
                && !"none".equals(getCustomObj().data.popupActionClickPositive);
    }

    /**
     * These getters pass Data fields through unchanged, so each returns null when its key was
     * absent from the custom JSON.
     */
    public String  getNotiActionClick(){
        return getCustomObj().data.notiActionClick;
    }

    public String  getPopupActionClickPositive(){
        return getCustomObj().data.popupActionClickPositive;
    }

    public String  getPopupActionClickPositiveData(){
        return getCustomObj().data.popupActionClickPositiveData;
    }

    public String  getPopupActionClickNeutral(){
        return getCustomObj().data.popupActionClickNeutral;
    }

    public String  getPopupActionClickNeutralData(){
        return getCustomObj().data.popupActionClickNeutralData;
    }

    public String  getPopupActionClickNegative(){
        return getCustomObj().data.popupActionClickNegative;
    }

    public String  getPopupActionClickNegativeData(){
        return getCustomObj().data.popupActionClickNegativeData;
    }

    public String getNotiActionClickData(){
        return getCustomObj().data.notiActionClickData;
    }

    public String getIxmeroData(){
        return getCustomObj().data.ixmeroData;
    }

    public String getScheme(){
        return getCustomObj().data.scheme;
    }

    public String getAction(){
        return getCustomObj().data.action;
    }


    /**
     * The background command getters read fields marked deprecated in Data; those fields are still
     * parceled.
     */
    public String getBackgroundCommand(){
        return getCustomObj().data.backgroundCommand;
    }

    public String getBackgroundCommandSchema(){
        return getCustomObj().data.backgroundCommandSchema;
    }

    public String getBackgroundCommandData(){
        return getCustomObj().data.backgroundCommandData;
    }

    /**
     * Inner JSON object held by custom: key "a" holds the action data and key "i" holds the sender
     * id.
     */
    public static class Custom implements Parcelable{
        @SerializedName("a")
        public Data data;

        @SerializedName("i")
        public String senderId;

        public Custom() {
        }

        /**
         * Action and popup settings of a push; Gson maps each snake_case key to a field, and apart
         * from contentType, missing keys leave fields null.
         */
        public static class Data implements Parcelable{


            @SerializedName("push_type")
            public String pushType;
            @SerializedName("noti_action_click")
            public String notiActionClick;
            @SerializedName("noti_action_click_data")
            public String notiActionClickData;
            /**
             * Defaults to "" so isEnhanceWord can call contains without a null check when the key
             * is absent.
             */
            @SerializedName("content_type")
            public String contentType = "";
            @SerializedName("popup_content")
            public String popupContent;
            @SerializedName("popup_action_click_positive")
            public String popupActionClickPositive;
            @SerializedName("popup_positive_text")
            public String popupPositiveText;
            @SerializedName("popup_action_click_positive_data")
            public String popupActionClickPositiveData;
            @SerializedName("popup_action_click_negative")
            public String popupActionClickNegative;
            @SerializedName("popup_negative_text")
            public String popupNegativeText;
            @SerializedName("popup_action_click_negative_data")
            public String popupActionClickNegativeData;
            @SerializedName("popup_action_click_neutral")
            public String popupActionClickNeutral;
            @SerializedName("popup_neutral_text")
            public String popupNeutralText;
            @SerializedName("popup_action_click_neutral_data")
            public String popupActionClickNeutralData;
            @SerializedName("background_command")
            @Deprecated
            public String backgroundCommand;
            @SerializedName("background_command_schema")
            @Deprecated
            public String backgroundCommandSchema;
            @SerializedName("background_command_data")
            @Deprecated
            public String backgroundCommandData;
            public String scheme;
            @SerializedName("ixmero_data")
            public String ixmeroData;
            @SerializedName("action")
            public String action;

            @SerializedName("url")
            public String url;

            @SerializedName("code")
            public String code;

            /**
             * Gson can use this constructor, so the contentType default also applies to parsed
             * data.
             */
            public Data() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes twenty strings in a fixed order that Data(Parcel) must read back identically.
             * contentType and action are not written, so after unparceling, contentType is "" from
             * its initializer and action is null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pushType);
                dest.writeString(this.notiActionClick);
                dest.writeString(this.notiActionClickData);
                dest.writeString(this.popupContent);
                dest.writeString(this.popupActionClickPositive);
                dest.writeString(this.popupPositiveText);
                dest.writeString(this.popupActionClickPositiveData);
                dest.writeString(this.popupActionClickNegative);
                dest.writeString(this.popupNegativeText);
                dest.writeString(this.popupActionClickNegativeData);
                dest.writeString(this.popupActionClickNeutral);
                dest.writeString(this.popupNeutralText);
                dest.writeString(this.popupActionClickNeutralData);
                dest.writeString(this.backgroundCommand);
                dest.writeString(this.backgroundCommandSchema);
                dest.writeString(this.backgroundCommandData);
                dest.writeString(this.scheme);
                dest.writeString(this.ixmeroData);
                dest.writeString(this.url);
                dest.writeString(this.code);

            }

            /**
             * Reads fields in exactly the writeToParcel order; a new field must go at the same
             * position in both methods, or every later field shifts.
             */
            protected Data(Parcel in) {
                this.pushType = in.readString();
                this.notiActionClick = in.readString();
                this.notiActionClickData = in.readString();
                this.popupContent = in.readString();
                this.popupActionClickPositive = in.readString();
                this.popupPositiveText = in.readString();
                this.popupActionClickPositiveData = in.readString();
                this.popupActionClickNegative = in.readString();
                this.popupNegativeText = in.readString();
                this.popupActionClickNegativeData = in.readString();
                this.popupActionClickNeutral = in.readString();
                this.popupNeutralText = in.readString();
                this.popupActionClickNeutralData = in.readString();
                this.backgroundCommand = in.readString();
                this.backgroundCommandSchema = in.readString();
                this.backgroundCommandData = in.readString();
                this.scheme = in.readString();
                this.ixmeroData = in.readString();
                this.url = in.readString();
                this.code = in.readString();

            }

            /**
             * Creator that Android uses to rebuild Data from a Parcel and to allocate typed
             * arrays.
             */
            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel source) {
                    return new Data(source);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes data as a nested Parcelable before senderId, and the Parcel constructor reads
         * them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.senderId);
        }

        protected Custom(Parcel in) {
            // Data's class loader is passed so the nested Parcelable can be resolved; a null
            // written for data is read back as null.
            this.data = in.readParcelable(Data.class.getClassLoader());
            this.senderId = in.readString();
        }

        public static final Creator<Custom> CREATOR = new Creator<Custom>() {
            @Override
            public Custom createFromParcel(Parcel source) {
                return new Custom(source);
            }

            @Override
            public Custom[] newArray(int size) {
                return new Custom[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings: from, title, content, bigPicture and custom. action, backgroundData and
     * the cached customObj are dropped, and customObj is rebuilt from custom on demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.bigPicture);
        dest.writeString(this.custom);
    }

    /**
     * Reads in the writeToParcel order; the first getCustomObj call afterwards parses custom
     * again.
     */
    protected OneSignalData(Parcel in) {
        this.from = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.bigPicture = in.readString();
        this.custom = in.readString();
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel, for example from Intent
     * extras.
     */
    public static final Creator<OneSignalData> CREATOR = new Creator<OneSignalData>() {
        @Override
        public OneSignalData createFromParcel(Parcel source) {
            return new OneSignalData(source);
        }

        @Override
        public OneSignalData[] newArray(int size) {
            return new OneSignalData[size];
        }
    };
}
