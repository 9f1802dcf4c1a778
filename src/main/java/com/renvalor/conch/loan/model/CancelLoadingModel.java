/*
 * Holds a key and value whose natural ordering puts the key "one" before "two" before "three", so
 * sorting a list of these models yields that order.
 */
package com.renvalor.conch.loan.model;

public class CancelLoadingModel implements Comparable {

    /**
     * one
     * two
     * three
     */
    public String key;

    public String val;

    /**
     * Equal keys, a null key, or any key outside the three known ones compare as 0. For example,
     * "two" against "one" passes the first block without returning, then returns 1 in the second.
     */
    @Override
    public int compareTo(Object obj) {
        CancelLoadingModel model = (CancelLoadingModel) obj;
        if ("one".equals(key)) {
            if ("two".equals(model.key) || "three".equals(model.key)) {
                return -1;
            }
        } else if ("two".equals(key)) {
            if ("three".equals(model.key)) {
                return -1;
            }
        }
        if ("three".equals(key)) {
            if ("two".equals(model.key) || "one".equals(model.key)) {
                return 1;
            }
        } else if ("two".equals(key)) {
            if ("one".equals(model.key)) {
                return 1;
            }
        }
        return 0;

    }
}
