/*
 * A list of loan orders, each with title, icon, id, amount, status text and code, periods and a
 * long request time; the list starts empty rather than null.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class LoanProcessModel implements NoProguard {
    public List<ProcessModel> list = new ArrayList<>();

    public static class ProcessModel implements NoProguard {
        public String title;
        public String icon;
        public int id;
        public String req_money;
        public String status_text;
        public int status;
        public int periods;
        public long request_time;
    }
}
