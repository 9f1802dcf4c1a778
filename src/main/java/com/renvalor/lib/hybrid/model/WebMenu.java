package com.renvalor.lib.hybrid.model;

/**
 * An options-menu item of the browser; {@code action} is loaded into the page when tapped.
 */
public class WebMenu {

    public String title;

    public String icon;

    public int order;

    public String action;

    public WebMenu(String title, String icon, int order, String action) {
        this.title = title;
        this.icon = icon;
        this.order = order;
        this.action = action;
    }
}
