package com.renvalor.conch.gson.homePageNew.vo;

/**
 * 首页轮播图
 */
public class BannersEntity {
    public String img;
    public String url;
    public int need_login;  // 1 为需要登录后才能点击
    public int id;
}
