/*
 * Posts the feedback text as the content parameter to the feedback path; null content is dropped,
 * leaving an empty body.
 */
package com.velmetix.net.request;

/** Sends the user's feedback to the ticket server. */
public class FeedbackRequest extends BaseRequest {

    public FeedbackRequest(String content) {
        super("feedback");
        params.put("content", content);
    }
}
