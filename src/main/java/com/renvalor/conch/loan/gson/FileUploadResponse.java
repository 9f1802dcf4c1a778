/*
 * Holds two strings, url and key, both null until assigned.
 */
package com.renvalor.conch.loan.gson;

public class FileUploadResponse {
    public String url;
    public String key;
}
