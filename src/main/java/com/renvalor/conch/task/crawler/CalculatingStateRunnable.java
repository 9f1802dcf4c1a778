package com.renvalor.conch.task.crawler;

import android.view.View;

final class CalculatingStateRunnable implements Runnable {
    final CrawlerActivity activity;

    CalculatingStateRunnable(CrawlerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.setTitle("计算中");
            activity.webView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.VISIBLE);
            activity.tipsView.setVisibility(View.VISIBLE);
            activity.errorMessageView.setText(activity.messages[activity.messageIndex]);
            activity.optionButton.setVisibility(View.GONE);
            activity.optionButton.setTag(null);
        } catch (Exception e) {
        }
    }
}
