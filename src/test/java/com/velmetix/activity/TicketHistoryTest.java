/*
 * Robolectric tests of the Ticket_History record screen. start builds a TicketRecord with the
 * given status, passes it as the TicketRecored extra and launches the activity, and the tests then
 * read its TextViews.
 */
package com.velmetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmetix.R;
import com.velmetix.model.TicketRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketHistoryTest {

    private static Ticket_History start(String status) {
        TicketRecord record = new TicketRecord("示例电影", "示例影城", "2026-12-20 19:30:00", "国语", "3号厅", "45",
                status, "A1-B2", new String[] {"5排6座", "5排7座"}, new String[] {"成人票2张"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ticket_History.class)
                .putExtra("TicketRecored", record);
        return Robolectric.buildActivity(Ticket_History.class, intent).setup().get();
    }

    private static TextView view(Ticket_History screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    @Test
    public void showsTheRecordAndTheArrowClosesIt() {
        Ticket_History screen = start("1");
        // The stored "2026-12-20 19:30:00" is shown split into the date and a time without
        // seconds.
        assertEquals("2026-12-20", view(screen, R.id.text_movieDate).getText().toString());
        assertEquals("19:30", view(screen, R.id.text_movieTime).getText().toString());
        // Seat slots count from 0, so slot 1 shows the second of the two seats.
        assertEquals("5排7座", view(screen, R.id.text_seat1).getText().toString());
        assertEquals("成人票2张", view(screen, R.id.text_ticketType0).getText().toString());
        assertEquals("¥45", view(screen, R.id.text_ticket_money).getText().toString());
        // The record's code "A1-B2" is split at the dash into the serial number and the
        // verification code.
        assertEquals("A1", view(screen, R.id.text_xuliehaonumber).getText().toString());
        assertEquals("B2", view(screen, R.id.text_yanzhengmanumber).getText().toString());

        screen.findViewById(R.id.arrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPurchaseShowsNoCodes() {
        Ticket_History screen = start("0");
        // Status "0" replaces the serial label with a failure text that keeps three leading
        // spaces, and hides both code numbers.
        assertEquals("   购票失败", view(screen, R.id.text_xuliehao).getText().toString());
        assertEquals(View.GONE, view(screen, R.id.text_xuliehaonumber).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.text_yanzhengmanumber).getVisibility());
    }
}
