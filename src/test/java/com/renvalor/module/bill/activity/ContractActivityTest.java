package com.renvalor.module.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.bill.R;
import com.renvalor.server.BillEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractActivityTest {
    @Test
    public void listOpensThePageOrDownloadsThePdf() throws Exception {
        Store.Account user = NewMyBillActivityTest.userWithTwoLoans();
        int loanId = BillEndpoints.ordersOf(user).get(0).id;
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        ContractActivity.start2(details, String.valueOf(loanId));
        ContractActivity contracts = Robolectric.buildActivity(ContractActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) contracts.findViewById(R.id.bill_contract_recycleView);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2, 5000));
        assertEquals("[借款协议]", AppHost.texts(list.getChildAt(0)).toString());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(contracts).getNextStartedActivity();
        assertTrue(page.toUri(0), page.toUri(0).contains("contract-" + loanId + ".html"));

        list.getChildAt(1).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(contracts).peekNextStartedActivity() != null, 5000));
        Intent pdf = shadowOf(contracts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // the app's own file, lent to the viewer for reading only
        assertEquals("content", pdf.getData().getScheme());
        assertTrue((pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File[] saved = contracts.getCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
