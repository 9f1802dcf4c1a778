package com.renvalor.lib.hybrid.model;

import com.renvalor.frame.core.NoProguard;

import java.util.List;

/**
 * calldata of the page call "showMenu": {"list":[{"title":..., "js":...}]}.
 */
public class RwhMenuModel implements NoProguard {

    public List<RMenu> list;

    public static class RMenu implements NoProguard {

        public String title;

        public String js;
    }
}
