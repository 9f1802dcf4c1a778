/*
 * Shows one ImageView page per answer in a pager, loading each answer's img through GlideUtils
 * with a loading placeholder. The answers list set by setAnswers controls both the page count and
 * which image each page shows. The pager matches pages to views by identity, because
 * instantiateItem returns the view it adds and destroyItem removes that same view.
 */
package com.renvalor.module.task.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.module.task.R;
import com.renvalor.module.task.storage.TaskQuestion;

import java.util.ArrayList;

public class MyPreviewAdapter extends PagerAdapter {
    private TitleActivity activity = null;
    private ArrayList<TaskQuestion.Answers> answers;

    /**
     * Describe: 预览
     */
    public MyPreviewAdapter(TitleActivity mActivity) {
        super();
        activity = mActivity;
        // Starts empty, so getCount returns 0 until setAnswers is called.
        answers = new ArrayList<>();
    }

    public final void setAnswers(ArrayList<TaskQuestion.Answers> array) {
        // Keeps the caller's list itself rather than a copy; passing null makes getCount throw.
        answers = array;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(activity);
        img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        GlideUtils.loadImage(img, answers.get(position).img, R.mipmap.pic_loading);
        img.setTag(position);
        container.addView(img);
        return img;
    }
}
