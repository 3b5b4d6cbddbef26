// Stand-in for the Kakao SDK's AppAction (KakaoLink v1: the actions of an app button).
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class AppAction {

    final List<AppActionInfo> actionInfos;

    AppAction(List<AppActionInfo> actionInfos) {
        this.actionInfos = new ArrayList<>(actionInfos);
    }
}
