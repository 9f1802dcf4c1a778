/*
 * One coupon as deserialized by Gson: id, amount, creation and expiry strings, a selected flag and
 * an order id. JSON names come from @SerializedName, so couponId maps to the key coupon_id, while
 * order_id has no annotation and keeps its field name. selected and order_id are boxed types and
 * may be null.
 */
package com.renvalor.conch.loan.model;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class Ticket implements NoProguard {
    /**
     * 优惠券ID
     */
    @SerializedName("coupon_id")
    public int couponId;
    @SerializedName("amount")
    public int amount;
    @SerializedName("created")
    public String created;
    @SerializedName("expired")
    public String expired;
    @SerializedName("selected")
    public Boolean selected;
    public Long order_id;

    public Ticket() {
    }

    public Ticket(int couponId, int amount, String created, String expired, Boolean selected, Long order_id) {
        this.couponId = couponId;
        this.amount = amount;
        this.created = created;
        this.expired = expired;
        this.selected = selected;
        this.order_id = order_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    /**
     * Returns false when selected is null, so callers always get a plain true or false even when
     * the JSON omitted the key.
     */
    public Boolean getSelected() {
        if (selected == null) {
            return false;
        } else {
            return selected;
        }
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }
}
