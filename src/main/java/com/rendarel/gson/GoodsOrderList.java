package com.rendarel.gson;

import java.util.ArrayList;

/**
 * 商品订单列表集合类
 */
public class GoodsOrderList extends ArrayList<GoodsOrder> {
}
