package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

/**
 * 借款视频信息
 */
public class LoanLoadVideoOutput implements NoProguard {

    //视频承诺
    public String promise_content;
    //视频示例图片
    public String video_img;
    //录制最多次数
    public int max_time;
    //演示视频地址
    public String demo_video_url;
    // 录视频的ID
    public int id;
}
