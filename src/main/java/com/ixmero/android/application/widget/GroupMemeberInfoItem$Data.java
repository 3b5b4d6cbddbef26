package com.ixmero.android.application.widget;

import com.ixnovik.framework.widget.adapterview.ItemData;

import java.io.File;

/**
 * Plain data for one member row. statusColor is a color int.
 */
public class GroupMemeberInfoItem$Data extends ItemData {
    public File profileImage;
    public String name;
    public String status;
    public int statusColor;
}
