/*
 * Collects free-text feedback, keeps a live count against a 100-character limit, and submits it
 * through the inherited network request flow. onCreate binds the layout's views, sets their texts
 * in code, and attaches a word-count watcher to the input and a submit listener to the button.
 * checkInput validates the text, and submitFeedback builds a FeedbackRequest, keeps it in
 * feedbackRequest and passes it to sendRequest. onRequestSuccess later reads that same request's
 * resultMessage before closing the screen.
 */
package com.velmetix.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetix.NetworkActiviy;
import com.velmetix.R;
import com.velmetix.net.request.FeedbackRequest;
import com.velmetix.widget.LoadingDialog;

/**
 * 用户反馈  activity
 * @ClassName: SuggestionActivity
 * 
 */
public class SuggestionActivity extends NetworkActiviy{
	/** application context **/
	protected Context appContext;
	/** the button to submit feedback **/
	private Button submitButton = null;
	/** user input **/
	EditText contentInput = null;
	/** maximum input length **/
	int maxLength = 100; 
	/** remaining word counter **/
	TextView wordCounter;
	/** prompt and title views **/
	private TextView promptView;
	private TextView titleView;
	/** feedback request **/
	FeedbackRequest feedbackRequest;
	public static boolean isSubmitting = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The prompt, title, counter and button texts are set in code below, replacing whatever
		// the layout supplies.
		setContentView(R.layout.sharemain);
		
		appContext = getApplicationContext();
		
		submitButton = (Button)findViewById(R.id.btn_share_shareMain);
		contentInput = (EditText) findViewById(R.id.share_content);
		promptView = (TextView) findViewById(R.id.text_isBind_shareMain);
		wordCounter = (TextView) findViewById(R.id.text_wordCounter_shareMain);
		titleView = (TextView) findViewById(R.id.text_title_shareMain);
		
		promptView.setText("请输入您的意见：");
		titleView.setText("用户反馈");
		wordCounter.setText("还可以输入" + maxLength + "字");
		submitButton.setText("提 交");
		submitButton.setOnClickListener(new SubmitClickListener(this));
		WordCountWatcher counter = new WordCountWatcher(this);
		contentInput.addTextChangedListener(counter);
		
	};
	
	/** shows a hint and returns false when the input is blank or too long **/
	static boolean checkInput(SuggestionActivity activity) {
		boolean valid = false;
		String content = activity.contentInput.getText().toString();
		boolean blank = true;
		if (content != null && !"".equals(content)) {
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
					blank = false;
					break;
				}
			}
		}
		if (blank) {
			activity.showToast("说点什么吧！");
		} else if (activity.contentInput.getText().toString().length() > activity.maxLength) {
			activity.showToast("已超出" + (activity.contentInput.getText().toString().length() - activity.maxLength) + "字");
		} else {
			valid = true;
		}
		return valid;
	}
	
	/** sends the input as feedback **/
	static void submitFeedback(SuggestionActivity activity) {
		String content = activity.contentInput.getText().toString();
		activity.feedbackRequest = new FeedbackRequest(content);
		activity.sendRequest(activity.feedbackRequest);
	}
	
	/** updates the remaining word counter **/
	static void updateWordCounter(SuggestionActivity activity) {
		int length = activity.contentInput.getText().toString().length();
		if (length <= activity.maxLength) {
			activity.wordCounter.setTextColor(Color.WHITE);
			activity.wordCounter.setText("还可以输入" + String.valueOf(activity.maxLength - length) + "字");
		} else {
			activity.wordCounter.setTextColor(Color.RED);
			activity.wordCounter.setText("已经超出" + String.valueOf(length - activity.maxLength) + "字");
		}
	}
	
	@Override
	protected final void showLoadingDialog() {
		// The dialog is built once and reused, and setCancelable(false) keeps the user from
		// dismissing it while the request runs.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			LoadingDialog.setLoadingText(getResources().getText(R.string.app_name) + "意见反馈提交中...");
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}
	
	@Override
	protected final void onRequestSuccess() {
		super.onRequestSuccess();
		// feedbackRequest is the instance built in submitFeedback, so the toast shows the reply to
		// the last submission before finish closes the screen.
		showToast(feedbackRequest.resultMessage);
		finish();
	}
}
