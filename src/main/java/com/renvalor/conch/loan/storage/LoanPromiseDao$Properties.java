package com.renvalor.conch.loan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoanPromise.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class LoanPromiseDao$Properties {
    /**
     * Ordinals follow the column positions in createTable; only Id is the primary key, stored as
     * "_id". Column names here must match the table or queries built from them fail.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
    public final static Property Promise_demopath = new Property(2, String.class, "promise_demopath", false, "PROMISE_DEMOPATH");
    public final static Property Promise_demopic = new Property(3, String.class, "promise_demopic", false, "PROMISE_DEMOPIC");
    public final static Property Promise_text = new Property(4, String.class, "promise_text", false, "PROMISE_TEXT");
    public final static Property Promise_path = new Property(5, String.class, "promise_path", false, "PROMISE_PATH");
    public final static Property Promise_key = new Property(6, String.class, "promise_key", false, "PROMISE_KEY");
    public final static Property Promise_url = new Property(7, String.class, "promise_url", false, "PROMISE_URL");
    public final static Property Promise_video_time = new Property(8, Integer.class, "promise_video_time", false, "PROMISE_VIDEO_TIME");

}
