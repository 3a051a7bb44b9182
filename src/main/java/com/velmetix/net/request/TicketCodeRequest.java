/*
 * Posts the order number to the alipass path; a null order number is dropped, leaving an empty
 * form body.
 */
package com.velmetix.net.request;

/** Asks the ticket server to put an order's ticket code into the Alipay wallet. */
public class TicketCodeRequest extends BaseRequest {

    public TicketCodeRequest(String orderNumber) {
        super("alipass");
        params.put("orderNumber", orderNumber);
    }
}
