/*
 * PagerAdapter base that leaves page creation to createView and hands pages removed by destroyItem
 * to a ViewRecycler, keyed by their position. Pages are matched to the pager's keys by identity,
 * because instantiateItem returns the page view itself.
 */
package com.renvalor.conch.loan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    private RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        recycler.initialize();
    }

    @Override
    public void notifyDataSetChanged() {
        // The scrap pile is trimmed before the pager is told to rebuild its pages.
        recycler.trimScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = recycler.getScrapView(position);
        view = createView(position);
        container.addView(view);
        return view;
    }

    public abstract View createView(int position);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycler.addScrapView(view, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
