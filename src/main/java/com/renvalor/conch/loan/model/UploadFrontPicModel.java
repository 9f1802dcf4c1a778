package com.renvalor.conch.loan.model;

/**
 ***上传正反面***  model
 */
public class UploadFrontPicModel {

    /**
     * 上传状态
     */
    public String result;




}
