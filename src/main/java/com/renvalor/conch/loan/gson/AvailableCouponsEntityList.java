/*
 * Gives a named, non-generic list type whose elements are AvailableCoupon objects.
 */
package com.renvalor.conch.loan.gson;

import com.renvalor.conch.storage.AvailableCoupon;

import java.util.ArrayList;

public class AvailableCouponsEntityList extends ArrayList<AvailableCoupon> {
}
