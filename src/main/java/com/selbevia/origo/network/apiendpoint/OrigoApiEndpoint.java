package com.selbevia.origo.network.apiendpoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A request to the Origo backend: its path, HTTP method, body with its content type, and extra headers. An endpoint
 * without a body has an empty body and the content type {@link #d}, and is sent without one.
 */
public class OrigoApiEndpoint {
    /** Content type of an endpoint that carries no body. */
    public final String d = "";
    private final String path;
    private final HttpMethod method;
    private final String content;
    private final String contentType;
    private final List<Pair<String, String>> headers;

    public OrigoApiEndpoint(String path, HttpMethod method, List<Pair<String, String>> headers) {
        this(path, method, "", "", headers);
    }

    public OrigoApiEndpoint(String path, HttpMethod method, String content, String contentType,
            List<Pair<String, String>> headers) {
        this.path = path;
        this.method = method;
        this.content = content != null ? content : "";
        this.contentType = contentType != null ? contentType : d;
        this.headers = headers != null ? headers : new ArrayList<>();
    }

    /** The request body. */
    public String a() {
        return content;
    }

    /** The content type of the endpoint in {@code args[0]}. */
    public static String b(Object[] args) {
        return ((OrigoApiEndpoint) args[0]).contentType;
    }

    /** The path, appended to the base URL. */
    public String c() {
        return path;
    }

    public HttpMethod d() {
        return method;
    }

    /** Extra headers, name and value. */
    public List<Pair<String, String>> e() {
        return headers;
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
