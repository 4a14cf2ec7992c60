package com.telmeno.helpers;

import android.content.Context;

import com.telmeno.naosdk.api.IHttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP transfers of the positioning services: file downloads (optionally only when modified),
 * multipart file uploads, text requests, through an optional authenticated proxy.
 */
public final class HttpHelper {
    private static final String TAG = "HttpHelper";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public final Context context;
    public final boolean followRedirects;
    public OkHttpClient client;

    public HttpHelper(Context context, boolean followRedirects) {
        this.context = context;
        this.followRedirects = followRedirects;
        this.client = baseBuilder().build();
    }

    private OkHttpClient.Builder baseBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects);
    }

    /** Routes every later request through the given proxy, or directly when disabled. */
    public synchronized void setHttpProxy(String host, int port, final String user, final String password, boolean enabled) {
        OkHttpClient.Builder builder = baseBuilder();
        if (enabled && host != null && !host.isEmpty()) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)));
            if (user != null && !user.isEmpty()) {
                builder.proxyAuthenticator((route, response) -> response.request().newBuilder()
                        .header("Proxy-Authorization", Credentials.basic(user, password == null ? "" : password))
                        .build());
            }
        }
        client = builder.build();
    }

    /** True for a 2xx response. */
    public static boolean checkHttpResponse(Response response) {
        return response != null && response.isSuccessful();
    }

    /**
     * Posts the file as multipart form data, params being alternating field names and values. A
     * transfer that fails gives a response with code 0 and the error as its message.
     */
    public Response uploadFile(String localFile, String uri, String[] params) {
        File file = new File(localFile);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.addFormDataPart(params[i], params[i + 1]);
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, OCTET_STREAM));
        Request request = new Request.Builder().url(uri).post(body.build()).build();
        try {
            Response response = client.newCall(request).execute();
            response.close();
            return response;
        } catch (IOException | RuntimeException e) {
            Log.alwaysError(TAG, "uploadFile " + uri + " failed: " + e.getMessage());
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(0)
                    .message(String.valueOf(e.getMessage())).build();
        }
    }

    /** Content length the server announces for uri, or -1 when unknown. */
    public long getFileSize(String uri) {
        Request request = new Request.Builder().url(uri).head().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return -1;
            }
            String length = response.header("Content-Length");
            return length == null ? -1 : Long.parseLong(length);
        } catch (IOException | RuntimeException e) {
            Log.alwaysError(TAG, "getFileSize " + uri + " failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Downloads uri into localFile; with a non-empty lastModified, only when the server has a newer
     * copy (304 otherwise). Returns the closed response, or null when no response came back.
     */
    public Response downloadFile(String localFile, String uri, String lastModified) {
        Request.Builder request = new Request.Builder().url(uri).get();
        if (lastModified != null && !lastModified.isEmpty()) {
            request.header("If-Modified-Since", lastModified);
        }
        try {
            Response response = client.newCall(request.build()).execute();
            try {
                ResponseBody body = response.body();
                if (response.code() == 200 && body != null) {
                    File out = new File(localFile);
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            } finally {
                response.close();
            }
            return response;
        } catch (IOException | RuntimeException e) {
            Log.alwaysError(TAG, "downloadFile " + uri + " failed: " + e.getMessage());
            return null;
        }
    }

    /** Body of a GET on url, or an empty string when it fails. */
    public String getText(String url) {
        return text(new Request.Builder().url(url).get().build());
    }

    /** Body of a form POST of params to url, or an empty string when it fails. */
    public String postText(String url, HashMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return text(new Request.Builder().url(url).post(form.build()).build());
    }

    private String text(Request request) {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? body.string() : "";
        } catch (IOException | RuntimeException e) {
            Log.alwaysError(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
            return "";
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** The HTTP transfers as the engine calls them. */
    public static final class ClientConfig extends IHttpHelper {
        public HttpHelper httpHelper;

        @Override
        public int getFile(String url, String outputPath) {
            return getFileIfModified(url, outputPath, "");
        }

        @Override
        public int getFileIfModified(String url, String outputPath, String lastModified) {
            Response response = httpHelper.downloadFile(outputPath, url, lastModified);
            return response == null ? 0 : response.code();
        }

        @Override
        public String getText(String url) {
            return httpHelper.getText(url);
        }

        @Override
        public String postText(String url, HashMap<String, String> params) {
            return httpHelper.postText(url, params);
        }

        /** Uploads the file at path params; returns the HTTP status, 0 when none came back. */
        @Override
        public int sendFile(String url, String params) {
            return httpHelper.uploadFile(params, url, new String[0]).code();
        }

        /**
         * Zips the input files into outputDir/outputFileName and uploads the archive. A password
         * protected archive cannot be made with java.util.zip, so a request for one fails.
         */
        @Override
        public boolean zipAndUploadFiles(ArrayList<String> inputFiles, String outputDir, String url,
                                         String outputFileName, ArrayList<String> zipPassword) {
            if (zipPassword != null && !zipPassword.isEmpty() && !zipPassword.get(0).isEmpty()) {
                Log.alwaysError(TAG, "zipAndUploadFiles: password protected archives are not supported");
                return false;
            }
            File zip = new File(outputDir, outputFileName);
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                for (String path : inputFiles) {
                    File file = new File(path);
                    if (!file.isFile()) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    out.closeEntry();
                }
            } catch (IOException e) {
                Log.alwaysError(TAG, "zipAndUploadFiles: " + e.getMessage());
                return false;
            }
            return checkHttpResponse(httpHelper.uploadFile(zip.getAbsolutePath(), url, new String[0]));
        }
    }
}
