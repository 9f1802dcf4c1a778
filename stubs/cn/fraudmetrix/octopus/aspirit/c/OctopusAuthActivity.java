// Stand-in for the authorization screen of the fraudmetrix octopus SDK (not served): the user
// confirms the authorization and the screen returns RESULT_OK with octopus_result_code 0 and a
// task id; leaving it returns RESULT_CANCELED.
package cn.fraudmetrix.octopus.aspirit.c;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OctopusAuthActivity extends Activity {

    static final String EXTRA_CHANNEL = "octopus_channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a config = a.a();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(24, 24, 24, 24);
        if (config.primaryColorRes != 0) {
            bar.setBackgroundColor(getResources().getColor(config.primaryColorRes));
        }
        ImageView back = new ImageView(this);
        if (config.navImageRes != 0) {
            back.setImageResource(config.navImageRes);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("淘宝授权");
        title.setTextSize(config.titleSize);
        title.setTextColor(config.titleColorRes != 0 ? getResources().getColor(config.titleColorRes) : Color.WHITE);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title);
        root.addView(bar);

        TextView text = new TextView(this);
        text.setText("授权读取淘宝账户信息，用于信用评估");
        text.setPadding(32, 48, 32, 48);
        root.addView(text);

        Button confirm = new Button(this);
        confirm.setText("确认授权");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("octopus_result_code", 0);
                data.putExtra("octopus_result_taskid", "task_" + System.currentTimeMillis());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
