/*
 * Robolectric tests of the feedback screen against a TicketServer on a local port. submit types
 * into contentInput and clicks the share button, and the tests check the counter, the toasts, the
 * progress dialog, whether the screen finishes, and what the server kept.
 */
package com.velmetix.activity;

import static com.velmetix.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velmetix.R;
import com.velmetix.TestSupport;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    private HttpServer server;
    private SuggestionActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTicketServer();
        // feedback is static, so a message kept by an earlier test would otherwise break the
        // singletonList check.
        TicketServer.feedback.clear();
        screen = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void submit(String content) {
        screen.contentInput.setText(content);
        screen.findViewById(R.id.btn_share_shareMain).performClick();
    }

    @Test
    public void validFeedbackReachesTheServerAndClosesTheScreen() throws Exception {
        submit("选座很方便");
        // The dialog is asserted before until, so it must already be showing when the click
        // returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        until(screen::isFinishing);
        assertEquals(Collections.singletonList("选座很方便"), TicketServer.feedback);
        // This equals the body TicketServer builds from its /feedback format and the text that was
        // sent.
        assertEquals("已收到您的反馈：选座很方便", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCounterFollowsTheInput() {
        TextView counter = (TextView) screen.findViewById(R.id.text_wordCounter_shareMain);
        screen.contentInput.setText("好".repeat(37));
        // 37 typed and 63 left put the limit at 100 characters. At 120 the counter then shows the
        // 20 over, in red.
        assertEquals("还可以输入63字", counter.getText().toString());
        assertEquals(Color.WHITE, counter.getCurrentTextColor());

        screen.contentInput.setText("好".repeat(120));
        assertEquals("已经超出20字", counter.getText().toString());
        assertEquals(Color.RED, counter.getCurrentTextColor());
    }

    @Test
    public void blankOrTooLongInputIsRefusedAndNothingIsSent() {
        submit(" \t\n");
        assertEquals("说点什么吧！", ShadowToast.getTextOfLatestToast());

        // 103 is 3 over that limit. The toast's wording 已超出 differs from the counter's 已经超出.
        submit("好".repeat(103));
        assertEquals("已超出3字", ShadowToast.getTextOfLatestToast());
        // Null means neither refused attempt opened the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(TicketServer.feedback.isEmpty());
    }

    @Test
    public void anUnreachableServerIsToldAndTheScreenStays() throws Exception {
        // With the server stopped the request fails, so the dialog must close with the
        // network-error toast and the screen must stay open.
        server.stop(0);
        submit("选座很方便");

        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
