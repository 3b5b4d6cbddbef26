package com.ixmero.android.application.mvc.controller.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    /*
    *   AccountManager 실행시, bindService 하여 IBinder 얻음.
    *   이 AuthenticatorService 가 제공하는 Account 와 연동되는 Authenticator 구현체.
    *   IBinder => 이 Service 와 통신하기 위한 Interface
    * */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind builds a fresh authenticator; the system binds through AccountManager and
        // talks to it only via the returned binder.
        AbstractAccountAuthenticator authenticator = new IxmeroAuthenticator(this);
        return authenticator.getIBinder();
    }

}
