/*
 * Robolectric tests of the Ticket_Code screen. setUp starts a TicketServer, empties its
 * walletOrders and fills the static order fields on SelectSeatActivity, OrderState and Ticket_Code
 * the way the purchase flow leaves them. start then launches the screen with a HallInfo extra, and
 * text reads one TextView. Tests switch the AppConfig Alipay flags on, and tearDown switches them
 * off.
 */
package com.velmetix.activity;

import static com.velmetix.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velmetix.R;
import com.velmetix.TestSupport;
import com.velmetix.config.AppConfig;
import com.velmetix.model.HallInfo;
import com.velmetix.model.OrderState;
import com.velmetix.model.Seat;
import com.velmetix.model.TicketItem;
import com.velmetix.net.ActivityResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class TicketCodeTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTicketServer();
        // walletOrders is static and two tests assert its exact content, so it must start empty.
        TicketServer.walletOrders.clear();
        // The order as the purchase flow leaves it.
        SelectSeatActivity.movieName = "示例电影";
        SelectSeatActivity.cinemaName = "示例影城";
        SelectSeatActivity.price = "60";
        SelectSeatActivity.selectedSeats = new ArrayList<>(Arrays.asList(new Seat("5排6座"), new Seat("5排7座")));
        SelectSeatActivity.ticketMode = 1;
        SelectSeatActivity.ticketItems = new ArrayList<>(Arrays.asList(new TicketItem("成人票", 1), new TicketItem("学生票", 1)));
        // Set again for every test because the auto-add test blanks it.
        SelectSeatActivity.orderNumber = "A1001";
        OrderState.balance = "50";
        Ticket_Code.serialNumber = "123456";
        Ticket_Code.verificationCode = "7890";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The flags are static, so without this a later test that never sets them would start with
        // Alipay on.
        AppConfig.alipayEnabled = false;
        AppConfig.autoAddAlipay = false;
    }

    private static Ticket_Code start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ticket_Code.class)
                .putExtra("selectHall", new HallInfo("2026-12-20", "19:30", "国语", "3D", "3号厅"));
        return Robolectric.buildActivity(Ticket_Code.class, intent).setup().get();
    }

    private static String text(Ticket_Code screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndPutsItIntoTheWalletOnClick() throws Exception {
        AppConfig.alipayEnabled = true;
        Ticket_Code screen = start();
        assertEquals("3号厅", text(screen, R.id.text_hall));
        assertEquals("2026-12-20", text(screen, R.id.text_movieDate));
        assertEquals("19:30", text(screen, R.id.text_movieTime));
        assertNotEquals(Typeface.DEFAULT, ((TextView) screen.findViewById(R.id.text_movieTime)).getTypeface());
        // Language and version are joined with a slash.
        assertEquals("国语/3D", text(screen, R.id.text_language));
        // Slots count from 0. text_seat1 holds the second seat, text_seat2 stays empty with only
        // two seats, and text_ticketType1 holds the second ticket item.
        assertEquals("5排7座", text(screen, R.id.text_seat1));
        assertEquals("", text(screen, R.id.text_seat2));
        assertEquals("学生票1张", text(screen, R.id.text_ticketType1));
        assertEquals("¥60", text(screen, R.id.text_ticket_money));
        // The balance "50" is expected as "¥50.0" while the price "60" stays "¥60", so the two
        // values are formatted differently.
        assertEquals("¥50.0", text(screen, R.id.text_ticket_yu_e_money));
        assertEquals("7890", text(screen, R.id.text_yanzhengmanumber));
        assertEquals(screen.getString(R.string.services_phone), text(screen, R.id.text_kefudianhua1));

        View button = screen.findViewById(R.id.btn_add_alipass);
        button.performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // This fixed text is not the body TicketServer sends back for /alipass, so the dialog does
        // not show that reply.
        assertEquals("取票码已经放入支付宝钱包中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Collections.singletonList("A1001"), TicketServer.walletOrders);
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void withAutoAddTheOrderIsSentAtOnceAndARefusalIsToasted() throws Exception {
        AppConfig.alipayEnabled = true;
        AppConfig.autoAddAlipay = true;
        // An empty order number makes TicketServer answer 400 and keep nothing, whether the
        // parameter is sent empty or left out.
        SelectSeatActivity.orderNumber = "";
        Ticket_Code screen = start();
        // With auto-add the button is hidden at once, before any reply arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_add_alipass).getVisibility());

        // The refusal shows only as a toast equal to ActivityResult.addPassFailed.
        until(() -> ActivityResult.addPassFailed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptyList(), TicketServer.walletOrders);
    }

    @Test
    public void onlyTheBoughtTicketTypesFillTheSlotsFromTheFirst() {
        SelectSeatActivity.ticketItems = new ArrayList<>();
        for (String type : new String[] {"成人票", "学生票", "儿童票", "老人票", "会员票"}) {
            // Only 会员票 is bought, 2 tickets; the other four types have a count of 0.
            SelectSeatActivity.ticketItems.add(new TicketItem(type, type.equals("会员票") ? 2 : 0));
        }
        Ticket_Code screen = start();
        // Zero-count types are skipped, so the one bought type fills slot 0 and slot 1 stays
        // empty.
        assertEquals("会员票2张", text(screen, R.id.text_ticketType0));
        assertEquals("", text(screen, R.id.text_ticketType1));
    }
}
