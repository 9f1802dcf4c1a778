/*
 * Holds display text, a video URL and an image; max_time defaults to 20 when unset.
 */
package com.renvalor.conch.loan.gson;

public class LoadingPromiseResponse {
    public String text = "";
    public String video_url = "";
    public String video_img = "";
    public int max_time = 20;
}
