package com.renvalor.conch.loan.model;

import java.util.List;

/**
 * One entry of the area list in the string resource area_json (Gson bean).
 */
public class Province {
    public int parent; // 上级code
    public int code;
    public String name; // 地区名称
    public List<City> items;

    public String getName() {
        return name;
    }

    public List<City> getItems() {
        return items;
    }

    /** The wheels show an entry by its name. */
    @Override
    public String toString() {
        return name;
    }
}
