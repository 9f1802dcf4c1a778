/*
 * Pages through a task's answer images and lets the user toggle each answer's selection from a
 * single menu icon, then hands the edited list back. The start position and the answers arrive as
 * intent extras; the icon reflects the current page's isSelect and is rebuilt after every page
 * change or toggle. Both the back key and the Up button go through returnResult, which returns the
 * list as RESULT_OK under "extrataskanswers", the key DetailActivity reads in onActivityResult.
 */
package com.renvalor.conch.task.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.view.transformer.DepthPageTransformer;
import com.renvalor.conch.task.R;
import com.renvalor.conch.task.adapter.PreviewAdapter;
import com.renvalor.conch.task.storage.TaskQuestion;

import java.util.ArrayList;

public class PreviewImageActivity extends TitleActivity {

    /**
     * Starts from the intent extra and follows page selection; the menu code reads the pager's
     * current item directly.
     */
    int currentPosition = 0;
    private ViewPager viewPager;
    private ArrayList<TaskQuestion.Answers> answers;

    /**
     * answers must be non-empty and position inside it, because onCreateOptionsMenu indexes the
     * list with the pager's current item.
     */
    public static Intent createIntent(Context context, String str, int position, ArrayList<TaskQuestion.Answers> answers) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("extrataskimageurl", str);
        intent.putExtra("current_position", position);
        intent.putParcelableArrayListExtra("extrataskanswers", answers);
        return intent;
    }

    public PreviewImageActivity() {
        super("preview_image");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_task_viewpager);
        this.currentPosition = getIntent().getIntExtra("current_position", 0);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_img);
        PreviewAdapter previewAdapter = new PreviewAdapter(this);
        this.answers = this.getIntent().getParcelableArrayListExtra("extrataskanswers");
        previewAdapter.setAnswers(this.answers);

        // Reverse drawing order is requested so the depth transformer can layer the pages.
        this.viewPager.setPageTransformer(true, new DepthPageTransformer());
        this.viewPager.setAdapter(previewAdapter);
        this.viewPager.setPageMargin(0);
        // Set before the listener is added, so this initial selection does not reach
        // onPageSelected; currentPosition already holds it from the intent.
        this.viewPager.setCurrentItem(this.currentPosition);
        // Rebuilds the menu so the icon matches the starting page rather than page 0.
        this.invalidateOptionsMenu();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                PreviewImageActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared and rebuilt with exactly one untitled item, so every menu click other than Up
        // lands in the toggle branch.
        menu.clear();
        MenuItem menuItem = menu.add(Menu.NONE, 0, Menu.NONE, "");

        int current = this.viewPager.getCurrentItem();
        if (this.answers.get(current).isSelect) {
            menuItem.setIcon(R.drawable.earn_item_select);
        } else {
            menuItem.setIcon(R.drawable.earn_item_unselect);
        }

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            this.returnResult();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else {
            int index = this.viewPager.getCurrentItem();
            // Flips the flag on the list element itself, the same list returnResult sends back.
            this.answers.get(index).isSelect = !this.answers.get(index).isSelect;
            invalidateOptionsMenu();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.returnResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns the whole list even if nothing was toggled, so the caller always receives RESULT_OK
     * with answers.
     */
    private void returnResult() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("extrataskanswers", this.answers);
        this.setResult(RESULT_OK, result);
        finish();
    }
}
