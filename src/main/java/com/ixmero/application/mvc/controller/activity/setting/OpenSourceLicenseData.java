package com.ixmero.application.mvc.controller.activity.setting;

import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * One open source library's name and licence text.
 */
public class OpenSourceLicenseData extends ItemData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
