/*
 * Gson data object for one message item, which maps the JSON keys named in the annotations onto
 * public fields.
 */
package com.renvalor.conch.message;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class Message implements NoProguard {

	/**
	 * The id of the last item received becomes the paging cursor.
	 */
	@SerializedName("message_id")
	public int messageId;
	@SerializedName("title")
	public String title;
	/**
	 * 消息图片url
	 */
	@SerializedName("img_url")
	public String imgUrl;
	/**
	 * 消息访问url
	 */
	@SerializedName("url")
	public String url;
	@SerializedName("publish_time")
	public String publishTime;
}
