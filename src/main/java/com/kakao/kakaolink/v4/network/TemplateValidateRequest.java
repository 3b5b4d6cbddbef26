/*
 * Builds the GET address for a request that checks whether a template's arguments are valid. The
 * address uses the API host and a fixed link version. It differs from the scrap request only in
 * its path and in having no page address. Template id and arguments are appended only when
 * present.
 */
package com.kakao.kakaolink.v4.network;

import android.net.Uri;

import com.kakao.network.RequestConfiguration;
import com.kakao.network.ServerProtocol;

import java.util.Map;

/**
 * 사용자가 커스터마이즈한 템플릿의 args 값이 유효한지 검증하는 서비스를 호출하는 request
 */
public class TemplateValidateRequest extends KakaoLinkTemplateRequest {
    public TemplateValidateRequest(RequestConfiguration requestConfiguration,
                                   String templateId, Map<String, String> templateArgs) {
        super(requestConfiguration, templateId, templateArgs);
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(ServerProtocol.API_AUTHORITY);
        builder.path("v2/api/kakaolink/talk/template/validate");
        builder.appendQueryParameter("link_ver", "4.0");

        // With a null id the template_id parameter is left out entirely rather than sent empty.
        if(templateId != null) {
            builder.appendQueryParameter("template_id", templateId);
        }

        // An empty map is treated like null, so template_args appears only when at least one
        // argument exists.
        if(templateArgs != null && !templateArgs.isEmpty()) {
            builder.appendQueryParameter("template_args", getTemplateArgsString());
        }

        return builder.build().toString();
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
