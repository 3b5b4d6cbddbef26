/*
 * Builds the GET address for a scrap request, which sends a web page address to the API host. A
 * template id and template arguments are added only when present. The template fields come from
 * the parent class's constructor.
 */
package com.kakao.kakaolink.v4.network;

import android.net.Uri;

import com.kakao.network.RequestConfiguration;
import com.kakao.network.ServerProtocol;

import java.util.Map;

/**
 * 웹 문서 스크랩 api 를 호출해주는 클래스.
 *
 **/
public class TemplateScrapRequest extends KakaoLinkTemplateRequest {
    /**
     * Sent as request_url; unlike the template fields it is always appended, even when null.
     */
    private final String url;

    public TemplateScrapRequest(RequestConfiguration requestConfiguration,
                                String url, String templateId, Map<String, String> templateArgs) {
        super(requestConfiguration, templateId, templateArgs);
        this.url = url;
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(ServerProtocol.API_AUTHORITY);
        builder.path("v2/api/kakaolink/talk/template/scrap");
        builder.appendQueryParameter("link_ver", "4.0");
        // Uri.Builder encodes the value, so a page address with its own ? and & stays a single
        // query parameter.
        builder.appendQueryParameter("request_url", url);

        if (templateId != null) {
            builder.appendQueryParameter("template_id", templateId);
        }

        // With an empty map, for example, no template_args parameter is added at all, the same as
        // with null.
        if (templateArgs != null && !templateArgs.isEmpty()) {
            builder.appendQueryParameter("template_args", getTemplateArgsString());
        }

        return builder.build().toString();
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
