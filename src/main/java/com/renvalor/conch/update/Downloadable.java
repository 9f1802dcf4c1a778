package com.renvalor.conch.update;

import com.daimajia.numberprogressbar.OnProgressBarListener;

/**
 * 下载对话框实现的进度条监听接口
 */
public interface Downloadable extends OnProgressBarListener {
}
