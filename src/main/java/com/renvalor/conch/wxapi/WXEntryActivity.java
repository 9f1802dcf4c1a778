/*
 * Exposes the Umeng WeChat callback activity under this package, adding no behavior of its own.
 */
package com.renvalor.conch.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
