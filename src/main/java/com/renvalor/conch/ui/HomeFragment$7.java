package com.renvalor.conch.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.rendarel.gson.Category;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.h.AppUtil;
import com.renvalor.conch.task.crawler.CrawlerActivity;
import com.zenvaro.web.WebPageActivity;

/**
 * Click handler for a shop section's title row. It opens the category's goods list URL.
 */
final class HomeFragment$7 implements View.OnClickListener {
    final Category category;
    final HomeFragment fragment;

    HomeFragment$7(HomeFragment homeFragment, Category category) {
        this.fragment = homeFragment;
        this.category = category;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        String url = this.category.getGoods_list_url();
        // An empty URL means the tap is ignored.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent;
            // Same routing as the banner. renvalor links go by intent if resolvable,
            // member/freshman links go to CrawlerActivity, and all others open the web page with
            // menus.
            if ("renvalor".equals(uri.getScheme())) {
                intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(uri);
                if (AppUtil.canHandle(intent)) {
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            } else if (url.contains("member/freshman")) {
                intent = CrawlerActivity.createIntent(this.fragment.getActivity(), 100, url);
                if (!TextUtils.isEmpty(url)) {
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            } else {
                intent = WebPageActivity.newIntentWithMenus(this.fragment.getActivity(), url, null);
                if (!TextUtils.isEmpty(url)) {
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            }
        }
    }
}
