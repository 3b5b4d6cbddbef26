// Stand-in for the Kakao SDK's IApplicationConfig (sign-in service configuration).
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {

    Context getApplicationContext();
}
