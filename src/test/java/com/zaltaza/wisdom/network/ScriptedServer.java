/*
 * Binds a JDK HttpServer to the host and port parsed from ProduceUtil.getUrl(), so the app's own
 * client reaches it unchanged. Tests script paths with answer, read requests afterwards, and must
 * call stop to free the port.
 */
package com.zaltaza.wisdom.network;

import com.sun.net.httpserver.HttpServer;
import com.zaltaza.wisdom.utils.ProduceUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Test helper: answers each path, at the app's configured server address, with the envelopes queued
 * for it (the last one repeats), and records every request as "path?query".
 */
class ScriptedServer {

    /**
     * Entries look like "api/login/login?account=teacher1&password=123456". A request without a
     * query is recorded with "null" after the question mark.
     */
    final List<String> requests = new ArrayList<>();

    private final Map<String, LinkedList<String>> answers = new HashMap<>();

    private final HttpServer server;

    ScriptedServer() throws IOException {
        URI uri = URI.create(ProduceUtil.getUrl());
        // A backlog of 0 lets the system pick its default queue length.
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped so that request paths match the keys given to answer.
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (this) {
                requests.add(path + "?" + exchange.getRequestURI().getQuery());
            }
            LinkedList<String> queue = answers.get(path);
            // An unscripted path gets a 404 envelope. A queue longer than one loses its head, so
            // answer(p, A, B) gives A, then B, B and so on.
            String body = queue == null ? "{\"code\":404,\"msg\":\"no route\"}"
                    : queue.size() > 1 ? queue.removeFirst() : queue.getFirst();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200 with the exact body length, and only the envelope's
            // code tells success from failure.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    ScriptedServer answer(String path, String... envelopes) {
        LinkedList<String> queue = new LinkedList<>();
        for (String envelope : envelopes) {
            queue.add(envelope);
        }
        // This replaces any earlier queue for the path, including one that is partly consumed.
        answers.put(path, queue);
        return this;
    }

    void stop() {
        server.stop(0);
    }
}
