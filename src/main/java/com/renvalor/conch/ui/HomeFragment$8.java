package com.renvalor.conch.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendarel.gson.GoodsItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.h.AppUtil;
import com.renvalor.conch.h.LogUtil;
import com.zenvaro.web.WebPageActivity;

import java.util.List;

/**
 * Item click handler for a shop section's goods grid.
 */
final class HomeFragment$8 implements AdapterView.OnItemClickListener {
    final List goodsList;
    final HomeFragment fragment;

    HomeFragment$8(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.goodsList = list;
    }

    @Override
    @Instrumented
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        VdsAgent.onItemClick(this, adapterView, view, i, j);
        LogUtil.debug("=============click i=" + i);
        // i indexes goodsList directly, so grid positions must match list order.
        GoodsItem goodsItem = (GoodsItem) this.goodsList.get(i);
        if (TextUtils.isEmpty(goodsItem.getCategory_goods_list())) {
            return;
        }
        Uri uri = Uri.parse(goodsItem.getCategory_goods_list());
        Intent intent;
        // renvalor links open only when resolvable. Every other link opens the plain web page,
        // without menus and with no member/freshman branch.
        if ("renvalor".equals(uri.getScheme())) {
            intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(uri);
            if (AppUtil.canHandle(intent)) {
                this.fragment.startActivity(intent);
                return;
            }
            return;
        }
        intent = WebPageActivity.newIntent(this.fragment.getContext(), goodsItem.getCategory_goods_list());
        if (!TextUtils.isEmpty(goodsItem.getCategory_goods_list())) {
            this.fragment.startActivity(intent);
        }
    }
}
