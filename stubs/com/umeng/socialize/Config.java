// Stand-in for the Umeng share SDK's Config (not served): the dialog shown while sharing.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
