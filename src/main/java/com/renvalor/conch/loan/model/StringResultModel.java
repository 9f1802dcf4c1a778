/*
 * Generic response holding a string result, a message and a next stage.
 */
package com.renvalor.conch.loan.model;

/**
 * @描述: 结果返回String型状态码
 */
public class StringResultModel {
    public String result;
    public String msg;

    /**
     * 本地提供，服务器与客户端同步状态。
     */
    public String nextStage="";


}
