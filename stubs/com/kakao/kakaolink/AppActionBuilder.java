// Stand-in for the Kakao SDK's AppActionBuilder (KakaoLink v1).
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {

    private final List<AppActionInfo> actionInfos = new ArrayList<>();

    public AppActionBuilder addActionInfo(AppActionInfo actionInfo) {
        actionInfos.add(actionInfo);
        return this;
    }

    public AppAction build() {
        return new AppAction(actionInfos);
    }
}
