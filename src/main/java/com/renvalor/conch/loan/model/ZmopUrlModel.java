/*
 * Wraps one result string, shown in the existing comment as a URL.
 */
package com.renvalor.conch.loan.model;

public class ZmopUrlModel {
    /**
     * result : https://www.baidu.com
     */

    public String result;

}
