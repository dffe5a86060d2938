package com.talnobex.allmodules.bean;

/**
 * A platform's own setting from the slot config (for platform 162, its app id).
 */
public class SDKThirdConfigBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
