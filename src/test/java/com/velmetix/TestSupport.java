/*
 * Shared test helpers: a polling wait that pumps the main looper, and a start-up of the local
 * ticket server that points AppConfig.serverUrl at it.
 */
package com.velmetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velmetix.config.AppConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import ticketserver.TicketServer;

public class TestSupport {

    /** Runs the main looper until the condition holds, as work from other threads reaches it. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all, with the condition checked about every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs whatever other threads posted, such as image-load callbacks, so the condition
            // can change between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the ticket-server stand-in on a free port and points the app at it. */
    public static HttpServer startTicketServer() throws IOException {
        // Port 0 lets the system pick any free port; the real one is read back from the bound
        // address.
        HttpServer server = TicketServer.start(0);
        // BaseRequest reads serverUrl at each send, so every request after this goes to the local
        // server.
        AppConfig.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }
}
