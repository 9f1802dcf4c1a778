package com.renvalor.conch.update;

/**
 * 下载对话框实现的标记接口
 */
public interface Downloadable {
}
