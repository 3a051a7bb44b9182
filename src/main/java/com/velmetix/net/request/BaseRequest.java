/*
 * Base of the ticket-server requests: subclasses fill params in their constructors. send builds a
 * form body from them, POSTs it to AppConfig.serverUrl plus the path, and reads the whole answer.
 * It returns true only on HTTP 200 and sets resultMessage in every case: from the answer body, or
 * to a fixed network-failure text on any IOException. NetworkActiviy calls send on a worker
 * thread.
 */
package com.velmetix.net.request;

import com.velmetix.config.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the ticket server: posts its parameters, form-encoded, to its path under
 * AppConfig.serverUrl. The server answers 200 when it took the request; its answer's text is the
 * message either way.
 */
public abstract class BaseRequest {
    private final String path;
    /**
     * LinkedHashMap keeps insertion order, so the body lists parameters in the order the subclass
     * put them.
     */
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    /** The server's answer, or why it could not be reached. */
    public String resultMessage;

    protected BaseRequest(String path) {
        this.path = path;
    }

    /** Blocks until the server answers; call it off the UI thread. */
    public boolean send() {
        boolean success;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value drops the whole pair, key included: {a=1, b=null, c="x y"} gives
                // a=1&c=x+y. Keys are not encoded.
                if (param.getValue() != null) {
                    // The separator goes before every pair but the first, so the body never starts
                    // or ends with one.
                    body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            // serverUrl is read at every send, so a change, such as the tests' local port, applies
            // to the next request; path is appended as is.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl + path).openConnection();
            // Both waits are ten seconds; a timeout surfaces as an IOException and takes the
            // failure branch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // Any code but 200, even another 2xx, counts as failure.
            success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            // A failed answer's text comes from the error stream, so the server's own message
            // still reaches resultMessage.
            InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder answer = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are rejoined with newlines, with none at the end, so an answer of "ok"
                // plus a line break reads back as "ok".
                answer.append(answer.length() == 0 ? "" : "\n").append(line);
            }
            reader.close();
            resultMessage = answer.toString();
        } catch (IOException e) {
            success = false;
            resultMessage = "网络连接失败，请检查网络后重试";
        }
        return success;
    }
}
