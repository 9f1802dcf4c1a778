/*
 * Full-screen onboarding pager: three image pages followed by an entry page, with a row of gray
 * dots and a white dot that slides between them as the user swipes. onCreate inflates and binds
 * the layout, drops the title and status bars before setContentView, builds the dots and pages,
 * then attaches the listeners. The white dot's position uses the dot spacing measured after the
 * first layout. The entry page's button saves the guide-shown flag and opens MainActivity,
 * finishing this screen.
 */
package com.renvalor.conch.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.conch.databinding.ActivityGuidePointBinding;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.model.storage.StorageManager;
import com.renvalor.frame.permission.interceptor.LocationInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.lib.kit.DimenUtil;

import java.util.ArrayList;

@Clear({AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class GuidePointActivity extends Activity {

    //=============<Inject/>================
    private ActivityGuidePointBinding binding;

    // Pixel distance between neighbouring dots. It stays 0 until the first layout is measured, so
    // until then the white dot remains at the left.
    private int pointSpacing;                            //圆点的间距
    private View entryView;                             //最后的入口页
    private ArrayList<ImageView> pageImages = new ArrayList<>();//存储引导页ImageView控件的集合


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //=============<BindView>================
        View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_point, null);
        // The layout is inflated and bound by hand because requestWindowFeature must run before
        // setContentView.
        binding = DataBindingUtil.bind(view);

        //=============<SetContentView>================
        //hide the title bar;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //hide the status bar;
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(view);

        //=============<ResetBindData/>================
        entryView = LayoutInflater.from(this).inflate(R.layout.fragment_entry, null);

        //=============<Initialization/>================
        initPoints();
        // Runs after entryView is inflated and after the adapter is set in initPoints(), because
        // it attaches a click listener to entryView's button and a page listener to the pager.
        bindListeners();

    }

    private void startMainActivity() {
        startActivity(MainActivity.newIntent(this));
        finish();
    }

    //初始化小圆点
    private void initPoints() {
        // Array order is the page display order.
        int resources[] = new int[]{
                R.mipmap.third,
                R.mipmap.first,
                R.mipmap.second
        };

        //创建小圆点,灰色的
        int dotWidth = DimenUtil.dp2px(this, 5f);
        // Runs length + 1 = 4 times: four dots, one per page including the entry page, but image
        // views only for i = 0..2.
        for (int i = 0; i < resources.length + 1; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            //圆点之间的间距
            if (i != 0) {
                // Each gap equals the dot width, e.g. 5dp dots with 5dp gaps, which makes the
                // measured pointSpacing 10dp in pixels.
                layoutParams.leftMargin = dotWidth;
            }
            iv.setLayoutParams(layoutParams);
            binding.llPointGroup.addView(iv);

            //不是最后的入口页,才创建ImageView帖在界面上
            if (i != resources.length) {
                ImageView pageView = new ImageView(this);
                pageView.setBackgroundResource(resources[i]);
                pageImages.add(pageView);
            }
        }

        //设置界面
        binding.viewpage.setAdapter(new GuidePagerAdapter());
    }

    //绑定监听器
    private void bindListeners() {
        binding.ivWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
        binding.viewpage.addOnPageChangeListener(new PageChangeListener());

        entryView.findViewById(R.id.guide_indicate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageManager.getInstance().update(AppConfig.getInstance().getGuideShownKey(), "true");

                startMainActivity();
            }
        });
    }

    //===============Inner Class===============
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 3 image pages plus the single entry page gives 4.
            return pageImages.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page views are kept and reused, so they must be detached when destroyed; otherwise
            // adding them again would fail because they still have a parent.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Positions 0..2 show the stored images; position 3 shows entryView.
            if (position < pageImages.size()) {
                view = pageImages.get(position);
                container.addView(view);
            } else {
                view = entryView;
                container.addView(view);
            }

            return view;
        }
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //对白色圆点进行定位
            int leftMargin = (int) (pointSpacing * position + pointSpacing * positionOffset);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) binding.ivWhitePoint.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            binding.ivWhitePoint.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes the measurement run only once.
            binding.ivWhitePoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // The left edges of the first two dots differ by dot width plus margin; initPoints()
            // always adds four dots, so child 1 exists.
            pointSpacing = binding.llPointGroup.getChildAt(1).getLeft()
                    - binding.llPointGroup.getChildAt(0).getLeft();

        }
    }

}
