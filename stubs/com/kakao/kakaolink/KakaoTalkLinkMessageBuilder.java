// Stand-in for the Kakao SDK's KakaoTalkLinkMessageBuilder (KakaoLink v1): builds the link
// message as a kakaolink:// URL from the parts given.
package com.kakao.kakaolink;

import android.net.Uri;

import com.kakao.util.KakaoParameterException;

public class KakaoTalkLinkMessageBuilder {

    private String text;
    private String webLink;
    private String appButtonText;
    private AppAction appAction;

    KakaoTalkLinkMessageBuilder() {
    }

    public KakaoTalkLinkMessageBuilder addText(String text) {
        this.text = text;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebLink(String webLink) {
        this.webLink = webLink;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addAppButton(String text, AppAction appAction) {
        this.appButtonText = text;
        this.appAction = appAction;
        return this;
    }

    public String build() throws KakaoParameterException {
        if (text == null && webLink == null && appButtonText == null) {
            throw new KakaoParameterException("empty KakaoLink message");
        }
        Uri.Builder uri = new Uri.Builder().scheme("kakaolink").authority("send");
        if (text != null) uri.appendQueryParameter("text", text);
        if (webLink != null) uri.appendQueryParameter("weblink", webLink);
        if (appButtonText != null) uri.appendQueryParameter("appbutton", appButtonText);
        if (appAction != null) {
            for (AppActionInfo info : appAction.actionInfos) {
                if (info.executeParam != null) uri.appendQueryParameter(info.os + "_executeparam", info.executeParam);
                if (info.marketParam != null) uri.appendQueryParameter(info.os + "_marketparam", info.marketParam);
            }
        }
        return uri.build().toString();
    }
}
