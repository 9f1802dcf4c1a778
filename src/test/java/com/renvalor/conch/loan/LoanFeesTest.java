package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.conch.loan.widget.MonthAdapter;
import com.renvalor.conch.loan.widget.PeriodsGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loan request's fee rules: the reduction scenes, the reduced amount and the period cells' monthly sum. */
@RunWith(RobolectricTestRunner.class)
public class LoanFeesTest {
    private static LoanInfo info(String money, int scene) {
        LoanInfo info = new LoanInfo();
        info.money = money;
        info.rate = 0.01;
        info.fee_rate = 0.01;
        info.reduce_service_fee_money = 3000;
        info.reduce_service_fee_scene = scene;
        info.month = 6;
        for (int month : new int[] {3, 6}) {
            LoanInfo.PeriodsEntity period = new LoanInfo.PeriodsEntity();
            period.month = month;
            period.enable = true;
            period.final_rate = 0.01;
            period.final_fee_rate = month == 3 ? 0 : 0.005;
            info.periods.add(period);
        }
        return info;
    }

    private static String[] fees(LoanInfo info) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String[] out = new String[4];
        LoanRequestActivity.bindReduceText(view, info);
        out[0] = view.getText().toString();
        LoanRequestActivity.bindLixi(view, info);
        out[1] = view.getText().toString();
        LoanRequestActivity.bindFuwufei(view, info);
        out[2] = view.getText().toString();
        LoanRequestActivity.bindFreeText(view, info);
        out[3] = view.getText().toString();
        return out;
    }

    @Test
    public void feesFollowTheReductionScene() {
        // scene 1: only the exact amount is reduced, to the period's final fee rate
        assertEquals("[3000元减免服务费, 30元/月, 15元/月, 减免服务费15元/月]", java.util.Arrays.toString(fees(info("3000", 1))));
        assertEquals("[3000元减免服务费, 29.99元/月, 29.99元/月, ]", java.util.Arrays.toString(fees(info("2999", 1))));
        // scene 2: any amount up to the threshold; a free period shows "0服务费"
        LoanInfo free = info("2000", 2);
        free.month = 3;
        assertEquals("[3000元内减免服务费, 20元/月, 0元/月, 0服务费]", java.util.Arrays.toString(fees(free)));
        assertEquals("[3000元内减免服务费, 35元/月, 35元/月, ]", java.util.Arrays.toString(fees(info("3500", 2))));
    }

    @Test
    public void periodCellsSumPrincipalInterestAndFeeRoundedDown() {
        PeriodsGrid grid = new PeriodsGrid(RuntimeEnvironment.getApplication());
        grid.setInfo(info("1000", 2));
        MonthAdapter cells = grid.getMonthGridViewAdapter2();
        // 1000/3 = 333.33 + 10 interest + 0 fee; 1000/6 = 166.66 + 10 + 5
        assertEquals("月还343.33元", ((MonthAdapter.PeriodItem) cells.getItem(0)).text);
        assertEquals("月还181.66元", ((MonthAdapter.PeriodItem) cells.getItem(1)).text);
        assertEquals(6, grid.getSelectedMonth());
        grid.setInfo(null);
    }
}
