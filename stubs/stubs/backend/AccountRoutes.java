/*
 * STAND-IN (part of the backend replacement, see BackendServer): sign-in, tokens, sign-up with OTPs,
 * profile, office floors, start-up configuration, system data, QR pass, mobile-access invitation codes,
 * push notifications, feedback and smart-locker lists.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendData.Notification;
import stubs.backend.BackendData.OfficeCentre;
import stubs.backend.BackendData.QrCode;
import stubs.backend.BackendData.Session;
import stubs.backend.BackendData.Tenant;
import stubs.backend.BackendData.User;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.BackendServer.bad;
import static stubs.backend.BackendServer.bool;
import static stubs.backend.BackendServer.json;
import static stubs.backend.BackendServer.lng;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.notFound;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.str;

class AccountRoutes {

    private static final long QR_OFFLINE_HOURS = 24;

    private final BackendServer server;
    private final BackendData d;

    /** Days between a deletion request and the deletion. */
    static final int DELETION_BUFFER_DAYS = 30;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.d = server.data;
    }

    void register() {
        BackendServer s = server;
        s.route("POST", "mobile/auth/login", this::login);
        s.route("POST", "mobile/auth/validate-code", this::validateDeviceCode);
        s.route("POST", "mobile/auth/refresh-token", this::refresh);
        s.route("DELETE", "mobile/auth/logout", this::logout);
        s.route("POST", "mobile/auth/forgot-password", this::forgotPassword);
        s.route("PUT", "mobile/auth/forgot-password", this::forgotPassword);
        s.route("PUT", "office-centres/{officeCentreId}/users/{userId}/change-password", this::changePassword);
        s.route("DELETE", "mobile/auth/request-deletion", this::requestDeletion);
        s.route("PUT", "mobile/auth/cancel-deletion", c -> { c.user().deletionDate = null; return null; });
        s.route("PUT", "mobile/auth/switch-account", this::switchAccount);
        s.route("POST", "mobile/auth/registration-token-update", this::registrationToken);
        s.route("GET", "mobile/auth/info/{timestamp}", c -> c.user());
        s.route("GET", "mobile/auth/initialize", this::initialize);

        s.route("POST", "mobile/resident-otps/request-otp", this::requestPhoneOtp);
        s.route("PUT", "mobile/resident-otps/validate-otp", this::validatePhoneOtp);
        s.route("POST", "mobile/users/create-user", this::createUser);
        s.route("PUT", "users/registration/trigger-otp", this::triggerEmailOtp);
        s.route("PUT", "users/registration/validate-otp", this::validateEmailOtp);
        s.route("PUT", "users/registration/sign-up", this::signUp);
        s.route("GET", "users/registration/sign-up-tenant-list", c -> new ArrayList<>(d.tenants.values()));
        s.route("PUT", "users/registration/tenant-verification", this::verifyTenantToken);
        s.route("PUT", "users/registration/tenant-id-verification", this::linkTenants);
        s.route("GET", "users/tenant-list", c -> accountsOf(c.user()));

        s.route("GET", "mobile/office-centres/{officeCentreId}/users/{userId}", c -> c.user());
        s.route("PUT", "mobile/office-centres/{officeCentreId}/users/{userId}", this::updateProfile);
        s.route("GET", "mobile/office-centres/{officeCentreId}/users/{userId}/office-floors/drop-down", this::floors);
        s.route("PUT", "mobile/office-centres/{officeCentreId}/users/{userId}/office-floors", this::setFloor);
        s.route("GET", "system-data/get-list-by-category-code/{code}", this::systemData);
        s.route("GET", "public/system-data/get-list-by-category-code/{code}", this::systemData);

        s.route("GET", "office-centres/{officeCentreId}/qr-passes/qr-code/users/{userId}", this::qrCode);
        s.route("PUT", "office-centres/{officeCentreId}/qr-passes/qr-codes/users/{userId}", this::offlineQrCodes);
        s.route("GET", "office-centres/{officeCentreId}/hid-passes/invitation-code/users/{userId}", this::invitationCode);
        s.route("POST", "office-centres/{oc}/hid-passes/activation", this::activate);
        s.route("POST", "v1/events", this::usageEvents);

        for (String prefix : List.of("", "office-centres/{officeCentreId}/")) {
            s.route("GET", prefix + "users/{userId}/push-notifications", this::notifications);
            s.route("GET", prefix + "users/{userId}/push-notifications/{notificationId}", c -> notification(c));
            s.route("PUT", prefix + "users/{userId}/push-notifications/{notificationId}/ack", this::ack);
            s.route("PUT", prefix + "users/{userId}/push-notifications/ack-all", this::ackAll);
        }
        s.route("POST", "office-centres/{officeCentreId}/feedback/feedback-email", this::feedback);
        s.route("GET", "office-centres/{officeCentreId}/users/{userId}/smart-locker-requests", this::lockerRequests);
        s.route("GET", "office-centres/{officeCentreId}/users/{userId}/smart-locker-request-feedbacks", this::lockerFeedbacks);
    }

    // ---------------------------------------------------------------- sign-in and tokens

    private JsonObject authResponse(Session s) {
        // A user with no account yet (signed up with no company) is in no office centre.
        OfficeCentre oc = d.centres.get(s.user.officeCentreId);
        return json("accessToken", s.access, "accessExpiredAt", s.accessExp, "refreshToken", s.refresh,
                "refreshExpiredAt", s.refreshExp, "userId", s.user.userId, "userUuid", s.user.uuid,
                "officeCentreId", oc == null ? null : oc.id, "officeCentreUuid", oc == null ? null : oc.uuid,
                "officeCentreCode", oc == null ? null : oc.centreCode, "officeCentreType", oc == null ? null : "COMMERCIAL",
                "tenant", !s.user.tenantIds.isEmpty(), "buildingName", oc == null ? null : oc.buildingName);
    }

    private Object login(Call c) {
        JsonObject b = c.body();
        JsonObject device = obj(b, "deviceInfo");
        String installationId = str(device, "installationId");
        String provider = c.headers.getOrDefault("auth-provider", str(b, "authProvider"));
        String login = str(b, "emailAddress") != null ? str(b, "emailAddress") : str(b, "username");
        User u = d.userByLogin(login);
        if ("MICROSOFT".equalsIgnoreCase(provider)) {
            // Microsoft sign-in itself is a plain stand-in (not rebuilt): its token is only required to be present.
            if (str(b, "thirdPartyAccessToken") == null || u == null) throw bad("Microsoft account is not registered");
        } else if (u == null || !u.password.equals(str(b, "password"))) {
            throw bad("Invalid e-mail or password");
        }
        if (u.trustedDeviceRequired && (installationId == null || !u.trustedDevices.contains(installationId))) {
            if (installationId == null) throw bad("deviceInfo.installationId is required");
            String code = BackendServer.digits(6);
            u.pendingDeviceCodes.put(installationId, code);
            server.send(u.emailAddress, "Your device verification code is " + code);
            throw new ApiError(452, "This device is not trusted yet. A verification code was sent to " + u.emailAddress);
        }
        return signedIn(u, installationId, device);
    }

    private JsonObject signedIn(User u, String installationId, JsonObject device) {
        String token = str(device, "deviceRegistrationId");
        if (installationId != null && token != null) u.deviceTokens.put(installationId, token);
        return authResponse(d.issue(u, installationId));
    }

    private Object validateDeviceCode(Call c) {
        JsonObject b = c.body();
        User u = d.userByLogin(str(b, "emailAddress") != null ? str(b, "emailAddress") : str(b, "username"));
        String installationId = need(b, "installationId");
        String expected = u == null ? null : u.pendingDeviceCodes.get(installationId);
        if (expected == null || !expected.equals(str(b, "authenticationCode"))) throw bad("Invalid verification code");
        u.pendingDeviceCodes.remove(installationId);
        u.trustedDevices.add(installationId);
        return signedIn(u, installationId, b);
    }

    private Object refresh(Call c) {
        Session old = d.byRefresh.get(need(c.body(), "refreshToken"));
        if (old == null || old.refreshExp < BackendData.now()) throw new ApiError(401, "Refresh token is invalid or expired");
        d.revoke(old);
        String installationId = str(c.body(), "installationId");
        return authResponse(d.issue(old.user, installationId != null ? installationId : old.installationId));
    }

    private Object logout(Call c) {
        Session s = d.byRefresh.get(str(c.body(), "refreshToken"));
        if (s != null) d.revoke(s);
        return null;
    }

    private Object forgotPassword(Call c) {
        JsonObject b = c.body();
        User u = d.userByLogin(str(b, "emailAddress") != null ? str(b, "emailAddress") : str(b, "username"));
        if (u != null) {
            u.password = "Tmp@" + BackendServer.digits(6);
            u.passwordChangedAt = BackendData.now();
            d.revokeAll(u);
            server.send(u.emailAddress, "Your temporary password is " + u.password);
        }
        return "If the account exists, a temporary password has been sent to its e-mail address.";
    }

    static void checkPassword(String pwd, String confirm) {
        if (pwd == null || pwd.length() < 8 || !pwd.matches(".*[A-Za-z].*") || !pwd.matches(".*\\d.*")) {
            throw bad("Password must have at least 8 characters with letters and digits");
        }
        if (!pwd.equals(confirm)) throw bad("Passwords do not match");
    }

    private Object changePassword(Call c) {
        JsonObject b = c.body();
        User u = c.user();
        if (!u.password.equals(str(b, "currentPwd"))) throw bad("Current password is incorrect");
        String pwd = str(b, "newPwd");
        checkPassword(pwd, str(b, "confirmPwd"));
        if (pwd.equals(u.password)) throw bad("New password must differ from the current one");
        u.password = pwd;
        u.passwordChangedAt = BackendData.now();
        d.byAccess.values().removeIf(s -> s.user == u && s != c.session);
        d.byRefresh.values().removeIf(s -> s.user == u && s != c.session);
        return null;
    }

    private Object requestDeletion(Call c) {
        if (!c.user().password.equals(str(c.body(), "password"))) throw bad("Password is incorrect");
        c.user().deletionDate = BackendData.now() + DELETION_BUFFER_DAYS * 86_400_000L;
        server.send(c.user().emailAddress, "Your account deletion request was received.");
        return null;
    }

    private Object switchAccount(Call c) {
        Long oc = lng(c.body(), "officeCentreId");
        if (oc == null) throw bad("officeCentreId is required");
        if (!c.user().officeCentreIds(d).contains(oc)) throw new ApiError(403, "No account in office centre " + oc);
        c.user().officeCentreId = oc;
        return null;
    }

    private Object registrationToken(Call c) {
        String token = need(c.body(), "deviceRegistrationId");
        c.user().deviceTokens.put(c.session.installationId != null ? c.session.installationId : "app:" + str(c.body(), "appId"), token);
        return null;
    }

    private Object initialize(Call c) {
        User u = c.user();
        Long requested = c.q("officeCentreId") == null ? null : c.qLong("officeCentreId", u.officeCentreId);
        long ocId = requested == null || requested <= 0 ? u.officeCentreId : requested;
        if (!u.officeCentreIds(d).contains(ocId)) throw new ApiError(403, "No access to office centre " + ocId);
        OfficeCentre oc = d.centres.get(ocId);
        long unread = d.notifications.stream().filter(n -> n.userId == u.userId && !n.acknowledge).count();
        List<String> addOns = oc.addOnCodes;
        BackendData.Floor floor = u.floorId == null || d.floors.get(u.floorId).officeCentreId != ocId ? null : d.floors.get(u.floorId);
        return json("currentOfficeCentreId", oc.id, "currentOfficeCentreUuid", oc.uuid, "officeCentre", oc,
                "addOnStates", json("facilityBookingEnabled", addOns.contains("FACILITY_BOOKING"), "galderixEnabled", addOns.contains("GALDERIX"),
                        "eventEnabled", addOns.contains("EVENTS"), "qrPassEnabled", addOns.contains("QR_PASS"),
                        "mobileAccessEnabled", addOns.contains("MOBILE_ACCESS")),
                "permissionStates", json("permissions", u.tenantPermissions), "addOnCodes", addOns,
                "solnoRix", floor,
                "unreadCount", unread, "qrRefreshInterval", oc.qrRefreshInterval, "qrPassAssigned", u.can("QR_PASS"),
                "accessFloorAssigned", floor != null, "galderixFloorPlanPositionApi", null,
                "allowGalderixAdvanceBooking", true, "enableFacilityPayment", false,
                "accountDeletionBufferDays", DELETION_BUFFER_DAYS, "accountDeletionDate", u.deletionDate == null ? null : String.valueOf(u.deletionDate));
    }

    // ---------------------------------------------------------------- sign-up

    private Object requestPhoneOtp(Call c) {
        JsonObject b = c.body();
        JsonObject cc = obj(b, "mobileNumberCountryCode");
        String mobile = need(b, "mobileNumber");
        if (cc == null || !mobile.matches("\\d{6,15}")) throw bad("A country code and a mobile number of digits are required");
        String token = BackendServer.token(16);
        String otp = BackendServer.digits(6);
        d.otps.put(token, json("mobileNumberCountryCode", cc, "mobileNumber", mobile, "otp", otp,
                "expires", BackendData.now() + 10 * 60_000L, "verified", false));
        server.send("+" + str(cc, "value") + " " + mobile, "Your sign-up code is " + otp);
        return json("mobileNumberCountryCode", cc, "mobileNumber", mobile, "token", token);
    }

    private JsonObject pendingOtp(String key, String otp) {
        JsonObject p = key == null ? null : d.otps.get(key);
        if (p == null || p.get("expires").getAsLong() < BackendData.now()) throw bad("The code has expired; request a new one");
        if (!p.get("otp").getAsString().equals(otp)) {
            int tries = p.has("tries") ? p.get("tries").getAsInt() + 1 : 1;
            p.addProperty("tries", tries);
            if (tries >= 5) d.otps.remove(key);
            throw bad(tries >= 5 ? "Too many wrong codes; request a new one" : "Invalid code");
        }
        return p;
    }

    private Object validatePhoneOtp(Call c) {
        JsonObject b = c.body();
        JsonObject p = pendingOtp(str(b, "token"), str(b, "otp"));
        String registrationToken = BackendServer.token(16);
        p.addProperty("verified", true);
        p.addProperty("registrationToken", registrationToken);
        return json("mobileNumberCountryCode", p.get("mobileNumberCountryCode"), "mobileNumber", str(p, "mobileNumber"),
                "token", str(b, "token"), "registrationToken", registrationToken);
    }

    private void checkNewEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Invalid e-mail address");
        if (d.userByLogin(email) != null) throw new ApiError(409, "An account with this e-mail already exists");
    }

    private User newUser(String email, String username, String fullName, String pwd) {
        User u = new User();
        u.userId = d.id();
        u.emailAddress = email;
        u.username = username == null || username.isBlank() ? email : username;
        u.fullName = fullName;
        u.password = pwd;
        u.officeCentreId = d.centres.keySet().iterator().next();
        u.tenantPermissions.add(BackendData.permission("BOOK_FACILITY", "Book facilities", true));
        u.tenantPermissions.add(BackendData.permission("BOOK_GALDERIX", "Book hot desks", true));
        u.tenantPermissions.add(BackendData.permission("QR_PASS", "QR pass", true));
        d.users.put(u.userId, u);
        d.notify(u, "ANNOUNCEMENT", "Welcome, " + fullName, "Your account is ready.", null);
        return u;
    }

    private Object createUser(Call c) {
        JsonObject b = c.body();
        String registrationToken = need(b, "registrationToken");
        JsonObject p = d.otps.values().stream().filter(o -> registrationToken.equals(str(o, "registrationToken")))
                .findFirst().orElseThrow(() -> bad("The mobile number is not verified"));
        if (!need(b, "mobileNumber").equals(str(p, "mobileNumber"))) throw bad("The mobile number is not the verified one");
        String email = need(b, "emailAddress").toLowerCase(Locale.ROOT);
        checkNewEmail(email);
        JsonObject pwd = obj(b, "passwordDto");
        checkPassword(str(pwd, "pwd"), str(pwd, "confirmPwd"));
        User u = newUser(email, null, need(b, "fullName"), str(pwd, "pwd"));
        u.accountType = "RESIDENT";
        u.mobileNumberCountryCode = obj(b, "mobileNumberCountryCode");
        u.mobileNumber = str(p, "mobileNumber");
        d.otps.values().remove(p);
        JsonObject device = obj(b, "deviceInfo");
        return signedIn(u, str(device, "installationId"), device);
    }

    private static String domain(String email) { return email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT); }

    private List<Tenant> tenantsForEmail(String email) {
        List<Tenant> out = new ArrayList<>();
        for (Tenant t : d.tenants.values()) if (t.corporateEmail != null && domain(email).equals(t.corporateEmail.toLowerCase(Locale.ROOT))) out.add(t);
        return out;
    }

    private Object triggerEmailOtp(Call c) {
        String email = need(c.body(), "emailAddress").toLowerCase(Locale.ROOT);
        checkNewEmail(email);
        String uniqueId = BackendData.uuid();
        String otp = BackendServer.digits(6);
        d.otps.put(uniqueId, json("emailAddress", email, "otp", otp, "expires", BackendData.now() + 10 * 60_000L, "verified", false));
        server.send(email, "Your sign-up code is " + otp);
        return json("uniqueId", uniqueId);
    }

    private Object validateEmailOtp(Call c) {
        JsonObject b = c.body();
        JsonObject p = pendingOtp(str(b, "uniqueId"), str(b, "otp"));
        if (!need(b, "emailAddress").equalsIgnoreCase(str(p, "emailAddress"))) throw bad("The e-mail address does not match the code");
        p.addProperty("verified", true);
        // The e-mail's companies as the app reads an account: keyed by its office centre (as users/tenant-list).
        List<JsonObject> out = new ArrayList<>();
        for (Tenant t : tenantsForEmail(str(p, "emailAddress"))) out.add(account(t.officeCentreId, t, null));
        return out;
    }

    private Object signUp(Call c) {
        JsonObject b = c.body();
        JsonObject p = d.otps.get(need(b, "uniqueId"));
        if (p == null || !bool(p, "verified")) throw bad("The e-mail address is not verified");
        String email = str(p, "emailAddress");
        if (str(b, "emailAddress") != null && !email.equalsIgnoreCase(str(b, "emailAddress"))) throw bad("The e-mail address is not the verified one");
        checkNewEmail(email);
        checkPassword(str(b, "pwd"), str(b, "confirmPwd"));
        if (!bool(b, "tcConsent")) throw bad("The terms and conditions must be accepted");
        List<Tenant> allowed = tenantsForEmail(email);
        List<Long> chosen = new ArrayList<>();
        // The app sends the ids of the accounts the code check answered: an office centre's, where the e-mail's company is.
        for (String id : BackendServer.strings(b, "tenantList")) chosen.add(openAt(allowed, id, email).id);
        String fullName = str(b, "fullName") != null ? str(b, "fullName")
                : ((str(b, "firstName") == null ? "" : str(b, "firstName")) + " " + (str(b, "lastName") == null ? "" : str(b, "lastName"))).trim();
        User u = newUser(email, need(b, "username"), fullName, str(b, "pwd"));
        u.firstName = str(b, "firstName");
        u.lastName = str(b, "lastName");
        u.mobileNumber = str(b, "mobileNumber");
        u.marketingConsent = bool(b, "marketingConsent");
        u.dataTransferConsent = bool(b, "dataTransferConsent");
        u.tenantIds.addAll(chosen);
        // With no company chosen the user has no account until a tenant's QR code links one (tenant-verification).
        Tenant first = chosen.isEmpty() ? null : d.tenants.get(chosen.get(0));
        u.company = first == null ? null : first.companyName;
        u.officeCentreId = first == null ? 0 : first.officeCentreId;
        d.otps.remove(str(b, "uniqueId"));
        return json("userId", u.userId, "fullName", u.fullName, "mobileNumber", u.mobileNumber, "emailAddress", u.emailAddress,
                "active", 1, "designation", u.designation, "roleString", u.roleString, "company", u.company, "address", u.address);
    }

    private Object verifyTenantToken(Call c) {
        String token = need(c.body(), "token");
        Tenant t = d.tenants.values().stream().filter(x -> token.equals(x.verificationToken)).findFirst()
                .orElseThrow(() -> bad("Invalid company verification token"));
        link(c.user(), t);
        return null;
    }

    /** Links {@code u} to tenant {@code t}; a user in no office centre yet is in t's from now on. */
    private void link(User u, Tenant t) {
        u.tenantIds.add(t.id);
        if (!d.centres.containsKey(u.officeCentreId)) {
            u.officeCentreId = t.officeCentreId;
            u.company = t.companyName;
        }
    }

    /** The company of {@code allowed} in office centre {@code id} (an account's id, as the app sends it), else a refusal. */
    private Tenant openAt(List<Tenant> allowed, String id, String email) {
        return allowed.stream().filter(t -> t.officeCentreId == Long.parseLong(id)).findFirst()
                .orElseThrow(() -> bad("Office centre " + id + " has no company open to " + email));
    }

    private Object linkTenants(Call c) {
        User u = c.user();
        List<Tenant> allowed = tenantsForEmail(u.emailAddress);
        // The app sends the ids of the accounts users/tenant-list answered: an office centre's, where the e-mail's company is (as sign-up's tenantList).
        for (String id : BackendServer.strings(c.body(), "tenantList")) link(u, openAt(allowed, id, u.emailAddress));
        return null;
    }

    private List<Tenant> tenantsOf(User u) {
        List<Tenant> out = new ArrayList<>();
        for (Long id : u.tenantIds) if (d.tenants.containsKey(id)) out.add(d.tenants.get(id));
        return out;
    }

    /**
     * The user's accounts, one per office centre the user is in: the app keys an account by its office centre's id (switch-account);
     * then those open to the user and not linked yet (tenant-id-verification): the offices of the e-mail's companies (as the
     * sign-up's code check lists them) in office centres the user is in none of, marked "linked": false.
     */
    private List<JsonObject> accountsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        java.util.SortedSet<Long> centres = new java.util.TreeSet<>(u.officeCentreIds(d));
        for (long id : centres) {
            out.add(account(id, tenantsOf(u).stream().filter(x -> x.officeCentreId == id).findFirst().orElse(null), u.company));
        }
        for (Tenant t : tenantsForEmail(u.emailAddress)) {
            if (centres.contains(t.officeCentreId)) continue;
            JsonObject open = account(t.officeCentreId, t, null);
            open.addProperty("linked", false);
            out.add(open);
        }
        return out;
    }

    /** The account in office centre {@code id} as the app reads it: its tenant {@code t}'s company there, else {@code company}. */
    private JsonObject account(long id, Tenant t, String company) {
        OfficeCentre oc = d.centres.get(id);
        return json("id", id, "uuid", oc.uuid, "acronym", t == null ? null : t.acronym, "companyName", t == null ? company : t.companyName,
                "buildingName", oc.buildingName, "officeCentreCode", oc.centreCode);
    }

    // ---------------------------------------------------------------- profile, floors, system data

    private Object updateProfile(Call c) {
        JsonObject b = c.body();
        User u = c.user();
        if (str(b, "emailAddress") != null && !str(b, "emailAddress").equalsIgnoreCase(u.emailAddress)) throw bad("The e-mail address cannot be changed");
        if (str(b, "mobileNumber") != null && !str(b, "mobileNumber").matches("\\d{6,15}")) throw bad("Invalid mobile number");
        if (str(b, "fullName") != null) u.fullName = str(b, "fullName");
        if (str(b, "firstName") != null) u.firstName = str(b, "firstName");
        if (str(b, "lastName") != null) u.lastName = str(b, "lastName");
        if (str(b, "mobileNumber") != null) u.mobileNumber = str(b, "mobileNumber");
        if (obj(b, "mobileNumberCountryCode") != null) u.mobileNumberCountryCode = obj(b, "mobileNumberCountryCode");
        if (str(b, "designation") != null) u.designation = str(b, "designation");
        if (str(b, "company") != null) u.company = str(b, "company");
        if (obj(b, "address") != null) u.address = obj(b, "address");
        if (b.has("marketingConsent")) u.marketingConsent = bool(b, "marketingConsent");
        if (b.has("dataTransferConsent")) u.dataTransferConsent = bool(b, "dataTransferConsent");
        if (b.has("tcConsent")) u.tcConsent = bool(b, "tcConsent");
        return u;
    }

    private Object floors(Call c) {
        long oc = c.pLong("officeCentreId");
        return d.floors.values().stream().filter(f -> f.officeCentreId == oc).toList();
    }

    private Object setFloor(Call c) {
        Long id = lng(c.body(), "solnoRixId");
        if (id == null) throw bad("solnoRixId is required");
        BackendData.Floor f = d.floors.get(id);
        if (f == null || f.officeCentreId != c.pLong("officeCentreId")) throw notFound("Floor " + id);
        if (str(c.body(), "areaId") != null && !str(c.body(), "areaId").equals(f.areaId)) throw bad("areaId does not match the floor");
        c.user().floorId = f.id;
        return json("fullName", c.user().fullName, "solnoRix", f);
    }

    private Object systemData(Call c) {
        return d.systemData.getOrDefault(c.p("code"), List.of());
    }

    // ---------------------------------------------------------------- QR pass and mobile access

    private QrCode newQr(User u, long oc, long from, long to) {
        QrCode q = new QrCode();
        q.id = d.id();
        q.userId = u.userId;
        q.officeCentreId = oc;
        q.validFrom = from;
        q.validTo = to;
        q.qrCode = d.centres.get(oc).centreCode + ":" + u.userId + ":" + from / 1000 + ":" + BackendServer.token(12);
        d.qrCodes.add(q);
        return q;
    }

    private Object qrCode(Call c) {
        User u = c.user();
        if (!u.can("QR_PASS")) throw new ApiError(403, "No QR pass is assigned to this account");
        long oc = c.pLong("officeCentreId");
        long now = BackendData.now();
        long interval = d.centres.get(oc).qrRefreshInterval * 60_000L;
        // The code held is handed out again only while it stays valid until the app asks again (qrRefreshInterval on).
        for (QrCode q : d.qrCodes) if (q.userId == u.userId && q.officeCentreId == oc && q.validFrom <= now && q.validTo >= now + interval && q.validTo - q.validFrom < 3_600_000L) return q;
        return newQr(u, oc, now, now + interval);
    }

    /**
     * Hourly codes for offline use from lastUpdatedTime (when the app asks) over the next day, a new set in place of the
     * last: the app drops a stored code whose validity began over 15 minutes before it stores the set
     * (ExpiredQrPurgeAction), so a set begun at the clock hour lost its current code once past the quarter.
     */
    private Object offlineQrCodes(Call c) {
        User u = c.user();
        if (!u.can("QR_PASS")) throw new ApiError(403, "No QR pass is assigned to this account");
        long oc = c.pLong("officeCentreId");
        long now = BackendData.now();
        Long sent = lng(c.body(), "lastUpdatedTime");
        long since = sent == null ? now : sent;
        long hour = 3_600_000L;
        d.qrCodes.removeIf(q -> q.validTo <= now || q.userId == u.userId && q.officeCentreId == oc && q.validTo - q.validFrom == hour);
        for (long from = since; from < since + QR_OFFLINE_HOURS * hour; from += hour) newQr(u, oc, from, from + hour);
        return d.qrCodes.stream().filter(q -> q.userId == u.userId && q.officeCentreId == oc && q.validTo - q.validFrom == hour && q.validTo > since).toList();
    }

    private Object invitationCode(Call c) {
        User u = c.user();
        if (!u.can("MOBILE_ACCESS")) throw new ApiError(403, "Mobile access is not enabled for this account");
        String code = d.invitationCodes.get(u.userId);
        if (code != null && d.activations.containsKey(code)) return json("invitationCode", null);
        if (code == null) {
            String raw = BackendServer.token(8).toUpperCase(Locale.ROOT);
            code = raw.substring(0, 4) + "-" + raw.substring(4, 8) + "-" + raw.substring(8, 12) + "-" + raw.substring(12, 16);
            d.invitationCodes.put(u.userId, code);
        }
        return json("invitationCode", code);
    }

    private Object activate(Call c) {
        String code = need(c.body(), "invitationCode");
        String seosId = need(c.body(), "seosId");
        Long owner = d.invitationCodes.entrySet().stream().filter(e -> e.getValue().equals(code)).map(Map.Entry::getKey).findFirst()
                .orElseThrow(() -> bad("Unknown invitation code"));
        if (d.users.get(owner).officeCentreIds(d).stream().noneMatch(id -> String.valueOf(id).equals(c.p("oc")))) throw bad("The code belongs to another office centre");
        if (d.activations.containsKey(code)) throw new ApiError(409, "The invitation code was already used");
        d.activations.put(code, seosId);
        return null;
    }

    private Object usageEvents(Call c) {
        JsonObject b = c.body();
        if (!b.has("events") || !b.get("events").isJsonArray()) throw bad("events are required");
        d.usageEvents.add(b);
        return null;
    }

    // ---------------------------------------------------------------- notifications, feedback, lockers

    private List<Notification> notificationsOf(Call c) {
        String oc = c.p("officeCentreId");
        return d.notifications.stream().filter(n -> n.userId == c.user().userId && (oc == null || String.valueOf(n.officeCentreId).equals(oc))).toList();
    }

    private Object notifications(Call c) {
        return BackendServer.paged(c, notificationsOf(c), "createdDateTimestamp", "DESC");
    }

    private Notification notification(Call c) {
        long id = c.pLong("notificationId");
        return notificationsOf(c).stream().filter(n -> n.id == id).findFirst().orElseThrow(() -> notFound("Notification " + id));
    }

    private Object ack(Call c) {
        Notification n = notification(c);
        n.acknowledge = true;
        n.updateDateTimestamp = BackendData.now();
        return n;
    }

    private Object ackAll(Call c) {
        List<Notification> changed = new ArrayList<>();
        for (Notification n : notificationsOf(c)) {
            if (!n.acknowledge) { n.acknowledge = true; n.updateDateTimestamp = BackendData.now(); changed.add(n); }
        }
        return changed;
    }

    private Object feedback(Call c) {
        Map<String, String> parts = BackendServer.multipart(c);
        if (parts.get("feedbackType") == null || parts.get("feedbackType").isBlank()) throw bad("feedbackType is required");
        if (parts.get("description") == null || parts.get("description").isBlank()) throw bad("description is required");
        if (parts.containsKey("uploadImage.filename")) {
            long fileId = d.id();
            d.files.put(fileId, new BackendData.StoredFile(parts.get("uploadImage.filename"), "application/octet-stream",
                    parts.remove("uploadImage.bytes").getBytes(StandardCharsets.ISO_8859_1), c.user().userId));
            parts.put("imageFileId", String.valueOf(fileId));
        }
        parts.put("userId", String.valueOf(c.user().userId));
        parts.put("officeCentreId", c.p("officeCentreId"));
        d.feedback.add(parts);
        server.send("management@" + d.centres.get(c.pLong("officeCentreId")).centreCode.toLowerCase(Locale.ROOT) + ".example",
                "Feedback (" + parts.get("feedbackType") + ") from " + c.user().fullName + ": " + parts.get("description")
                        + (parts.containsKey("imageFileId") ? " [attached: " + parts.get("uploadImage.filename") + "]" : ""));
        return null;
    }

    private Object lockerRequests(Call c) {
        String type = c.q("smartLockerDeviceType"), status = c.q("status"), exclude = c.q("excludeStatus");
        List<JsonObject> out = d.lockerRequests.stream().filter(r -> r.get("userId").getAsLong() == c.user().userId)
                .filter(r -> type == null || type.equals(str(r, "smartLockerDeviceType")))
                .filter(r -> status == null || List.of(status.split(",")).contains(str(r, "status")))
                .filter(r -> exclude == null || !List.of(exclude.split(",")).contains(str(r, "status"))).toList();
        return BackendServer.paged(c, out, "expiryDate", "ASC");
    }

    private Object lockerFeedbacks(Call c) {
        String status = c.q("status");
        List<JsonObject> out = d.lockerFeedbacks.stream().filter(r -> r.get("userId").getAsLong() == c.user().userId)
                .filter(r -> status == null || status.equals(str(r, "status"))).toList();
        return BackendServer.paged(c, out, "id", "DESC");
    }
}
