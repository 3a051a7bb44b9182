/*
 * TextWatcher that ignores the before and during callbacks. After each edit, it has
 * SuggestionActivity refresh the word counter of the screen it was given.
 */
package com.velmetix.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Updates the word counter as the feedback changes. */
class WordCountWatcher implements TextWatcher {
	private final SuggestionActivity activity;

	WordCountWatcher(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs once per change after the text is updated, so the counter reads the new text.
		SuggestionActivity.updateWordCounter(activity);
	}
}
