/*
 * Sends one form POST and returns the server's reply as a trimmed string. The body pairs names
 * with values by index and skips null values. It is written as UTF-8 to the address produced by
 * Api.url. The Data tasks call form from doInBackground, so it runs off the main thread. Any
 * exception along the way gives null instead of throwing.
 */
package com.evlato.csc.Data;

import com.evlato.csc.Api.Api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a form POST (application/x-www-form-urlencoded, UTF-8) to a backend script and returns
 * the reply, or null when the send fails. A null value leaves its field out, as Retrofit does.
 */
class Post {

    /**
     * Base for script names; for example, SCRIPTS + "bookingdata.php" is the booking address.
     */
    static final String SCRIPTS = "https://www.service-portal.example/app_dashboard/JSONn/";

    static String form(String url, String[] names, String... values) {
        try {
            StringBuilder body = new StringBuilder();
            // values must have at least names.length entries, or the index throws and the call
            // returns null. Example: names {"a","b","c"} with values {"1", null, "x y"} gives
            // "a=1&c=x+y".
            for (int i = 0; i < names.length; i++) {
                if (values[i] == null) {
                    continue;
                }
                // '&' is written only between pairs that were actually added, so skipped nulls
                // leave no leading or doubled '&'.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(names[i], "UTF-8")).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(Api.url(url)).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line endings, so lines are rejoined with "\n", and trim then
                // removes the trailing one.
                sb.append(line).append("\n");
            }
            reader.close();
            return sb.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }
}
