/*
 * Shows the loan progress screen: the constructor passes fixed options to TitleActivity, and
 * onCreate sets the layout and title, then refreshes a freshly built AppConfig.
 */
package com.renvalor.conch.loan.view;

import android.os.Bundle;

import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.R;

/**
 * @描述： 借款进度
 */

public class LoanProcessActivity extends TitleActivity {

    public LoanProcessActivity() {
        super("load_process", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_process);
        setTitle("借款进度");
        AppConfig config = new AppConfig();
        config.refresh();
    }
}
