/*
 * Passes a drawable, two color resources and the number 18 to the object returned by a.a(), then
 * calls its two-argument a with this activity. onActivityResult copies the returned code and data
 * into this activity's own result and finishes, so the caller receives them unchanged.
 */
package com.zenbedex.octopus.demoapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fraudmetrix.octopus.aspirit.c.a;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.a().b(R.mipmap.tb_back);
        a.a().a(R.color.title_bg_color);
        a.a().c(R.color.color_white);
        a.a().d(18);

        a.a().a(this, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        setResult(resultCode, data);
        finish();
    }

}
