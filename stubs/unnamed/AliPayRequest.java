// Part of the payment SDK stand-in (see PayManager): the Alipay order info of an order.
package unnamed;

public class AliPayRequest extends PayRequest {

    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
