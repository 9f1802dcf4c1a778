// Stand-in for the payment channel's order entity (not served): the pay parameters the server
// signs for one order, read with Gson and handed to the payment SDK as JSON.
package com.zenbevio.pay;

public class LianLianPayEntity {

    public String oid_partner;
    public String user_id;
    public String no_order;
    public String dt_order;
    public String money_order;
    public String card_no;
    public String name_goods;
    public String sign;

    public String getNo_order() {
        return no_order;
    }
}
