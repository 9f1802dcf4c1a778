/*
 * Gives ArrayList<GoodsOrder> a named class and adds no members.
 */
package com.renvalor.conch.gson;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;

public class GoodsOrderList extends ArrayList<GoodsOrder> implements NoProguard {

}
