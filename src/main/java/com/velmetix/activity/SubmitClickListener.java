/*
 * Runs SuggestionActivity's static input check and submits the feedback only when that check
 * returns true.
 */
package com.velmetix.activity;

import android.view.View;

/** Sends the feedback once its input passes the check. */
class SubmitClickListener implements View.OnClickListener {
	private final SuggestionActivity activity;

	SubmitClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SuggestionActivity.checkInput(activity)) {
			SuggestionActivity.submitFeedback(activity);
		}
	}
}
