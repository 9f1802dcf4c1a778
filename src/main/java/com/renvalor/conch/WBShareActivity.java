/*
 * An empty subclass of Umeng's WBShareCallBackActivity, so the Weibo share callback runs in an
 * activity that belongs to this app's package.
 */
package com.renvalor.conch;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
