/*
 * Activity for the real-name step: createIntent packs a TaskDetail under the same
 * "extrataskdetail" key DetailActivity uses, while onCreate only defers to TitleActivity, setting
 * no layout and reading no extras.
 */
package com.renvalor.conch.task.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.task.storage.TaskDetail;

public class RealNameActivity extends TitleActivity {
    public static Intent createIntent(Context context, TaskDetail taskDetail) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra("extrataskdetail", taskDetail);
        return intent;
    }

    public RealNameActivity() {
        super("real_name", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
