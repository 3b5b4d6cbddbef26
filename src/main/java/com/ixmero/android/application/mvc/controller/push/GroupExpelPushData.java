package com.ixmero.android.application.mvc.controller.push;

import com.google.a.a.c_2;

public class GroupExpelPushData {
    @c_2("group_id")
    public String groupId;
}
