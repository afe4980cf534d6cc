/*
 * Sends JSON POST and GET requests over HttpURLConnection and returns the status code together
 * with the raw response text. Both request methods first call openConnection, which sets the
 * timeouts, the Accept header and the optional token. POST then writes the JSON body, while GET
 * appends the query built by queryString. readResponse then reads either the normal stream or the
 * error stream, chosen by status code, fully as UTF-8. The connection is disconnected in a finally
 * block whether the request returned or threw.
 */
package com.sylaro.anep_client.Classes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both requests return {Integer status code, String body}, the body also for error answers, or
 * null when no answer comes. A non-null token is sent as "Authorization: Token <token>".
 */
public class RequestHandler {

    /**
     * Both values are milliseconds: 15 s to connect and 30 s waiting on a read. Running past
     * either throws an IOException subtype, which the request methods turn into a null result.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    public static Object[] post_Request(String url, JSONObject body, String token) {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url, token);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // getOutputStream throws unless doOutput is set before it is called.
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            // The JSON text is encoded as UTF-8 so the bytes match the charset declared in
            // Content-Type.
            outputStream.write(body.toString().getBytes(StandardCharsets.UTF_8));
            // The body must be fully written and closed before readResponse asks for the response
            // code.
            outputStream.close();
            return readResponse(connection);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs whether readResponse returned or threw, so the connection is released on every
            // path.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * params may be null; otherwise each entry is URL-encoded into the query string.
     */
    public static Object[] get_Request(String url, JSONObject params, String token) {
        HttpURLConnection connection = null;
        try {
            // The query is appended to the URL as given, e.g. url "…/list?page=2" with params
            // {"a":1} becomes "…/list?page=2&a=1".
            connection = openConnection(url + queryString(url, params), token);
            connection.setRequestMethod("GET");
            return readResponse(connection);
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static HttpURLConnection openConnection(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("Accept", "application/json");
        // E.g. token "abc" sends the header "Authorization: Token abc"; a null token sends no
        // Authorization header.
        if (token != null) connection.setRequestProperty("Authorization", "Token " + token);
        return connection;
    }

    private static String queryString(String url, JSONObject params) throws IOException, JSONException {
        // With no parameters the URL is left unchanged.
        if (params == null || params.length() == 0) return "";
        // The first separator is '&' if the URL already has a query and '?' otherwise.
        StringBuilder query = new StringBuilder(url.contains("?") ? "&" : "?");
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Form encoding is applied to both key and value, so spaces become '+', and
            // String.valueOf turns numbers into text, e.g. key "q", value "a b&c" gives
            // "q=a+b%26c" and value 5 gives "5".
            query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            // '&' goes only between pairs, never after the last one.
            if (keys.hasNext()) query.append('&');
        }
        return query.toString();
    }

    /**
     * Error answers (4xx, 5xx) are read from the error stream, which is null when they have no body.
     */
    private static Object[] readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // getInputStream throws on 4xx and 5xx answers, so those codes are read from the error
        // stream instead.
        InputStream inputStream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        StringBuilder body = new StringBuilder();
        if (inputStream != null) {
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) body.append(buffer, 0, read);
            reader.close();
        }
        // The int code is boxed to Integer. The body is "" when the error stream was null.
        return new Object[]{code, body.toString()};
    }
}
