/*
 * Keeps trust-score page state for data binding: an observable holder whose Data object is
 * replaced as a whole, with a nested ShowItem of four strings. Defaults supply placeholder text
 * before any data arrives.
 */
package com.renvalor.module.task.trust;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class TrustScoreModel extends BaseObservable implements NoProguard {
    public Data data = new Data();

    public static class ShowItem extends BaseObservable implements NoProguard {
        public String loan_limit = "";
        public String rate = "";
        public String fee_rate = "";
        public String months = "";
    }

    public static class Data implements NoProguard {
        public int status = 1;
        public String trust_scores = "0";
        public String fail_msg = "--";
        public String next_step = "--";
        public ShowItem showItem = new ShowItem();
    }
}
