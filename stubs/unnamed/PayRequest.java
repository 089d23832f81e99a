// Part of the payment SDK stand-in (see PayManager): what a payment SDK is asked to pay.
package unnamed;

public abstract class PayRequest {
}
