/*
 * STAND-IN: a plain replacement of the key-provisioning server the mobile-keys SDK talks to. The real server is
 * not part of this project and is not rebuilt. This one answers the SDK's requests in-process (it implements the
 * SDK's CredentialHolder, the interface the SDK sends its server requests through), keeps its state in memory,
 * and serves the two calls that MobileKeysImpl makes:
 *
 *   PUT  {server}/endpoints                 body {"invitationCode","applicationId","applicationVersion"}
 *        -> 200 {"seosId", "keys":[{"id","label"}]} for an invitation code registered here and not used yet,
 *           404 for an unknown code, 409 for a used one, 400 for a body without a code
 *   GET  {server}/endpoints/{seosId}/keys   -> 200 {"keys":[...]}, 404 for an unknown endpoint
 *
 * Use: ProvisioningStandIn server = new ProvisioningStandIn("https://provisioning.stand-in");
 *      server.addInvitation("CODE-1", "key-1", "Main entrance");
 *      new MobileKeysImpl(context, new ApiConfiguration.Builder()
 *              .setApplicationId("app").setServerUrl(server.baseUrl()).build(), () -> server);
 */
package stubs.provisioning;

import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.RequestResult;
import com.assaabloy.mobilekeys.api.internal.http.StorageException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class ProvisioningStandIn implements CredentialHolder {
    private final String baseUrl;
    /** Invitation code -> the keys the endpoint set up with it gets (key id -> label). */
    private final Map<String, Map<String, String>> invitations = new LinkedHashMap<>();
    private final Map<String, Boolean> usedInvitations = new LinkedHashMap<>();
    /** Endpoint id -> its keys (key id -> label). */
    private final Map<String, Map<String, String>> endpoints = new LinkedHashMap<>();

    public ProvisioningStandIn(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Registers an invitation code; the endpoint set up with it gets the given key. */
    public synchronized void addInvitation(String code, String keyId, String keyLabel) {
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put(keyId, keyLabel);
        invitations.put(code, keys);
    }

    @Override
    public synchronized RequestResult send(String url, String contentType, String body, CredentialType method,
                                           String authorization, Map<String, String> headers) throws StorageException {
        if (!url.startsWith(baseUrl + "/")) {
            return error(404, "unknown host");
        }
        String path = url.substring(baseUrl.length());
        if (path.equals("/endpoints") && method.getVerb().equals("PUT")) {
            return setup(body);
        }
        if (path.startsWith("/endpoints/") && path.endsWith("/keys") && method.getVerb().equals("GET")) {
            String seosId = path.substring("/endpoints/".length(), path.length() - "/keys".length());
            Map<String, String> keys = endpoints.get(seosId);
            if (keys == null) {
                return error(404, "unknown endpoint");
            }
            JsonObject answer = new JsonObject();
            answer.add("keys", keysJson(keys));
            return new RequestResult(200, answer.toString());
        }
        return error(404, "no such path");
    }

    private RequestResult setup(String body) {
        String code = null;
        try {
            JsonElement code0 = JsonParser.parseString(body == null ? "{}" : body).getAsJsonObject().get("invitationCode");
            code = code0 == null || code0.isJsonNull() ? null : code0.getAsString();
        } catch (RuntimeException ignored) {
            // a body that is no JSON object has no code
        }
        if (code == null || code.isEmpty()) {
            return error(400, "invitationCode missing");
        }
        Map<String, String> keys = invitations.get(code);
        if (keys == null) {
            return error(404, "unknown invitation code");
        }
        if (usedInvitations.containsKey(code)) {
            return error(409, "invitation code already used");
        }
        usedInvitations.put(code, true);
        String seosId = UUID.randomUUID().toString();
        endpoints.put(seosId, new LinkedHashMap<>(keys));
        JsonObject answer = new JsonObject();
        answer.addProperty("seosId", seosId);
        answer.add("keys", keysJson(keys));
        return new RequestResult(200, answer.toString());
    }

    private static JsonArray keysJson(Map<String, String> keys) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, String> key : keys.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", key.getKey());
            item.addProperty("label", key.getValue());
            array.add(item);
        }
        return array;
    }

    private static RequestResult error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return new RequestResult(status, answer.toString());
    }

    @Override
    public RequestResult sendBody(String url, String body, CredentialType method, String authorization) throws StorageException {
        return send(url, "application/json", body, method, authorization, Collections.emptyMap());
    }

    @Override
    public Function0<RequestResult> prepareSend(String url, CredentialType method) {
        return () -> {
            try {
                return sendBody(url, null, method, null);
            } catch (StorageException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @Override
    public RequestResult sendWithHeaders(String url, CredentialType method, String authorization,
                                         Map<String, String> headers) throws StorageException {
        return send(url, "application/json", null, method, authorization, headers);
    }
}
