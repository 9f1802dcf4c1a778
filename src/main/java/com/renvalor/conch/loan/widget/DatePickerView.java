/*
 * Lets the user pick an appointment time on three linked wheels: day, hour and minute. setData
 * takes a LoadProgressOutput whose appointment_time entries each give a day as a seconds timestamp
 * string, the hours offered that day and a minute step. Choosing a day refills the hour wheel with
 * that day's hours and the minute wheel with multiples of its step, and resets both to their first
 * entry. getTime joins the three current texts into a date-time and parses it back into a seconds
 * timestamp.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.conch.loan.widget.WheelView.OnWheelChangedListener;
import com.renvalor.conch.loan.widget.WheelView.OnWheelScrollListener;
import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.conch.loan.widget.WheelView.adapter.TextWheelAdapter;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.TimeUtils;
import com.renvalor.module.loan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择日期，滚动选择器
 */

public class DatePickerView extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    public DatePickerView(Context context) {
        super(context);
        initViews();
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    DayAdapter dayAdapter;

    HourAdapter hourAdapter;

    MinuteAdapter minuteAdapter;

    WheelView dayWheel;

    WheelView hourWheel;

    WheelView minuteWheel;

    /**
     * Starts as an empty LoadProgressOutput and is replaced by setData. onChanged and
     * DayAdapter.setDays index its appointment_time list by day-wheel position, so it has to hold
     * one entry per day shown.
     */
    LoadProgressOutput loadProgress = new LoadProgressOutput();


    private void initViews() {
        dayAdapter = new DayAdapter(getContext());
        hourAdapter = new HourAdapter(getContext());
        minuteAdapter = new MinuteAdapter(getContext());


        // The inflated layout is added as one full-size child, and the wheels are looked up inside
        // it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_datepicker, null);
        this.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dayWheel = (WheelView) root.findViewById(R.id.day);
        hourWheel = (WheelView) root.findViewById(R.id.hour);
        minuteWheel = (WheelView) root.findViewById(R.id.min);

        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);

        dayWheel.addChangingListener(this);
        dayWheel.addScrollingListener(this);
        hourWheel.addChangingListener(this);
        hourWheel.addScrollingListener(this);
        minuteWheel.addChangingListener(this);
        minuteWheel.addScrollingListener(this);

        dayWheel.setVisibleItems(5);
        hourWheel.setVisibleItems(5);
        minuteWheel.setVisibleItems(5);
    }

    @Override
    public final void onChanged(WheelView wheel) {
        if (wheel == dayWheel) {
            int index = dayWheel.getCurrentItem();
            // The day wheel's position indexes appointment_time directly, which works because
            // setData builds the day list in the same order.
            List<String> hours = loadProgress.appointment_time.get(index).hour;
            // When the chosen day has no hour list, the hour and minute wheels keep the previous
            // day's entries and nothing is logged.
            if(hours==null){
                return;
            }
            // Each wheel is invalidated before its adapter data changes. It is then moved to index
            // 0, the adapter's current index is reset to match, and the wheel is redrawn.
            hourWheel.invalidateWheel(true);
            hourAdapter.setHours(hours);
            hourWheel.setCurrentItem(0);
            hourAdapter.setCurrentIndex(0);
            hourWheel.postInvalidate();

            int minute = loadProgress.appointment_time.get(index).minute;
            minuteWheel.invalidateWheel(true);
            minuteAdapter.setMinuteStep(minute);
            minuteWheel.setCurrentItem(0);
            minuteAdapter.setCurrentIndex(0);
            minuteWheel.postInvalidate();
        }


        Logger.debug("=======>changed " +
                " province" + dayAdapter.getDayText(dayWheel.getCurrentItem()) +

                "   city=" + hourAdapter.getHourText(hourWheel.getCurrentItem()) +
                "    county=" + minuteAdapter.getMinuteText(minuteWheel.getCurrentItem()));
    }

    @Override
    public final void onScrollingFinished(WheelView wheel, int index) {
        if (dayWheel == wheel) {
            dayAdapter.setCurrentIndex(index);
        }
        if (hourWheel == wheel) {
            hourAdapter.setCurrentIndex(index);
        }
        if (minuteWheel == wheel) {
            minuteAdapter.setCurrentIndex(index);
        }
    }


    /**
     * Holds day values as seconds-timestamp strings and turns them into labels through
     * TimeUtils.formatDateLabel.
     */
    final class DayAdapter extends TextWheelAdapter {


        @Override
        protected final CharSequence getItemText(int index) {
            return getDayText(index);
        }

        @Override
        public final int getItemCount() {
            return days.size();
        }

        private List<String> days = new ArrayList<>();

        protected DayAdapter(Context context) {
            super(context, R.layout.adater_item, R.id.textview, 16, 12);
            this.context = context;
        }

        /**
         * Keeps the caller's list rather than copying it. Also fills the hour and minute wheels
         * for the first day right away, so they are populated as soon as data arrives.
         */
        public final void setDays(List<String> days) {
            this.days = days;
            //调取数据，不走滚动，默认为0
            if(days.size()>0){
                setCurrentIndex(0);
            }
            // Uses the first day, the position setData scrolls the day wheel to after this
            // returns.
            int index = 0;
            // With a null hour list, the day wheel still refreshes but the hour and minute wheels
            // keep what they had.
            List<String> hours = loadProgress.appointment_time.get(index).hour;
            if(hours==null){
                notifyDataSetChanged();
                return;
            }
            hourWheel.invalidateWheel(true);
            hourAdapter.setHours(hours);
            hourWheel.setCurrentItem(0);
            hourAdapter.setCurrentIndex(0);
            hourWheel.postInvalidate();

            int minute = loadProgress.appointment_time.get(index).minute;
            minuteWheel.invalidateWheel(true);
            minuteAdapter.setMinuteStep(minute);
            minuteWheel.setCurrentItem(0);
            minuteAdapter.setCurrentIndex(0);
            minuteWheel.postInvalidate();
            notifyDataSetChanged();
        }

        protected final String getDayText(int index) {
            String value = "";
            // An index past the end of the list shows an empty label.
            if (index >= days.size()) {

            } else {
                try {
                    //值为秒级时间戳，格式化为日期文字
                    value = TimeUtils.formatDateLabel(String.valueOf(Long.parseLong(days.get(index))));
                } catch (Exception e) {
                    e.printStackTrace();
                    //出现异常，显示“今天”
                    value = "今天";
                }
            }
            return value;
        }


        public final String getDateText(int index) {
            String value = "";
            if (index >= days.size()) {
            } else {
                try {
                    long dateTime = Long.parseLong(days.get(index));
                    // Days are in seconds, so they are multiplied by 1000 for Date. The result is
                    // formatted as yyyy-MM-dd in the device's default time zone, and any parse
                    // failure leaves "".
                    value = new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateTime*1000));
                } catch (Exception e) {
                }
            }
            return value;
        }
    }

    final class HourAdapter extends TextWheelAdapter {


        @Override
        protected final CharSequence getItemText(int index) {
            return getHourText(index);
        }

        @Override
        public final int getItemCount() {
            return hours.size();
        }

        private List<String> hours = new ArrayList<>();

        protected HourAdapter(Context context) {
            super(context, R.layout.adater_item, R.id.textview, 16, 12);
            this.context = context;
        }

        /**
         * Copies the given hours into this adapter's own list, so later changes to the source list
         * do not reach the wheel.
         */
        public final void setHours(List<String> hours) {
            this.hours.clear();
            this.hours.addAll(hours);
            notifyDataSetChanged();
        }


        /**
         * An out-of-range index gives "", and getTime cannot then parse the result.
         */
        protected final String getHourText(int index) {
            return index >= hours.size() ? "" : hours.get(index);
        }
    }

    final class MinuteAdapter extends TextWheelAdapter {

        @Override
        protected final CharSequence getItemText(int index) {
            return getMinuteText(index);
        }

        @Override
        public final int getItemCount() {
            return minutes.size();
        }

        private List<String> minutes = new ArrayList<>();

        protected MinuteAdapter(Context context) {
            super(context, R.layout.adater_item, R.id.textview, 16, 12);
            this.context = context;
        }

        /**
         * Builds the multiples of the step up to 60 and writes 60 as "0". A step of 15 gives 15,
         * 30, 45, 0 and a step of 20 gives 20, 40, 0. A step of 7 gives 7 up to 56 with no "0",
         * because 63 passes 60.
         */
        public final void setMinuteStep(int minuteStep) {
            minutes.clear();

            int startMin = minuteStep;
            int endMin = 60;
            int index = startMin;
            while (index <= endMin) {
                if (index == 60) {
                    this.minutes.add("0");
                } else {
                    this.minutes.add(String.valueOf(index));
                }
                index += minuteStep;
            }
            notifyDataSetChanged();
        }

        protected final String getMinuteText(int index) {
            return index >= minutes.size() ? "" : minutes.get(index);
        }
    }

    /**
     * Replaces the whole data set. An empty appointment_time list leaves every wheel as it was.
     */
    public void setData(LoadProgressOutput data) {
        loadProgress = data;
        int size = loadProgress.appointment_time.size();
        if (size > 0) {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Day texts are gathered in appointment_time order, so each day-wheel position
                // maps straight back to its entry.
                days.add(loadProgress.appointment_time.get(i).day);
            }
            dayAdapter.setDays(days);
            // Moves the day wheel to the first day, for which setDays has already loaded hours and
            // minutes.
            dayWheel.scrollToItem(0);
        }
    }

    /**
     * 返回所选时间的秒级时间戳字符串，未选日期或解析失败时返回 "0"
     */
    public String getTime() {
        String dayText = String.valueOf(dayAdapter.getDateText(dayWheel.getCurrentItem()));
        String hourText = String.valueOf(hourAdapter.getHourText(hourWheel.getCurrentItem()));
        String minuteText = String.valueOf(minuteAdapter.getMinuteText(minuteWheel.getCurrentItem()));

        Logger.debug("===time "+dayText+" "+hourText+" "+minuteText);
        String time_timestamp = "0";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Strict parsing rejects out-of-range fields such as hour 24 instead of rolling them over.
        // Numbers without leading zeros still parse, so a text ending in " 9:0" reads as 09:00,
        // and the minute entry "0" is minute 0 of the chosen hour.
        sdf.setLenient(false);
        if(TextUtils.isEmpty(dayText)){
            time_timestamp = "0";
        }else{
            try {
                String dateText = dayText + " " + hourText + ":" + minuteText;
                // parse gives milliseconds in the default time zone, which are divided by 1000 to
                // match the seconds used by the day values.
                long time = sdf.parse(dateText).getTime()/1000;
                Logger.debug("===return time="+time+"      dateText="+dateText);
                time_timestamp = String.valueOf(time);
            } catch (Exception e) {
                e.printStackTrace();
                time_timestamp = "0";
            }
        }

        return time_timestamp;
    }
}
