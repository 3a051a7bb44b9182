/*
 * Stand-in for the ticket server, on a port of this machine. It answers the two requests that the
 * app sends: POST /feedback (content) and POST /alipass (orderNumber, whose ticket code goes into
 * the Alipay wallet; the wallet itself is not rebuilt). It keeps what it receives, answers 200 with
 * a message built from it, and 400 when the parameter is missing.
 * Start: java stubs/ticketserver/TicketServer.java [port, default 8080]
 */
package ticketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TicketServer {
    /** The feedback received, and the orders put into the wallet. */
    public static final List<String> feedback = new CopyOnWriteArrayList<>();
    public static final List<String> walletOrders = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> answer(exchange, "content", feedback, "已收到您的反馈：%s"));
        server.createContext("/alipass", exchange -> answer(exchange, "orderNumber", walletOrders, "订单%s的取票码已放入支付宝钱包"));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String name, List<String> kept, String format) throws IOException {
        String value = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                value = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        String message;
        int status;
        if (value == null || value.trim().isEmpty()) {
            status = 400;
            message = "缺少参数" + name;
        } else {
            kept.add(value);
            status = 200;
            message = String.format(format, value);
        }
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ticket server stand-in on port " + server.getAddress().getPort());
    }
}
