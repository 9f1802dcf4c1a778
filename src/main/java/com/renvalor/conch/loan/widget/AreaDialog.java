/*
 * Shows a dialog pinned to the bottom of the screen at full width, with three linked wheels for
 * choosing a province, a city inside it and a county inside that city. The province tree is parsed
 * once from a JSON string resource into a static list that every instance shares. Each wheel gets
 * a ListWheelAdapter over one level of that tree. Turning a wheel refills the wheels below it from
 * the new item's children, resets them to their first entry and reports the three current names to
 * an optional listener. The OK button runs the confirm listener, and callers then read the choice
 * through the getSelected methods.
 */
package com.renvalor.conch.loan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.renvalor.conch.loan.helper.AppHelper;
import com.renvalor.conch.loan.model.City;
import com.renvalor.conch.loan.model.County;
import com.renvalor.conch.loan.model.Province;
import com.renvalor.conch.loan.widget.WheelView.OnWheelChangedListener;
import com.renvalor.conch.loan.widget.WheelView.OnWheelScrollListener;
import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.conch.loan.widget.WheelView.adapter.TextWheelAdapter;
import com.renvalor.module.loan.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 城市选择对话框
 */


public class AreaDialog extends DialogFragment implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Filled on the first onCreate and kept for as long as the class is loaded, so later dialogs
     * reuse the same tree. If parsing leaves it null, the next onCreate tries again.
     */
    private static List<Province> provinces = null;
    private WheelView provinceWheel;
    private ListWheelAdapter<Province> provinceAdapter;
    private WheelView cityWheel;
    private ListWheelAdapter<City> cityAdapter;
    private WheelView countyWheel;
    private ListWheelAdapter<County> countyAdapter;
    private Button okButton;
    private Button cancelButton;
    /**
     * Optional. When it is null, wheel changes only update the wheels.
     */
    private OnAreaChangedListener areaChangedListener;
    private OnConfirmListener confirmListener;


    public final void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background makes the inflated layout's own background the only one
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        String input = getContext().getResources().getString(R.string.area_json);
        // Only the first creation parses the whole area JSON.
        if (provinces == null) {
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            provinces = (List<Province>) AppHelper.fromJson2(input, type);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度铺满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Once the dialog is showing, applies the full screen width in pixels and keeps whatever
        // height the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ size attributes are not
        // resolved against a container.
        return inflater.inflate(R.layout.wheel_selectaddress_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //初始化省份滚轮
        provinceWheel = (WheelView) view.findViewById(R.id.province_wv);
        provinceAdapter = new ListWheelAdapter<>(getActivity());
        provinceAdapter.setItems(provinces);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(0);
        provinceWheel.addChangingListener(this);
        provinceWheel.addScrollingListener(this);


        //初始化城市滚轮
        cityWheel = (WheelView) view.findViewById(R.id.city_wv);
        cityAdapter = new ListWheelAdapter<>(getActivity());
        List<City> cities = null;
        // The city and county wheels start on the children of the first province and its first
        // city, matching the province wheel's start at index 0. With no provinces, both adapters
        // keep no items and report a count of 0.
        if (provinces != null && provinces.size() > 0) {
            cities = provinces.get(0).getItems();
            cityAdapter.setItems(cities);
        }
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        cityWheel.addChangingListener(this);
        cityWheel.addScrollingListener(this);


        //初始化区县滚轮
        countyWheel = (WheelView) view.findViewById(R.id.county_wv);
        countyAdapter = new ListWheelAdapter<>(getActivity());

        if (cities != null && cities.size() > 0) {
            List<County> counties = cities.get(0).getItems();
            countyAdapter.setItems(counties);
        }
        countyWheel.setVisibleItems(5);
        countyWheel.setViewAdapter(countyAdapter);
        countyWheel.setCurrentItem(0);
        countyWheel.addChangingListener(this);
        countyWheel.addScrollingListener(this);

        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens only inside this check, so with no confirm listener set the OK
                // button leaves the dialog open.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public final void onChanged(WheelView wheel) {
        //当省份/城市滚动时更新切换数据

        if (wheel == provinceWheel) {
            int provinceIndex = provinceWheel.getCurrentItem();
            Province province = provinceAdapter.getItem(provinceIndex);
            // getItem returns null for an index outside the list. In that case nothing is refilled
            // and the listener is not notified.
            if (province == null) {
                return;
            }

            //更新下级城市数据
            List<City> cities = province.getItems();
            cityAdapter.setItems(cities);
            // The adapter is set on the wheel again after its items change, and then the wheel
            // moves to the first city. The adapter's current index is reset to match, as
            // onScrollingFinished does after a scroll.
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(0);
            cityAdapter.setCurrentIndex(0);
            // With no cities the county wheel is emptied.
            List<County> counties = null;
            // Counties come from the first city because the city wheel was just reset to index 0.
            // A null or empty city list gives a null county list, which the adapter counts as 0
            // items.
            if (cities != null && !cities.isEmpty()) {
                counties = cities.get(0).getItems();
            }


            //更新下级区县

            countyAdapter.setItems(counties);
            countyWheel.setViewAdapter(countyAdapter);
            countyWheel.setCurrentItem(0);
            countyAdapter.setCurrentIndex(0);

        } else if (wheel == cityWheel) {
            int cityIndex = cityWheel.getCurrentItem();
            City city = cityAdapter.getItem(cityIndex);
            if (city == null) {
                return;
            }
            List<County> counties = city.getItems();
            countyAdapter.setItems(counties);
            countyWheel.setViewAdapter(countyAdapter);
            countyWheel.setCurrentItem(0);
            countyAdapter.setCurrentIndex(0);
        }

        // Each missing level becomes "", so a province with no cities reports its own name
        // followed by "" and "".
        if (areaChangedListener != null) {
            String province = provinceAdapter.getItem(provinceWheel.getCurrentItem()) != null ? provinceAdapter.getItem(provinceWheel.getCurrentItem()).getName() : "";
            String city = cityAdapter.getItem(cityWheel.getCurrentItem()) != null ? cityAdapter.getItem(cityWheel.getCurrentItem()).getName() : "";
            String county = countyAdapter.getItem(countyWheel.getCurrentItem()) != null ? countyAdapter.getItem(countyWheel.getCurrentItem()).getName() : "";
            areaChangedListener.onAreaChanged(province, city, county);
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheel, int index) {
        if (provinceWheel == wheel) {
            provinceAdapter.setCurrentIndex(index);
        }
        if (cityWheel == wheel) {
            cityAdapter.setCurrentIndex(index);
        }
        if (countyWheel == wheel) {
            countyAdapter.setCurrentIndex(index);
        }
    }

    /**
     * Because getItem checks bounds, these getters return null instead of throwing when a wheel
     * has no items, and getSelectedArea relies on that.
     */
    public final Province getSelectedProvince() {
        return provinceAdapter.getItem(provinceWheel.getCurrentItem());
    }

    public final City getSelectedCity() {
        return cityAdapter.getItem(cityWheel.getCurrentItem());
    }

    public final County getSelectedCounty() {
        return countyAdapter.getItem(countyWheel.getCurrentItem());
    }

    /** Joins the selected province, city and county with no separator, skipping any that is null. */
    public final String getSelectedArea() {
        String address = "";
        Province province = getSelectedProvince();
        if (province != null) {
            address = province.getName();
        }
        City city = getSelectedCity();
        if (city != null) {
            address += city.getName();
        }
        County county = getSelectedCounty();
        if (county != null) {
            address += county.getName();
        }
        return address;
    }


    public interface OnConfirmListener {
        void onConfirm();
    }


    public interface OnAreaChangedListener {
        void onAreaChanged(String province, String city, String county);
    }

    public void setOnAreaChangedListener(final OnAreaChangedListener listener) {
        this.areaChangedListener = listener;
    }

    /**
     * 滚轮数据绑定类
     */
    final class ListWheelAdapter<T> extends TextWheelAdapter {

        Context context;
        List<T> items;

        public final void setItems(List<T> items) {
            this.items = items;
            // Keeps the given list reference rather than copying it, then tells the wheel its data
            // changed.
            notifyDataSetChanged();
        }


        public ListWheelAdapter(Context context) {
            super(context, R.layout.adater_item, R.id.textview, 16, 12);
            this.context = context;
        }


        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final CharSequence getItemText(int index) {
            String value = "";
            if (items != null && items.size() > 0) {
                // Labels come from each item's toString() and are cut to their first 4 characters.
                // A 6-character label shows only its first 4, and shorter labels are shown whole.
                value = items.get(index).toString();
                if (value.length() > 4) {
                    value = value.substring(0, 4);
                }
            }
            return value;
        }

        public final T getItem(int index) {
            // A negative or too-large index, or a null list, gives null instead of an exception.
            if (items != null && index >= 0 && index < items.size()) {
                return items.get(index);
            } else {
                return null;
            }
        }

    }

}
