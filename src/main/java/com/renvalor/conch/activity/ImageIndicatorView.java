/*
 * Pages through a list of views in a ViewPager, with a row of dot indicators and optional arrow
 * buttons. Callers add pages with setupLayoutByDrawable, may set a style and starting index, then
 * call buildIndicators, which counts the pages, creates one dot per page, posts a refresh and
 * attaches the adapter. Each page selection, whether from a swipe or an arrow tap, stores
 * currentIndex and posts a message to IndicatorHandler. The handler calls refreshButtons on its
 * looper to restyle the dots, set arrow visibility and notify the change listener.
 */
package com.renvalor.conch.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片轮播组件
 */
public class ImageIndicatorView extends RelativeLayout {

  /**
   * 图文轮播组件
   */
  private ViewPager viewPager;
  /**
   * 图标指示器父容器
   */
  private LinearLayout indicatorLayout;
  /**
   * 页面刷新处理
   */
  private Handler indicatorHandler;
  /**
   * 页面View列表
   */
  private List<View> pageViews = new ArrayList<View>();
  /**
   * 当前显示页索引
   */
  private int currentIndex = 0;
  /**
   * 页面图标总数
   */
  private int totalCount = 0;
  /**
   * 由左右两侧按钮控制页面切换
   */
  private Button leftButton;
  private Button rightButton;
  /**
   * 图标指示器样式
   */
  private int indicateStyle = 0;
  /**
   * 最近一次渲染时刻时间戳
   */
  private long refreshTime = 0;
  /**
   * 页面点击事件监听器
   */
  private OnItemClickListener itemClickListener;
  /**
   * 页面跳转监听器
   */
  private OnItemChangeListener itemChangeListener;

  /**
   * 图片指示器构造
   */
  public ImageIndicatorView(Context context) {
    // Both constructors share initViews, so the view works whether built in code or inflated from
    // XML.
    super(context);
    initViews(context);
  }

  public ImageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  /**
   * 控件布局初始化
   */
  private void initViews(Context context) {
    // Inflating with this as root attaches the layout's children here, so the findViewById calls
    // below resolve them.
    LayoutInflater.from(context).inflate(R.layout.view_imageindicator, this);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    indicatorLayout = (LinearLayout) findViewById(R.id.indicater_layout);
    leftButton = (Button) findViewById(R.id.left_button);
    rightButton = (Button) findViewById(R.id.right_button);

    //默认隐藏外置轮换按钮
    leftButton.setVisibility(View.GONE);
    rightButton.setVisibility(View.GONE);

    // Page selection is the single path that updates currentIndex and triggers a refresh.
    viewPager.setOnPageChangeListener(new PageChangeListener());

    ArrowClickListener arrowClickListener = new ArrowClickListener();
    leftButton.setOnClickListener(arrowClickListener);
    rightButton.setOnClickListener(arrowClickListener);
    // Created on the constructing thread, so refreshes run on that thread's looper.
    indicatorHandler = new IndicatorHandler(this);
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public long getRefreshTime() {
    return refreshTime;
  }

  /**
   * 使用本地drawable资源集构建轮换页面
   */
  public void setupLayoutByDrawable(Integer[] icons) {
    // A null array is rejected explicitly instead of failing inside Arrays.asList.
    if (icons == null) {
      throw new NullPointerException();
    }
    setupLayoutByDrawable(Arrays.asList(icons));
  }

  /**
   * 使用本地drawable资源集构建轮换页面
   */
  public void setupLayoutByDrawable(List<Integer> icons) {
    if (icons == null) {
      throw new NullPointerException();
    }
    int size = icons.size();
    View tmpView = null;
    // Each page's index is taken from pageViews.size() before it is added, so repeated calls
    // append with continuing positions; two calls of three icons give indexes 0 to 5.
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        tmpView = new ImageView(getContext());
        tmpView.setBackgroundResource(icons.get(i).intValue());
        //为页面添加点击动作处理
        int index = pageViews.size();
        tmpView.setOnClickListener(new IndicatorItemClickListener(index));
        pageViews.add(tmpView);
      }
    }
  }

  /**
   * Only stores the index. buildIndicators applies it, so calling this after the build does not
   * move the pager.
   */
  public void setCurrentItem(int index) {
    this.currentIndex = index;
  }

  /**
   * 图标指示器样式
   */
  public void setIndicateStyle(int style) {
    this.indicateStyle = style;
  }

  /**
   * 设置图片切换事件回调监听管理器
   */
  public void setOnItemChangeListener(OnItemChangeListener listener) {
    // Null is rejected here; until a listener is set, refreshButtons skips the callback.
    if (listener == null) {
      throw new NullPointerException();
    }
    this.itemChangeListener = listener;
  }

  /**
   * 设置点击事件回调监听管理器
   */
  public void setOnItemClickListener(OnItemClickListener l) {
    this.itemClickListener = l;
  }

  /**
   * 构建页面图标提示器页面
   */
  public final void buildIndicators() {
    // The page count is fixed here, and each call adds totalCount more dots without removing
    // earlier ones.
    totalCount = pageViews.size();
    //动态调整图标指示器容器位置
    RelativeLayout.LayoutParams relaParams = (RelativeLayout.LayoutParams) indicatorLayout
        .getLayoutParams();
    if (1 == indicateStyle) {
      // The margin is set in pixels, because layout param margins are pixel values.
      relaParams.bottomMargin = 45;
    }
    indicatorLayout.setLayoutParams(relaParams);
    ImageView indictor = null;
    // One indicator image per page. refreshButtons sets their drawables.
    for (int i = 0; i < totalCount; i++) {
      indictor = new ImageView(getContext());
      indictor.setPadding(5, 0, 5, 0);
      indicatorLayout.addView(indictor, i);
    }
    // The handler ignores the message value and just refreshes. Posting it guarantees a first
    // refresh whether or not setting the adapter fires onPageSelected.
    indicatorHandler.sendEmptyMessage(currentIndex);
    viewPager.setAdapter(new MyPagerAdapter(pageViews));
    // Jumps without animation to the stored starting page.
    viewPager.setCurrentItem(currentIndex, false);
  }

  /**
   * 刷新显示轮换按钮
   */
  protected final void refreshButtons() {
    // Records when the last refresh happened, exposed through getRefreshTime.
    refreshTime = System.currentTimeMillis();
    // The current page's indicator is the selected point.
    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
      ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == currentIndex ? R.drawable.point_selected : R.drawable.point_normal);
    }
    // Style 1 always hides both arrows, whatever the page count.
    if (1 == indicateStyle) {
      leftButton.setVisibility(View.GONE);
      rightButton.setVisibility(View.GONE);
    } else if (totalCount <= 1) {
      leftButton.setVisibility(View.GONE);
      rightButton.setVisibility(View.GONE);
    } else if (totalCount == 2) {
      if (currentIndex == 0) {
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
      } else {
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
      }
    } else {
      // With three or more pages, say four: index 0 shows left only, index 3 shows right only, and
      // indexes 1 and 2 show both.
      if (currentIndex == 0) {
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
      } else if (currentIndex == totalCount - 1) {
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
      } else {
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
      }
    }
    if (itemChangeListener != null) {
      // Exceptions from the listener are printed and swallowed, so a faulty callback cannot break
      // the refresh.
      try {
        itemChangeListener.onItemChanged(currentIndex, totalCount);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 页面切换处理监听器
   */
  private final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(int index) {
      // The index is stored before the message is posted, so refreshButtons reads the new page.
      currentIndex = index;
      indicatorHandler.sendEmptyMessage(index);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
  }

  /**
   * 图标指示器点击事件处理监听器
   */
  private final class IndicatorItemClickListener implements OnClickListener {
    /**
     * Page index fixed when the listener is created in setupLayoutByDrawable.
     */
    private int position = 0;

    public IndicatorItemClickListener(int position) {
      this.position = position;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
      VdsAgent.onClick(this, v);
      if (itemClickListener != null) {
        OnItemClickListener listener = itemClickListener;
      }
    }
  }

  /**
   * 轮换按钮事件处理
   */
  private final class ArrowClickListener implements OnClickListener {
    @Override
    @Instrumented
    public final void onClick(View v) {
      VdsAgent.onClick(this, v);
      // The left button moves forward one page, up to the last. The other button moves back one
      // whenever pages exist; a request for -1 on page 0 is clamped to 0 by ViewPager.
      if (v == leftButton) {
        if (currentIndex < totalCount - 1) {
          viewPager.setCurrentItem(currentIndex + 1, true);
        }
      } else {
        if (totalCount > 0) {
          viewPager.setCurrentItem(currentIndex - 1, true);
        }
      }
    }
  }

  /**
   * 页面适配器
   */
  public class MyPagerAdapter extends PagerAdapter {
    /**
     * Holds the list reference passed in, which buildIndicators supplies as pageViews itself.
     */
    private List<View> pages = new ArrayList<View>();

    public MyPagerAdapter(List<View> views) {
      this.pages = views;
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
      // instantiateItem returns each page view as its own key, so an identity check matches them.
      return view == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
      // The default result, POSITION_UNCHANGED, means existing pages are kept across data set
      // changes.
      return super.getItemPosition(object);
    }

    /**
     * Detaches the page at this position from the pager once it leaves the retained range.
     */
    @Override
    public void destroyItem(View view, int position, Object arg2) {
      ((ViewPager) view).removeView(pages.get(position));
    }

    /**
     * Attaches the stored page view and returns it as the key checked by isViewFromObject.
     */
    @Override
    public Object instantiateItem(View view, int position) {
      ((ViewPager) view).addView(pages.get(position));
      return pages.get(position);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    /**
     * No adapter state is saved, so returning null is all that is needed.
     */
    @Override
    public Parcelable saveState() {

      return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public void finishUpdate(View arg0) {

    }
  }


  /**
   * 图片切换提示器监听处理
   */
  public interface OnItemChangeListener {
    /**
     * Called from refreshButtons with the zero-based current page and the page count from
     * buildIndicators.
     */
    public void onItemChanged(int currentPosition, int totalCount);
  }

  /**
   * 图片点击动作监听处理
   */
  public interface OnItemClickListener {
  }
}
