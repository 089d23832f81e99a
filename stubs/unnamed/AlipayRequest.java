// Part of the payment SDK stand-in (see PayManager): the Alipay request under the name the ticket
// screen takes it by.
package unnamed;

public class AlipayRequest extends AliPayRequest {
}
