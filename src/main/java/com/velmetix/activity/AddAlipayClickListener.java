/*
 * On click, builds a TicketCodeRequest for the current order number and sends it through the
 * Ticket_Code screen's sendRequest.
 */
package com.velmetix.activity;

import android.view.View;

import com.velmetix.net.request.TicketCodeRequest;

/** Asks the ticket server to put the order's ticket code into the Alipay wallet. */
class AddAlipayClickListener implements View.OnClickListener {
	private final Ticket_Code activity;

	AddAlipayClickListener(Ticket_Code activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ticketCodeRequest = new TicketCodeRequest(SelectSeatActivity.orderNumber);
		// 22 marks the wallet request as the one sent last. It is set before sending, so the
		// result callbacks see it.
		SelectSeatActivity.state = 22;
		activity.sendRequest(activity.ticketCodeRequest);
	}
}
