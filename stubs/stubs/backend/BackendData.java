/*
 * STAND-IN (part of the backend replacement, see BackendServer): the in-memory state of the app's backend,
 * its demo seed (built in code) and the calendar helpers that bookings and events share.
 * Wire names of the public fields follow the app's models (the model packages under com/jalletia); transient fields are
 * server-side state that is never sent.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.backend.BackendServer.json;

class BackendData {

    /** The machine's time zone at each call, as the app reads it (a test may set another). */
    static ZoneId zone() { return ZoneId.systemDefault(); }
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final List<DateTimeFormatter> DATE_IN = List.of(DATE, DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US),
            DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US), DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US));
    private static final List<DateTimeFormatter> TIME_IN = List.of(TIME, DateTimeFormatter.ofPattern("h:mm a", Locale.US),
            DateTimeFormatter.ofPattern("HH:mm", Locale.US), DateTimeFormatter.ofPattern("H:mm", Locale.US),
            DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US));

    static final long ACCESS_TTL_MS = 60 * 60 * 1000L;
    static final long REFRESH_TTL_MS = 30L * 24 * 60 * 60 * 1000L;

    private long nextId = 1000;

    /** Wall-clock milliseconds read through java.time, the same clock as LocalDateTime.now(zone()). */
    static long now() { return Instant.now().toEpochMilli(); }

    long id() { return ++nextId; }

    static String uuid() { return UUID.randomUUID().toString(); }

    // ---------------------------------------------------------------- entities

    static class OfficeCentre {
        long id; String uuid; String centreCode; String companyName; String buildingName; String streetAddress;
        String city; String postalCode; String country; boolean active = true; List<String> addOnCodes;
        transient int qrRefreshInterval = 5;
    }

    static class Tenant {
        long id; String uuid; String acronym; String companyName; String buildingName; String corporateEmail;
        Long landlordId; String landlordCentreCode; String officeCentreCode;
        transient long officeCentreId; transient String verificationToken;
    }

    static class Floor { long id; String areaId; String name; String buildingName; transient long officeCentreId; }

    static class Unit {
        long id; String uuid = BackendData.uuid(); String unitNo; String floorNo; Boolean isInviteVenue; String fullUnitNo;
        String floorDisplayName; String floorShortDisplayName; transient long officeCentreId;
    }

    static class User {
        long userId; String username; String fullName; String firstName; String lastName; JsonObject mobileNumberCountryCode;
        String mobileNumber; String roleString = "USER"; String designation; String emailAddress; String company;
        JsonObject address; Boolean tcConsent = true; Boolean marketingConsent = false; Boolean dataTransferConsent = false;
        String accountType = "TENANT"; String landlordCentreCode; List<JsonObject> tenantPermissions = new ArrayList<>();
        transient String uuid = BackendData.uuid();
        transient String password;
        transient long officeCentreId;
        transient Set<Long> tenantIds = new HashSet<>();
        transient Long floorId;
        transient Set<Long> unitIds = new HashSet<>();
        transient boolean trustedDeviceRequired;
        transient Set<String> trustedDevices = new HashSet<>();
        transient Map<String, String> pendingDeviceCodes = new LinkedHashMap<>();
        transient Map<String, String> deviceTokens = new LinkedHashMap<>();
        transient Long deletionDate; // epoch ms the account is deleted on, once its deletion is requested
        transient long passwordChangedAt = BackendData.now();

        Set<Long> officeCentreIds(BackendData d) {
            Set<Long> out = new HashSet<>();
            if (d.centres.containsKey(officeCentreId)) out.add(officeCentreId);
            for (Long t : tenantIds) { Tenant tn = d.tenants.get(t); if (tn != null) out.add(tn.officeCentreId); }
            return out;
        }

        boolean can(String code) {
            for (JsonObject p : tenantPermissions) if (code.equals(BackendServer.str(p, "code"))) return BackendServer.bool(p, "enabled");
            return false;
        }
    }

    static class Session {
        String access; String refresh; long accessExp; long refreshExp; User user; String installationId;
    }

    static class Notification {
        long id; String uuid = BackendData.uuid(); boolean acknowledge; String subject; String message; String pushMessageType;
        String messageType; String messageTypeDesc; long createdDateTimestamp; long createdDate; Long updateDateTimestamp; Long sourceId;
        boolean userFlagged; boolean adminFlagged;
        transient long userId; transient long officeCentreId;
    }

    static class QrCode { long id; String qrCode; long validFrom; long validTo; long userId; long officeCentreId; }

    static class Facility {
        long id; String uuid = BackendData.uuid(); String facilityName; String facilityFloorDisplayName; String facilityFloorShortDisplayName;
        String facilityDescription; String description; long capacity; String location; List<JsonObject> tags = new ArrayList<>();
        long bookingWindow = 30; String fromTime; String toTime; String type = "MEETING_ROOM"; String typeLabel = "Meeting room";
        double baseRate; long minDurationPerSession = 30; long maxDurationPerSession = 240; long timeSlotDuration = 30; Boolean isAvailable = true;
        JsonObject tcFile; transient double hourlyPrice;
        transient long officeCentreId; transient int position; transient boolean needsApproval; transient List<JsonObject> devices = new ArrayList<>();
        transient LocalTime open; transient LocalTime close;
    }

    record StoredFile(String name, String mimeType, byte[] bytes, long ownerUserId) {}

    static class Zone { long id; String zoneName; String floorPlanImageFullPath; transient long officeCentreId; }

    static class Desk {
        long id; String name; transient Zone zone; boolean active = true; String position; transient String key;
        JsonObject wire() { return json("id", id, "name", name, "galderixZone", zone, "active", active, "position", position); }
    }

    /** A booking of a facility or a hot desk; its occurrences are the instances. */
    static class Booking {
        long id; String uuid = BackendData.uuid(); String kind; String referenceNo; long userId; long officeCentreId; long resourceId;
        LocalDate startDate; LocalDate endDate; LocalTime startTime; LocalTime endTime; String frequency = "ONE_TIME";
        List<String> daysOfWeek; String monthlyOption; Integer interval; boolean allDay; String title; String description;
        String agenda; String objective; String requirement; Boolean onlineMeeting; List<JsonObject> attendees;
        String approval = "APPROVED"; LocalDateTime bookedAt = LocalDateTime.now(zone()); String bookedBy;
        LocalDateTime cancelledAt; String cancelledBy; String cancelledReason; double creditsUsed;
        JsonObject paymentRecord; JsonObject receipt;
        List<Instance> instances = new ArrayList<>();
    }

    static class Instance {
        long id; Booking booking; LocalDate date; LocalTime start; LocalTime end; LocalDateTime cancelledAt; String cancelledBy;
        String cancelledReason; LocalDateTime checkedInAt; String checkedInBy; LocalDateTime endedAt; String endedBy;

        LocalDateTime startAt() { return date.atTime(start); }
        LocalDateTime endAt() { return end.equals(LocalTime.MIDNIGHT) ? date.plusDays(1).atStartOfDay() : date.atTime(end); }
        boolean active() { return cancelledAt == null && endedAt == null; }
        /** UPCOMING, ONGOING, PAST or CANCELLED. */
        String status() {
            if (cancelledAt != null) return "CANCELLED";
            LocalDateTime now = LocalDateTime.now(zone());
            if (endedAt != null || !endAt().isAfter(now)) return "PAST";
            return startAt().isAfter(now) ? "UPCOMING" : "ONGOING";
        }
    }

    static class Event {
        long id; String uuid = BackendData.uuid(); String title; String description; long from; long to; String venue;
        Integer maxVisitors; Boolean issueVisitorPass; String frequency = "ONE_TIME"; List<String> daysOfWeek; String monthlyOption;
        Boolean allDay; String status = "EVENT_RSVP"; String token = BackendServer.token(8); String blockAddress; JsonObject unit;
        JsonObject purpose; String ownerPath; long ownerPathId; long officeCentreId; long hostUserId; long createdAt = BackendData.now();
        String cancelledBy; String cancelledReason; Long cancelledAt;
        List<Invitation> invitations = new ArrayList<>();
        List<EventInstance> instances = new ArrayList<>();
    }

    static class Invitation {
        long id; String token = BackendServer.token(8); String fullName; String email; String mobileNumber; long createdAt = BackendData.now();
        String status = "ACTIVE"; long eventId;
    }

    static class EventInstance { long id; LocalDate date; LocalTime start; LocalTime end; String cancelledReason; String cancelledBy; LocalDateTime cancelledAt; }

    // ---------------------------------------------------------------- state

    final Map<Long, OfficeCentre> centres = new LinkedHashMap<>();
    final Map<Long, Tenant> tenants = new LinkedHashMap<>();
    final Map<Long, Floor> floors = new LinkedHashMap<>();
    final Map<Long, Unit> units = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> byAccess = new LinkedHashMap<>();
    final Map<String, Session> byRefresh = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> systemData = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<QrCode> qrCodes = new ArrayList<>();
    final Map<Long, String> invitationCodes = new LinkedHashMap<>();
    final Map<String, String> activations = new LinkedHashMap<>();
    final List<JsonObject> usageEvents = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<JsonObject> lockerRequests = new ArrayList<>();
    final List<JsonObject> lockerFeedbacks = new ArrayList<>();
    final Map<Long, Facility> facilities = new LinkedHashMap<>();
    final Map<Long, Zone> zones = new LinkedHashMap<>();
    final Map<Long, Desk> desks = new LinkedHashMap<>();
    final Map<Long, Booking> bookings = new LinkedHashMap<>();
    final Map<Long, Event> events = new LinkedHashMap<>();
    final Map<Long, StoredFile> files = new LinkedHashMap<>();
    /** Pending phone OTPs (resident sign-up) and e-mail OTPs (landlord sign-up), by their token / uniqueId. */
    final Map<String, JsonObject> otps = new LinkedHashMap<>();

    Session sessionByAccess(String access) {
        Session s = byAccess.get(access);
        return s == null || s.accessExp < BackendData.now() ? null : s;
    }

    Session issue(User u, String installationId) {
        Session s = new Session();
        s.user = u;
        s.installationId = installationId;
        s.access = BackendServer.token(24);
        s.refresh = BackendServer.token(32);
        long now = BackendData.now();
        s.accessExp = now + ACCESS_TTL_MS;
        s.refreshExp = now + REFRESH_TTL_MS;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void revoke(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    void revokeAll(User u) {
        byAccess.values().removeIf(s -> s.user == u);
        byRefresh.values().removeIf(s -> s.user == u);
    }

    User userByLogin(String login) {
        if (login == null) return null;
        for (User u : users.values()) {
            if (login.equalsIgnoreCase(u.emailAddress) || login.equalsIgnoreCase(u.username)) return u;
        }
        return null;
    }

    Notification notify(User u, String type, String subject, String message, Long sourceId) {
        Notification n = new Notification();
        n.id = id();
        n.userId = u.userId;
        n.officeCentreId = u.officeCentreId;
        n.pushMessageType = type;
        n.messageType = type;
        n.messageTypeDesc = type.charAt(0) + type.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
        n.subject = subject;
        n.message = message;
        n.sourceId = sourceId;
        n.createdDate = n.createdDateTimestamp = BackendData.now();
        notifications.add(n);
        return n;
    }

    // ---------------------------------------------------------------- calendar helpers

    static LocalDate parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        for (DateTimeFormatter f : DATE_IN) {
            try { return LocalDate.parse(s.trim(), f); } catch (DateTimeParseException ignored) { }
        }
        try { return Instant.ofEpochMilli(Long.parseLong(s.trim())).atZone(zone()).toLocalDate(); } catch (NumberFormatException ignored) { }
        throw BackendServer.bad("Invalid date: " + s);
    }

    static LocalTime parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().toUpperCase(Locale.US);
        for (DateTimeFormatter f : TIME_IN) {
            try { return LocalTime.parse(t, f); } catch (DateTimeParseException ignored) { }
        }
        try { return Instant.ofEpochMilli(Long.parseLong(t)).atZone(zone()).toLocalTime(); } catch (NumberFormatException ignored) { }
        throw BackendServer.bad("Invalid time: " + s);
    }

    static String date(LocalDate d) { return d == null ? null : d.format(DATE); }
    static String time(LocalTime t) { return t == null ? null : t.format(TIME); }
    static String date(LocalDateTime d) { return d == null ? null : d.format(DATE); }
    static String time(LocalDateTime t) { return t == null ? null : t.format(TIME); }
    static long millis(LocalDateTime t) { return t.atZone(zone()).toInstant().toEpochMilli(); }
    static LocalDateTime at(long millis) { return Instant.ofEpochMilli(millis).atZone(zone()).toLocalDateTime(); }

    /** A one-page PDF showing [lines] in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 20 180 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 220] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Epoch day of a date written in one of the app's date forms, for sorting; null if it is no date. */
    static Long sortableDate(String s) {
        for (DateTimeFormatter f : DATE_IN) {
            try { return LocalDate.parse(s, f).toEpochDay(); } catch (DateTimeParseException ignored) { }
        }
        return null;
    }

    static DayOfWeek day(String s) {
        String k = s.trim().toUpperCase(Locale.ROOT);
        for (DayOfWeek d : DayOfWeek.values()) if (d.name().startsWith(k.length() >= 3 ? k.substring(0, 3) : k)) return d;
        throw BackendServer.bad("Invalid day of week: " + s);
    }

    /** The monthly recurrence choices a date offers, as SystemData: same day of month, or same weekday of the month. */
    static List<JsonObject> monthlyOptions(LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        String dayName = d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        int nth = (d.getDayOfMonth() - 1) / 7 + 1;
        String[] ord = {"first", "second", "third", "fourth", "fifth"};
        out.add(json("id", 1, "code", "DAY_OF_MONTH", "value", "DAY_OF_MONTH", "label", "Monthly on day " + d.getDayOfMonth(),
                "categoryCode", "MONTHLY_RECURRENCE_OPTION"));
        out.add(json("id", 2, "code", "NTH_WEEKDAY", "value", "NTH_WEEKDAY", "label", "Monthly on the " + ord[nth - 1] + " " + dayName,
                "categoryCode", "MONTHLY_RECURRENCE_OPTION"));
        if (d.plusWeeks(1).getMonth() != d.getMonth()) {
            out.add(json("id", 3, "code", "LAST_WEEKDAY", "value", "LAST_WEEKDAY", "label", "Monthly on the last " + dayName,
                    "categoryCode", "MONTHLY_RECURRENCE_OPTION"));
        }
        return out;
    }

    static String monthlyLabel(LocalDate start, String option) {
        if (option == null) return null;
        for (JsonObject o : monthlyOptions(start)) if (option.equals(BackendServer.str(o, "code"))) return BackendServer.str(o, "label");
        return option;
    }

    /**
     * The dates a recurrence gives from start to end (inclusive): ONE_TIME, DAILY, WEEKLY (on daysOfWeek, or
     * the start's weekday), MONTHLY (by monthlyOption), every interval-th period. At most 366 dates.
     */
    static List<LocalDate> occurrences(LocalDate start, LocalDate end, String frequency, List<String> days, String monthly, Integer interval) {
        List<LocalDate> out = new ArrayList<>();
        String f = frequency == null ? "ONE_TIME" : frequency;
        if (f.equals("ONE_TIME") || end == null || end.equals(start)) { out.add(start); return out; }
        if (end.isBefore(start)) throw BackendServer.bad("End date is before start date");
        int every = interval == null || interval < 1 ? 1 : interval;
        switch (f) {
            case "DAILY" -> { for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(every)) out.add(d); }
            case "WEEKLY" -> {
                Set<DayOfWeek> wanted = new HashSet<>();
                if (days != null) for (String s : days) wanted.add(day(s));
                if (wanted.isEmpty()) wanted.add(start.getDayOfWeek());
                LocalDate weekStart = start.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    long week = ChronoUnit.WEEKS.between(weekStart, d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
                    if (week % every == 0 && wanted.contains(d.getDayOfWeek())) out.add(d);
                }
            }
            case "MONTHLY" -> {
                int nth = (start.getDayOfMonth() - 1) / 7 + 1;
                for (LocalDate m = start.withDayOfMonth(1); !m.isAfter(end); m = m.plusMonths(every)) {
                    LocalDate d;
                    if ("NTH_WEEKDAY".equals(monthly)) d = m.with(TemporalAdjusters.dayOfWeekInMonth(nth, start.getDayOfWeek()));
                    else if ("LAST_WEEKDAY".equals(monthly)) d = m.with(TemporalAdjusters.lastInMonth(start.getDayOfWeek()));
                    else d = start.getDayOfMonth() > m.lengthOfMonth() ? null : m.withDayOfMonth(start.getDayOfMonth());
                    if (d != null && d.getMonth() == m.getMonth() && !d.isBefore(start) && !d.isAfter(end)) out.add(d);
                }
            }
            default -> throw BackendServer.bad("Unknown recurrence frequency: " + f);
        }
        if (out.size() > 366) throw BackendServer.bad("Too many occurrences");
        if (out.isEmpty()) throw BackendServer.bad("The recurrence gives no date in the range");
        return out;
    }

    static String frequencyLabel(String f) {
        return switch (f == null ? "ONE_TIME" : f) {
            case "DAILY" -> "Daily"; case "WEEKLY" -> "Weekly"; case "MONTHLY" -> "Monthly"; default -> "One time";
        };
    }

    static String daysLabel(List<String> days) {
        if (days == null || days.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (String d : days) names.add(day(d).getDisplayName(TextStyle.SHORT, Locale.US));
        return String.join(", ", names);
    }

    static List<String> dayNames(List<String> days) {
        if (days == null) return null;
        List<String> out = new ArrayList<>();
        for (String d : days) out.add(day(d).name());
        return out;
    }

    // ---------------------------------------------------------------- demo seed

    static JsonObject systemRow(long id, String category, String code, String label, String value) {
        return json("id", id, "code", code, "label", label, "value", value, "categoryCode", category);
    }

    static JsonObject permission(String code, String name, boolean enabled) {
        return json("code", code, "name", name, "enabled", enabled);
    }

    void seed() {
        OfficeCentre oc = new OfficeCentre();
        oc.id = 1; oc.uuid = uuid(); oc.centreCode = "MO1"; oc.companyName = "Marina One Management";
        oc.buildingName = "Marina One"; oc.streetAddress = "5 Straits View"; oc.city = "Singapore"; oc.postalCode = "018935";
        oc.country = "Singapore"; oc.addOnCodes = List.of("FACILITY_BOOKING", "GALDERIX", "EVENTS", "QR_PASS", "MOBILE_ACCESS");
        centres.put(oc.id, oc);

        String[][] floorRows = {{"11", "L11", "Level 11"}, {"12", "L12", "Level 12"}, {"21", "L21", "Level 21"}};
        for (String[] r : floorRows) {
            Floor f = new Floor(); f.id = Long.parseLong(r[0]); f.areaId = r[1]; f.name = r[2]; f.buildingName = oc.buildingName; f.officeCentreId = 1;
            floors.put(f.id, f);
        }
        String[][] unitRows = {{"31", "11-01", "11"}, {"32", "12-05", "12"}};
        for (String[] r : unitRows) {
            Unit u = new Unit(); u.id = Long.parseLong(r[0]); u.unitNo = r[1]; u.floorNo = r[2]; u.isInviteVenue = true;
            u.fullUnitNo = "#" + r[1]; u.floorDisplayName = "Level " + r[2]; u.floorShortDisplayName = "L" + r[2]; u.officeCentreId = 1;
            units.put(u.id, u);
        }
        String[][] tenantRows = {{"41", "ACME", "Acme Pte Ltd", "example.com"}, {"42", "NWT", "Northwind Traders", "northwind.example"}};
        for (String[] r : tenantRows) {
            Tenant t = new Tenant(); t.id = Long.parseLong(r[0]); t.uuid = uuid(); t.acronym = r[1]; t.companyName = r[2];
            t.buildingName = oc.buildingName; t.corporateEmail = r[3]; t.landlordId = 1L; t.landlordCentreCode = "MO";
            t.officeCentreCode = oc.centreCode; t.officeCentreId = 1; t.verificationToken = r[1] + "-" + r[0];
            tenants.put(t.id, t);
        }

        systemData.put("COUNTRY_CODE_NUMBER", new ArrayList<>(List.of(
                systemRow(51, "COUNTRY_CODE_NUMBER", "SG", "+65", "65"), systemRow(52, "COUNTRY_CODE_NUMBER", "MY", "+60", "60"),
                systemRow(53, "COUNTRY_CODE_NUMBER", "ID", "+62", "62"), systemRow(54, "COUNTRY_CODE_NUMBER", "GB", "+44", "44"),
                systemRow(55, "COUNTRY_CODE_NUMBER", "US", "+1", "1"))));
        systemData.put("FEEDBACK", new ArrayList<>(List.of(
                systemRow(61, "FEEDBACK", "GENERAL", "General", "GENERAL"), systemRow(62, "FEEDBACK", "HANDYMAN", "Handyman", "HANDYMAN"),
                systemRow(63, "FEEDBACK", "APP", "App", "APP"))));
        systemData.put("RECURRENCE_FREQUENCY", new ArrayList<>(List.of(
                systemRow(71, "RECURRENCE_FREQUENCY", "DAILY", "Daily", "DAILY"), systemRow(72, "RECURRENCE_FREQUENCY", "WEEKLY", "Weekly", "WEEKLY"),
                systemRow(73, "RECURRENCE_FREQUENCY", "MONTHLY", "Monthly", "MONTHLY"))));

        User demo = new User();
        demo.userId = 1; demo.username = "demo"; demo.emailAddress = "demo@example.com"; demo.password = "Demo@1234";
        demo.fullName = "Demo User"; demo.firstName = "Demo"; demo.lastName = "User"; demo.designation = "Office manager";
        demo.company = "Acme Pte Ltd"; demo.mobileNumberCountryCode = systemData.get("COUNTRY_CODE_NUMBER").get(0);
        demo.mobileNumber = "81234567"; demo.officeCentreId = 1; demo.tenantIds.add(41L); demo.floorId = 11L; demo.unitIds.add(31L);
        demo.address = json("streetAddress", oc.streetAddress, "city", oc.city, "postalCode", oc.postalCode, "unitNo", "#11-01");
        demo.tenantPermissions.addAll(List.of(permission("BOOK_FACILITY", "Book facilities", true),
                permission("BOOK_GALDERIX", "Book hot desks", true), permission("SHARE_MEETING_INVITE", "Share meeting invites", true),
                permission("QR_PASS", "QR pass", true), permission("MOBILE_ACCESS", "Mobile access", true)));
        users.put(demo.userId, demo);
        // A second office centre, where the demo user also has an account (the Access tab's account switch).
        OfficeCentre hf = new OfficeCentre();
        hf.id = 2; hf.uuid = uuid(); hf.centreCode = "HF1"; hf.companyName = "Harbour Front Management"; hf.buildingName = "Harbour Front";
        hf.streetAddress = "1 Maritime Square"; hf.city = "Singapore"; hf.postalCode = "099253"; hf.country = "Singapore";
        hf.addOnCodes = List.of("EVENTS", "QR_PASS");
        centres.put(hf.id, hf);
        Tenant acmeHf = new Tenant(); acmeHf.id = 43; acmeHf.uuid = uuid(); acmeHf.acronym = "ACME"; acmeHf.companyName = "Acme Pte Ltd";
        acmeHf.buildingName = hf.buildingName; acmeHf.landlordId = 2L; acmeHf.landlordCentreCode = "HF"; acmeHf.officeCentreCode = hf.centreCode;
        acmeHf.officeCentreId = 2; acmeHf.verificationToken = "ACME-43";
        tenants.put(acmeHf.id, acmeHf);
        demo.tenantIds.add(43L);

        User secure = new User();
        secure.userId = 2; secure.username = "secure"; secure.emailAddress = "secure@example.com"; secure.password = "Secure@1234";
        secure.fullName = "Sam Secure"; secure.firstName = "Sam"; secure.lastName = "Secure"; secure.company = "Northwind Traders";
        secure.mobileNumberCountryCode = demo.mobileNumberCountryCode; secure.mobileNumber = "87654321"; secure.officeCentreId = 1;
        secure.tenantIds.add(42L); secure.floorId = 12L; secure.unitIds.add(32L); secure.trustedDeviceRequired = true;
        secure.tenantPermissions.addAll(List.of(permission("BOOK_FACILITY", "Book facilities", true),
                permission("BOOK_GALDERIX", "Book hot desks", false)));
        users.put(secure.userId, secure);

        // A company with an office in each centre (e-mail domain globex.example), and a user of its domain in no office centre yet:
        // both offices are open to the user (users/tenant-list), who links one on the office selection and the other from the Access tab.
        for (long ocId : List.of(1L, 2L)) {
            Tenant t = new Tenant(); t.id = 43 + ocId; t.uuid = uuid(); t.acronym = "GLX"; t.companyName = "Globex Corporation";
            t.buildingName = centres.get(ocId).buildingName; t.corporateEmail = "globex.example"; t.landlordId = ocId;
            t.landlordCentreCode = ocId == 1 ? "MO" : "HF"; t.officeCentreCode = centres.get(ocId).centreCode; t.officeCentreId = ocId;
            tenants.put(t.id, t);
        }
        User gina = new User();
        gina.userId = 3; gina.username = "gina"; gina.emailAddress = "gina@globex.example"; gina.password = "Globex@1234";
        gina.fullName = "Gina Globex"; gina.firstName = "Gina"; gina.lastName = "Globex";
        gina.tenantPermissions.addAll(List.of(permission("BOOK_FACILITY", "Book facilities", true),
                permission("BOOK_GALDERIX", "Book hot desks", true), permission("QR_PASS", "QR pass", true)));
        users.put(gina.userId, gina);

        Object[][] facilityRows = {
                {101L, "Board Room", 12L, "Level 11", 4.0, false, "08:00", "20:00", 60L, 40.0},
                {102L, "Focus Room", 4L, "Level 12", 1.0, false, "08:00", "20:00", 30L, 10.0},
                {103L, "Event Hall", 80L, "Level 21", 10.0, true, "09:00", "22:00", 60L, 200.0}};
        int pos = 0;
        for (Object[] r : facilityRows) {
            Facility f = new Facility();
            f.id = (Long) r[0]; f.facilityName = (String) r[1]; f.capacity = (Long) r[2]; f.facilityFloorDisplayName = (String) r[3];
            f.facilityFloorShortDisplayName = ((String) r[3]).replace("Level ", "L"); f.location = r[3] + ", " + oc.buildingName;
            f.baseRate = (Double) r[4]; f.needsApproval = (Boolean) r[5]; f.fromTime = time(parseTime((String) r[6]));
            f.toTime = time(parseTime((String) r[7])); f.open = parseTime((String) r[6]); f.close = parseTime((String) r[7]);
            f.timeSlotDuration = (Long) r[8]; f.minDurationPerSession = f.timeSlotDuration; f.officeCentreId = 1; f.position = ++pos;
            f.description = f.facilityDescription = f.facilityName + " for up to " + f.capacity + " people";
            f.tags.add(json("id", 200 + pos, "name", f.capacity > 10 ? "Large" : "Small"));
            f.hourlyPrice = (Double) r[9];
            long fileId = 700 + pos;
            String terms = "Terms of use: " + f.facilityName + "\nOpen " + f.fromTime + " - " + f.toTime + ", up to " + f.capacity
                    + " people.\nCancel at least one hour ahead. " + f.baseRate + " credits per hour.\n";
            files.put(fileId, new StoredFile("terms-" + f.id + ".txt", "text/plain", terms.getBytes(StandardCharsets.UTF_8), 0));
            f.tcFile = json("id", fileId, "fileName", "terms-" + f.id + ".txt", "fullPath", "system-files/" + fileId + "/download");
            facilities.put(f.id, f);
        }
        Facility board = facilities.get(101L);
        board.devices.add(json("id", 301, "deviceId", "light-101", "deviceType", "DIMMER_SWITCH", "name", "Ceiling lights",
                "data", "{\"status\":\"off\",\"level\":0}", "dataLastUpdatedDate", date(LocalDate.now(zone()))));
        board.devices.add(json("id", 302, "deviceId", "ac-101", "deviceType", "SWITCH", "name", "Air conditioning",
                "data", "{\"status\":\"off\"}", "dataLastUpdatedDate", date(LocalDate.now(zone()))));

        // One paid booking: the focus room yesterday, whose receipt (a one-page PDF made here) is a file of the demo user.
        Facility focus = facilities.get(102L);
        Booking paid = new Booking();
        paid.id = id(); paid.kind = BookingRoutes.FACILITY; paid.userId = demo.userId; paid.officeCentreId = 1; paid.resourceId = focus.id;
        paid.referenceNo = "FB-" + String.format("%05d", paid.id); paid.title = "Client workshop"; paid.bookedBy = demo.fullName;
        paid.startDate = paid.endDate = LocalDate.now(zone()).minusDays(1); paid.startTime = LocalTime.of(10, 0); paid.endTime = LocalTime.of(11, 0);
        paid.bookedAt = paid.startDate.minusDays(2).atTime(9, 0);
        Instance held = new Instance();
        held.id = id(); held.booking = paid; held.date = paid.startDate; held.start = paid.startTime; held.end = paid.endTime;
        paid.instances.add(held);
        long receiptId = id();
        String receiptNo = "RC-" + String.format("%05d", receiptId), total = String.format(Locale.US, "S$%.2f", focus.hourlyPrice * (1 + BookingRoutes.TAX_RATE / 100));
        files.put(receiptId, new StoredFile(receiptNo + ".pdf", "application/pdf", pdf("Receipt " + receiptNo, paid.referenceNo + " " + paid.title,
                focus.facilityName + ", " + date(paid.startDate) + ", " + time(paid.startTime) + " - " + time(paid.endTime), "Paid by card: " + total),
                demo.userId));
        paid.paymentRecord = json("id", id(), "referenceNo", paid.referenceNo, "paymentOrderStatus", "PAID", "paymentMethod", "Card",
                "paymentDate", date(paid.bookedAt));
        paid.receipt = json("id", receiptId, "receiptNo", receiptNo, "receiptDate", date(paid.bookedAt));
        bookings.put(paid.id, paid);

        String[] zoneNames = {"North Wing", "South Wing"};
        for (int z = 0; z < zoneNames.length; z++) {
            Zone zone = new Zone(); zone.id = 401 + z; zone.zoneName = zoneNames[z]; zone.officeCentreId = 1;
            zone.floorPlanImageFullPath = "floorplans/" + zone.id + ".png";
            zones.put(zone.id, zone);
            for (int i = 1; i <= 4; i++) {
                Desk d = new Desk(); d.id = 500 + 10L * z + i; d.zone = zone; d.name = (z == 0 ? "N-" : "S-") + String.format("%02d", i);
                d.position = (60 + 90 * i) + "," + (120 + 200 * z); d.key = "HD" + d.id;
                desks.put(d.id, d);
            }
        }

        LocalDate tomorrow = LocalDate.now(zone()).plusDays(1);
        Event ev = new Event();
        ev.id = id(); ev.title = "Quarterly town hall"; ev.description = "All tenants welcome"; ev.venue = "Event Hall, Level 21";
        ev.from = millis(tomorrow.atTime(15, 0)); ev.to = millis(tomorrow.atTime(16, 30)); ev.maxVisitors = 50; ev.issueVisitorPass = true;
        ev.ownerPath = "users"; ev.ownerPathId = 1; ev.officeCentreId = 1; ev.hostUserId = 1; ev.allDay = false;
        EventInstance ei = new EventInstance(); ei.id = id(); ei.date = tomorrow; ei.start = LocalTime.of(15, 0); ei.end = LocalTime.of(16, 30);
        ev.instances.add(ei);
        Invitation inv = new Invitation(); inv.id = id(); inv.fullName = "Grace Guest"; inv.email = "grace@guest.example"; inv.eventId = ev.id;
        ev.invitations.add(inv);
        events.put(ev.id, ev);

        notify(demo, "ANNOUNCEMENT", "Welcome to Marina One", "Your workplace app is ready.", null);
        notify(demo, "EVENT", "Quarterly town hall", "Tomorrow 3:00 PM in the Event Hall.", ev.id);
        notify(demo, "PASSWORD_EXPIRY_REMINDER", "Password expiry", "Please change your password within 14 days.", null);

        lockerRequests.add(json("id", 601, "smartLockerDeviceLabel", "A-12", "smartLockerDeviceType", "AGILE",
                "assignedToUserEmail", demo.emailAddress, "expiryDate", date(LocalDate.now(zone()).plusDays(7)), "siteName", oc.buildingName,
                "smartLockerStationName", "Lobby station", "smartLockerDimensionName", "Medium", "hasOpenFeedback", true, "areaName", "Lobby",
                "status", "ASSIGNED", "userId", 1));
        lockerRequests.add(json("id", 602, "smartLockerDeviceLabel", "P-03", "smartLockerDeviceType", "PERMANENT",
                "assignedToUserEmail", demo.emailAddress, "expiryDate", date(LocalDate.now(zone()).minusDays(3)), "siteName", oc.buildingName,
                "smartLockerStationName", "Level 11 station", "smartLockerDimensionName", "Large", "hasOpenFeedback", false,
                "areaName", "Level 11", "status", "EXPIRED", "userId", 1));
        lockerFeedbacks.add(json("id", 611, "smartLockerRequest", lockerRequests.get(0), "referenceNo", "LF-0611", "status", "OPEN",
                "issueDescription", "Door does not close fully", "retainLockerOnSubmit", true, "smartLockerDeviceActive", true, "userId", 1));

        // The town hall's further guests (its guest list shows from four), a daily meeting begun two days ago, and yesterday's briefing.
        for (String name : List.of("Hugo", "Iris", "Jon")) {
            Invitation more = new Invitation(); more.id = id(); more.fullName = name + " Guest"; more.email = name.toLowerCase(Locale.ROOT) + "@guest.example";
            more.eventId = ev.id; ev.invitations.add(more);
        }
        Event daily = new Event();
        daily.id = id(); daily.title = "Daily check-in"; daily.venue = "Board Room, Level 11"; daily.frequency = "DAILY"; daily.allDay = false;
        daily.ownerPath = "users"; daily.ownerPathId = 1; daily.officeCentreId = 1; daily.hostUserId = 1; daily.maxVisitors = 10;
        LocalDate first = LocalDate.now(zone()).minusDays(2);
        daily.from = millis(first.atTime(9, 0)); daily.to = millis(first.plusDays(4).atTime(9, 30));
        for (LocalDate day : occurrences(first, first.plusDays(4), "DAILY", List.of(), null, null)) {
            EventInstance i = new EventInstance(); i.id = id(); i.date = day; i.start = LocalTime.of(9, 0); i.end = LocalTime.of(9, 30);
            daily.instances.add(i);
        }
        events.put(daily.id, daily);
        Event past = new Event();
        past.id = id(); past.title = "Induction briefing"; past.venue = "Board Room, Level 11"; past.allDay = false; past.maxVisitors = 10;
        past.ownerPath = "users"; past.ownerPathId = 1; past.officeCentreId = 1; past.hostUserId = 1;
        past.from = millis(tomorrow.minusDays(2).atTime(10, 0)); past.to = millis(tomorrow.minusDays(2).atTime(11, 0));
        EventInstance pi = new EventInstance(); pi.id = id(); pi.date = tomorrow.minusDays(2); pi.start = LocalTime.of(10, 0); pi.end = LocalTime.of(11, 0);
        past.instances.add(pi);
        events.put(past.id, past);
        // The older notices: the welcome two days ago, the town hall's yesterday.
        for (int k = 0; k < 2; k++) { Notification n = notifications.get(k); n.createdDate = n.createdDateTimestamp -= (2 - k) * 86_400_000L; }
    }
}
