/*
 * Shows the task's answer images in a swipeable pager, starting at the tapped position. A single
 * action-bar item shows and toggles the selection of the current page. The list arrives as a
 * parcelable extra, and toggles change its items in place. Home and back both return the whole
 * list as RESULT_OK under the same extra key, which DetailActivity uses to replace its own list.
 */
package com.renvalor.module.task.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.ext.view.viewpager.ScalePageTransformer;
import com.renvalor.module.task.R;
import com.renvalor.module.task.adapter.MyPreviewAdapter;
import com.renvalor.module.task.storage.TaskQuestion;

import java.util.ArrayList;

public class PreviewImageActivity extends TitleActivity {

    private ViewPager viewPager;
    private ArrayList<TaskQuestion.Answers> answers;
    private int currentPosition = 0;

    public static Intent newIntent(Context context, String url, int position, ArrayList<TaskQuestion.Answers> answers) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("extrataskimageurl", url);
        intent.putExtra("current_position", position);
        intent.putParcelableArrayListExtra("extrataskanswers", answers);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.aty_task_viewpager);

        // Falls back to the first page if the extra is missing.
        currentPosition = getIntent().getIntExtra("current_position", 0);

        viewPager = (ViewPager) findViewById(R.id.viewpager_img);

        MyPreviewAdapter adapter = new MyPreviewAdapter(PreviewImageActivity.this);
        answers = getIntent().getParcelableArrayListExtra("extrataskanswers");

        adapter.setAnswers(answers);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        // 设置适配器数据
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(0);
        viewPager.setCurrentItem(currentPosition);
        // Rebuilds the menu now that the starting page is set, so the icon matches that page.
        invalidateOptionsMenu();

        // 切换了 页面
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change rebuilds the menu so the icon follows the newly shown answer.
                currentPosition = position;
                // 刷新
                invalidateOptionsMenu();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first because invalidateOptionsMenu runs this method again, and
        // items would otherwise pile up.
        menu.clear();
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, 0, "");
        // Reads the pager's current page, so viewPager and answers must be set before the menu is
        // built.
        int position = viewPager.getCurrentItem();
        TaskQuestion.Answers answer = answers.get(position);
        if (answer.isSelect) {
            item.setIcon(R.drawable.earn_item_select);
        } else {
            item.setIcon(R.drawable.earn_item_unselect);
        }

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            returnResult();
        } else {
            int position = viewPager.getCurrentItem();
            // Every item other than home is the single toggle item, so this flips the current
            // answer and redraws its icon.
            answers.get(position).isSelect = !answers.get(position).isSelect;
            invalidateOptionsMenu();

        }
        VdsAgent.handleClickResult(new Boolean(true));

        return true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed so the edited list is returned rather than dropped.
                returnResult();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extrataskanswers", answers);
        // DetailActivity replaces its answers only when it sees RESULT_OK together with this list.
        setResult(RESULT_OK, intent);
        finish();
    }
}
