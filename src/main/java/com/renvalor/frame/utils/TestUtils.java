/*
 * Keeps a static list of selectable server entries, each holding API, node API and login
 * addresses, stored as JSON in a text file at the root of external storage. loadIpList reads that
 * file only while ipFileName is still null. The getters return fields of the first entry flagged
 * selected. selectIp moves the flag, copies the chosen addresses into AppConfig and rewrites the
 * whole file. Only loadIpList is synchronized.
 */
package com.renvalor.frame.utils;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.NoProguard;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestUtils {
    public static String ipFileName = null;
    private static ArrayList<IPItem> ipItems = new ArrayList<>();

    public synchronized static void loadIpList() {
        try {
            if (ipFileName == null) {
                // The name is set before the existence check. If the file is absent at that point,
                // later calls do not look for it again and the list stays empty.
                ipFileName = "_a_2rwh" + ".txt";
                File file = new File(Environment.getExternalStorageDirectory(), ipFileName);
                if (file.exists()) {
                    readIpList(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list rather than a copy. A reload replaces the list object, so a reference
     * taken before the reload no longer reflects it.
     */
    public static ArrayList<IPItem> getIpItems() {
        return ipItems;
    }

    /**
     * True only when the file exists now and the in-memory list has entries. Each call first runs
     * loadIpList, which does nothing after the first time.
     */
    public static boolean isIpListReady() {
        boolean flag = false;
        try {
            loadIpList();
            File file = new File(Environment.getExternalStorageDirectory(), ipFileName);
            if (file.exists() && ipItems.size() > 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取当前选中项的标题
     */
    public static String getSelectedTitle() {
        // A ready list with nothing selected gives a different fallback text from a list that
        // isn't ready. The three address getters below return an empty string in both cases.
        if (isIpListReady()) {
            for (IPItem item : ipItems) {
                if (item.selected) {
                    return item.title;
                }
            }
            return "未选择?";
        }
        return "错误";
    }

    public static String getSelectedIpApi() {
        if (isIpListReady()) {
            for (IPItem item : ipItems) {
                if (item.selected) {
                    return item.ip_api;
                }
            }
            return "";
        }
        return "";
    }

    public static String getSelectedIpNodeApi() {
        if (isIpListReady()) {
            for (IPItem item : ipItems) {
                if (item.selected) {
                    return item.ip_node_api;
                }
            }
            return "";
        }
        return "";
    }

    public static String getSelectedIpLogin() {
        if (isIpListReady()) {
            for (IPItem item : ipItems) {
                if (item.selected) {
                    return item.ip_login;
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Every item whose title equals the argument is flagged and copied into AppConfig, so with
     * duplicate titles the last match's addresses win. If nothing matches, every flag is cleared
     * and AppConfig is left unchanged.
     */
    public static void selectIp(String title) {
        for (IPItem item : ipItems) {
            if (item.title.equals(title)) {
                item.selected = true;
                AppConfig.getInstance().setApiIp(item.ip_api);
                AppConfig.getInstance().setNodeApi(item.ip_node_api);
            } else {
                item.selected = false;
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), ipFileName);
        saveIpList(file.getAbsolutePath());
    }

    /**
     * 功能描述：以覆盖的方式写入一个TXT文本文档
     */
    public static void saveIpList(String path) {
        try {
            FileWriter fw = new FileWriter(path);
            BufferedWriter bfw = new BufferedWriter(fw);
            bfw.write(new Gson().toJson(ipItems));
            bfw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：根据文件路径，读取txt文件内容
     *
     */
    private static void readIpList(String path) {
        try {
            FileReader fr = new FileReader(path);
            BufferedReader bfr = new BufferedReader(fr);
            ipItems.clear();
            // Lines are joined without separators before parsing. Any read or parse failure leaves
            // a new empty list.
            String str = "";
            String line;
            while ((line = bfr.readLine()) != null) {
                str = str + line;
            }
            ipItems = new Gson().fromJson(str, new TypeToken<List<IPItem>>() {
            }.getType());
            bfr.close();
        } catch (Exception e) {
            ipItems = new ArrayList<>();
        }
    }

    public static class IPItem implements NoProguard {
        public String title;
        public String ip_api;
        public String ip_node_api;
        public String ip_login;
        public boolean selected;

        /**
         * The node API address takes the same value as the API address.
         */
        public IPItem(String title, String api, String login, boolean selected) {
            this.title = title;
            this.ip_login = login;
            this.ip_api = api;
            this.ip_node_api = api;
            this.selected = selected;
        }
    }
}
