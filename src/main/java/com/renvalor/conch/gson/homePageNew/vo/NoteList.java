package com.renvalor.conch.gson.homePageNew.vo;

/**
 * 首页公告（弹幕头像与文字）
 */
public class NoteList {
    public String img_url;
    public String des;
}
