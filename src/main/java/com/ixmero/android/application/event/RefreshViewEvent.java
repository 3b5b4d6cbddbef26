package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class RefreshViewEvent implements OttoUtil.Event{

    private Object from;
    //이 생성자에 from 객체를 만들면서 pass
    //from 객체를 가지고 있는 fragment에서 유효성 테스트를 통해
    //refresh 를 할 것인지 판단함.
    public RefreshViewEvent(Object from){
        this.from = from;
    }

    public Object getFrom() {
        return from;
    }

    /**
     * Compares by identity, so the object that posted the event skips its own refresh and every
     * other object refreshes.
     */
    public boolean isNeedRefresh(Object from){
        if(this.from == from){
            return false;
        }else{
            return true;//다른경우에만 refresh함.
        }
    }

    public void setFrom(Object from) {
        this.from = from;
    }
}
