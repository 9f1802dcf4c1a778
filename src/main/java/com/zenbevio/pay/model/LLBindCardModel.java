/*
 * Holds the fields of a card-binding reply as strings: return code and message, signature type and
 * value, partner, user and order identifiers, and a token.
 */
package com.zenbevio.pay.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class LLBindCardModel extends BaseObservable implements NoProguard {
    public String ret_code;
    public String ret_msg;
    public String sign_type;
    public String sign;
    public String oid_partner;
    public String user_id;
    public String correlationID;
    public String no_order;
    public String token;
}
