/*
 * Holds one note as three strings with plain getters and setters; nothing is checked, so any field
 * stays null until it is set.
 */
package com.torvetra.memorandum.bean;

/**
 * 一条事项：time 是行的键（毫秒时间戳），date 是显示的日期，content 是内容。
 */
public class Things_Content {
    private String time;
    private String date;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
