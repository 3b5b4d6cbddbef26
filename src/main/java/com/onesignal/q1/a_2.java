package com.onesignal.q1;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 角标设置
 */
public interface a_2 {
    /**
     * 支持的启动器列表
     */
    List<String> getSupportLaunchers();

    /**
     * 设置角标数量
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws b_2;
}
