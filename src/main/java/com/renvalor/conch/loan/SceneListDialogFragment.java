package com.renvalor.conch.loan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.conch.loan.model.SceneModel;
import com.renvalor.conch.loan.widget.ClipViewPager;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.module.loan.R;

import java.util.ArrayList;

/**
 * 选择场景列表对话框: pages through the scenes given as arguments (image and title of each) and
 * reports the position of the chosen one.
 */
public class SceneListDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARG_SCENES = "scenes";

    public interface OnSceneSelectedListener {
        void onSceneSelected(int position);
    }

    private OnSceneSelectedListener sceneSelectedListener;
    private ArrayList<SceneModel.Scene> scenes = new ArrayList<>();

    private ClipViewPager viewPager;
    private TextView titleView;

    /** Starts at 0, the first page shown, and follows the pager. */
    private int selectedIndex;

    public static SceneListDialogFragment newInstance(ArrayList<SceneModel.Scene> scenes) {
        SceneListDialogFragment fragment = new SceneListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SCENES, scenes);
        fragment.setArguments(args);
        return fragment;
    }

    public final void setOnSceneSelectedListener(OnSceneSelectedListener listener) {
        this.sceneSelectedListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle argument = getArguments();
        if (argument != null && argument.getParcelableArrayList(ARG_SCENES) != null) {
            scenes = argument.getParcelableArrayList(ARG_SCENES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_list, container, false);
        viewPager = (ClipViewPager) view.findViewById(R.id.viewpager);
        titleView = (TextView) view.findViewById(R.id.title);
        Button selectButton = (Button) view.findViewById(R.id.select);
        selectButton.setOnClickListener(this);
        // 将整个视图上的触摸事件转交给 viewPager
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setSpeedScroller(300);
        viewPager.setOffscreenPageLimit(Math.max(1, scenes.size()));
        viewPager.setAdapter(new ScenePagerAdapter());
        if (!scenes.isEmpty()) {
            titleView.setText(scenes.get(0).title);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                titleView.setText(scenes.get(position).title);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select) {
            if (sceneSelectedListener != null && !scenes.isEmpty()) {
                sceneSelectedListener.onSceneSelected(selectedIndex);
            }
            dismiss();
        }
    }

    /** One page per scene, showing the scene's picture. */
    private final class ScenePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return scenes.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, scenes.get(position).img, R.mipmap.pic_loading);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
