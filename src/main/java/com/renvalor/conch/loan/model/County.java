package com.renvalor.conch.loan.model;

/**
 * One entry of the area list in the string resource area_json (Gson bean).
 */
public class County {
    public int parent; // 上级code
    public int code;
    public String name; // 地区名称

    public String getName() {
        return name;
    }

    /** The wheels show an entry by its name. */
    @Override
    public String toString() {
        return name;
    }
}
