/*
 * Finishes the Ticket_History screen it was built with when its view is clicked.
 */
package com.velmetix.activity;

import android.view.View;

/** The arrow closes the screen. */
class ArrowClickListener implements View.OnClickListener {
	private final Ticket_History activity;

	ArrowClickListener(Ticket_History activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
