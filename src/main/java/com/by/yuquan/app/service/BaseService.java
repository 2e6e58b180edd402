/*
 * request reads TOKEN on the calling thread and queues the work on EXECUTOR. There, post sends the
 * form and returns the body as text, and toJava rebuilds Gson's tree into maps, lists, Longs,
 * Doubles, Booleans and Strings. The result is then posted to the main looper for the listener.
 * Subclasses pass a context to the constructor and a full address to request.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request a call: the parameters are posted as a form to the address with the stored
 * TOKEN, and the JSON answer is handed on as a HashMap on the main thread, to success when its
 * code is 0 and to fail otherwise.
 */
public class BaseService {

    /**
     * One request at a time, so answers come in the order the requests were made (the config
     * before the user that the header shows by it).
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;

    protected BaseService(Context context) {
        // Keeps the application context, so a service outlives any single screen without holding
        // it.
        this.context = context.getApplicationContext();
    }

    protected void request(final String url, final Map<String, String> params, final OnLoadListener<HashMap> listener) {
        // Read on the calling thread before queuing, so each request carries the token stored at
        // call time; an unset token is sent as an empty string.
        final String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap answer;
                try {
                    // Any failure here, including an answer that is a JSON array or plain value
                    // and so fails the cast, lands in the catch.
                    answer = (HashMap) toJava(new JsonParser().parse(post(url, params, token)));
                } catch (Exception e) {
                    answer = new HashMap();
                    // -1 prints as "-1", so this answer goes to fail.
                    answer.put("code", -1);
                    answer.put("msg", "网络异常");
                }
                final HashMap result = answer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the request is still sent and the answer dropped.
                        if (listener == null) {
                            return;
                        }
                        // String.valueOf matches both {"code":0}, a Long after toJava, and
                        // {"code":"0"}; a missing code prints "null" and goes to fail.
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            listener.success(result);
                        } else {
                            listener.fail(result);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, Map<String, String> params, String token) throws Exception {
        StringBuilder body = new StringBuilder();
        // Entries follow the map's iteration order; a null value is sent as "null", and URLEncoder
        // turns spaces into '+', so {type: "tb"} gives type=tb.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds each for connecting and reading; a timeout throws and becomes the -1
            // answer.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP error statuses, so error pages also become the -1
            // answer.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every exception thrown above.
            connection.disconnect();
        }
    }

    /**
     * JSON objects become HashMaps and arrays ArrayLists, as the screens cast them; whole numbers
     * become Longs.
     */
    private static Object toJava(JsonElement element) {
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            // For example "12" gives Long 12, "-3" Long -3 and "12.50" Double 12.5; a whole number
            // beyond the long range makes Long.valueOf throw, which request turns into the -1
            // answer.
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
