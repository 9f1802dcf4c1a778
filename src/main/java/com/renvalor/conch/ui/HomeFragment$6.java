package com.renvalor.conch.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.rendarel.gson.AppHomepage;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.h.AppUtil;
import com.renvalor.conch.task.crawler.CrawlerActivity;
import com.zenvaro.web.WebPageActivity;

/**
 * Click handler for the students channel image. It routes target_url the same way as the banner
 * links.
 */
final class HomeFragment$6 implements View.OnClickListener {
    final HomeFragment fragment;
    final AppHomepage.StudentsChannel studentsChannel;

    HomeFragment$6(HomeFragment homeFragment, AppHomepage.StudentsChannel studentsChannel) {
        this.fragment = homeFragment;
        this.studentsChannel = studentsChannel;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // An empty target_url makes the tap do nothing.
        String url = this.studentsChannel.target_url;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent;
            // renvalor links open only if resolvable. member/freshman links go to CrawlerActivity,
            // and anything else opens the web page with menus.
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
