/*
 * Calls refreshButtons on its ImageIndicatorView for every message, ignoring the message content,
 * so page changes are redrawn on the handler's looper.
 */
package com.renvalor.conch.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时刷新指示器的轮换按钮
 */
final class IndicatorHandler extends Handler {

  private ImageIndicatorView imageIndicatorView;

  public IndicatorHandler(ImageIndicatorView view) {
    this.imageIndicatorView = view;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // The null check lets messages arriving without a view attached do nothing.
    if (imageIndicatorView != null) {
      imageIndicatorView.refreshButtons();
    }
  }
}
