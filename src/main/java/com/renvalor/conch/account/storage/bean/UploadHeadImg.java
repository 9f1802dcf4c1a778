/*
 * Holds a single head_img string as a public, mutable field.
 */
package com.renvalor.conch.account.storage.bean;

public class UploadHeadImg {
    public String head_img;
}
