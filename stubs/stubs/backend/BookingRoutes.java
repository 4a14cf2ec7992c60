/*
 * STAND-IN (part of the backend replacement, see BackendServer): facility bookings (time slots, availability,
 * monthly credits, cancellation, check-in, smart devices), hot-desk ("galderix") bookings (start and end
 * times, availability, check-in by desk key, end, cancellation) and events with visitor invitations.
 *
 * Paths (relative to /api/; U = office-centres/{oc}/users/{uid}; E = office-centres/{oc}/{users|units}/{id}).
 * The facility paths follow the galderix and event paths; the app calls them through app.facility.api.FacilityApi.
 *  facilities: POST U/facility-bookings/get-time-slots | GET U/facility-bookings?status= | POST U/facility-bookings
 *              GET|PUT|DELETE U/facility-bookings/{id} | PUT U/facility-bookings/{id}/cancel
 *              POST U/facility-bookings/get-by-date-range (preview of a request) | GET U/facility-bookings/get-by-date/{dd-MM-yyyy}
 *              GET U/facility-bookings/get-credits | POST U/facility-bookings/get-credits-by-criteria
 *              GET U/facility-bookings/summary | GET U/facility-bookings/invite-setting | POST U/facility-bookings/get-payment-details
 *              GET U/facility-bookings/get-recurrence-frequency-option | GET U/facility-bookings/get-monthly-recurrence-option/{date}
 *              GET U/facility-booking-instances?facilityBookingId=&status= | GET U/facility-booking-instances/{id}
 *              PUT U/facility-booking-instances/{id}/cancel (or the sessions in its body's ids) | PUT U/facility-booking-instances/check-in
 *              GET office-centres/{oc}/facility-bookings/{id}/check-in-qr-code | GET U/facilities/{id}/qr-code
 *              GET U/facilities/{id}/activity-bookings?statusArray= | GET U/smart-devices?sinceTime=
 *              POST users/{uid}/smart-devices/perform-action | POST users/{uid}/smart-devices/send-command
 *              GET system-files/{fileId}/download (facility terms, uploaded feedback images, the paid booking's receipt PDF:
 *              {fileName, mimeType, dataStream})
 *  hot desks:  GET U/galderix-zones/drop-down | POST U/galderix-zones/{zoneId}/get-available-hotdesks
 *              POST U/galderix-bookings/get-start-time | POST U/galderix-bookings/get-end-time
 *              GET|POST U/galderix-bookings | GET U/galderix-bookings/{id} | PUT U/galderix-bookings/{id}/cancel[-upcoming]
 *              GET U/galderix-booking-instances | PUT U/galderix-booking-instances/check-in | PUT .../cancel
 *              PUT U/galderix-booking-instances/{id}/end-booking | GET U/hotdesks/get-by-galderix-key/{key}
 *              GET U/galderix-bookings/get-recurrence-frequency-option | GET U/galderix-bookings/get-monthly-recurrence-option/{date}
 *  events:     GET|POST E/user-events | GET|PUT E/user-events/{id} | PUT E/user-events/{id}/cancel
 *              PUT E/user-events/{id}/remove-invite/{invitationId} | GET E/invitations?eventId=
 *              GET U/user-events/unit-drop-down | GET U/user-events/{id}/user-event-instances | PUT .../user-event-instances/cancel
 *              GET office-centres/uuid/{ocUuid}/users/uuid/{userUuid}/user-events | GET public/events/{token}
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendData.Booking;
import stubs.backend.BackendData.Desk;
import stubs.backend.BackendData.Event;
import stubs.backend.BackendData.EventInstance;
import stubs.backend.BackendData.Facility;
import stubs.backend.BackendData.Instance;
import stubs.backend.BackendData.Invitation;
import stubs.backend.BackendData.User;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.BackendData.date;
import static stubs.backend.BackendData.millis;
import static stubs.backend.BackendData.parseDate;
import static stubs.backend.BackendData.parseTime;
import static stubs.backend.BackendData.time;
import static stubs.backend.BackendServer.bad;
import static stubs.backend.BackendServer.json;
import static stubs.backend.BackendServer.lng;
import static stubs.backend.BackendServer.need;
import static stubs.backend.BackendServer.notFound;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.str;
import static stubs.backend.BackendServer.strings;

class BookingRoutes {

    static final String FACILITY = "FACILITY", DESK = "GALDERIX";
    static final double MONTHLY_CREDITS = 40, TAX_RATE = 9;
    static final LocalTime DESK_OPEN = LocalTime.of(7, 0), DESK_CLOSE = LocalTime.of(22, 0);
    static final int DESK_STEP = 30, DESK_WINDOW_DAYS = 14, CHECK_IN_EARLY_MIN = 15;

    private final BackendServer server;
    private final BackendData d;

    BookingRoutes(BackendServer server) {
        this.server = server;
        this.d = server.data;
    }

    void register() {
        BackendServer s = server;
        String u = "office-centres/{officeCentreId}/users/{userId}/";
        s.route("POST", u + "facility-bookings/get-time-slots", this::facilitySlots);
        s.route("GET", u + "facility-bookings", c -> BackendServer.paged(c, filterBookings(c, FACILITY, c.qAll("status")).stream()
                .map(this::facilityJson).toList(), "startDateTimeStamp", "ASC"));
        s.route("POST", u + "facility-bookings", c -> createFacilityBooking(c, null).id);
        s.route("GET", u + "facility-bookings/{bookingId}", c -> facilityJson(own(c, FACILITY, c.pLong("bookingId"))));
        s.route("PUT", u + "facility-bookings/{bookingId}", c -> createFacilityBooking(c, own(c, FACILITY, c.pLong("bookingId"))).id);
        s.route("DELETE", u + "facility-bookings/{bookingId}", c -> cancel(c, own(c, FACILITY, c.pLong("bookingId")), false));
        s.route("PUT", u + "facility-bookings/{bookingId}/cancel", c -> cancel(c, own(c, FACILITY, c.pLong("bookingId")), false));
        s.route("POST", u + "facility-bookings/get-by-date-range", this::previewFacilityBooking);
        s.route("GET", u + "facility-bookings/get-by-date/{date}", this::facilityBookingsOnDate);
        s.route("GET", u + "facility-bookings/get-credits", c -> credits(c.user(), YearMonth.now(BackendData.zone())));
        s.route("POST", u + "facility-bookings/get-credits-by-criteria", this::creditsByCriteria);
        s.route("GET", u + "facility-bookings/summary", this::facilitySummary);
        s.route("POST", u + "facility-bookings/get-payment-details", this::paymentDetails);
        s.route("GET", "system-files/{fileId}/download", this::download);
        s.route("GET", u + "facility-bookings/invite-setting", c -> json("id", 1, "minCreationTime", "07:00 AM", "maxCreationTime", "10:00 PM",
                "maxDayRecurringEvent", 90, "maxDayOneTimeEvent", 30, "allowAllDay", true, "recurringEventEnabled", true));
        s.route("GET", u + "facility-bookings/get-recurrence-frequency-option", c -> d.systemData.get("RECURRENCE_FREQUENCY"));
        s.route("GET", u + "facility-bookings/get-monthly-recurrence-option/{date}", c -> BackendData.monthlyOptions(parseDate(c.p("date"))));
        s.route("GET", u + "facility-booking-instances", c -> instancesPage(c, FACILITY, c.q("facilityBookingId")));
        s.route("GET", u + "facility-booking-instances/{instanceId}", c -> instanceJson(ownInstance(c, FACILITY, c.pLong("instanceId"))));
        s.route("PUT", u + "facility-booking-instances/{instanceId}/cancel", c -> cancelInstances(c, FACILITY, strings(c.body(), "ids").isEmpty()
                ? List.of(c.pLong("instanceId")) : strings(c.body(), "ids").stream().map(Long::valueOf).toList()));
        s.route("PUT", u + "facility-booking-instances/check-in", this::facilityCheckIn);
        s.route("GET", "office-centres/{officeCentreId}/facility-bookings/{bookingId}/check-in-qr-code", this::checkInQr);
        s.route("GET", u + "facilities/{facilityId}/qr-code", c -> {
            Facility f = facility(c.pLong("facilityId"));
            long now = BackendData.now();
            return json("qrCode", "FAC:" + f.uuid + ":" + now / 60_000, "validFrom", now, "validTo", now + 60_000);
        });
        s.route("GET", u + "facilities/{facilityId}/activity-bookings", this::activityBookings);
        s.route("GET", u + "smart-devices", this::smartDevices);
        s.route("POST", "users/{userId}/smart-devices/perform-action", c -> deviceAction(c, need(c.body(), "deviceId"), need(c.body(), "action"), null));
        s.route("POST", "users/{userId}/smart-devices/send-command", c -> deviceAction(c, need(c.body(), "deviceId"), "command", need(c.body(), "data")));

        s.route("GET", u + "galderix-zones/drop-down", c -> BackendServer.sorted(c, d.zones.values().stream()
                .filter(z -> z.officeCentreId == c.pLong("officeCentreId")).toList(), "zoneName", "ASC"));
        s.route("POST", u + "galderix-zones/{zoneId}/get-available-hotdesks", this::availableDesks);
        s.route("POST", u + "galderix-bookings/get-start-time", c -> deskTimes(c, true));
        s.route("POST", u + "galderix-bookings/get-end-time", c -> deskTimes(c, false));
        s.route("GET", u + "galderix-bookings", c -> BackendServer.paged(c, filterBookings(c, DESK, statuses(c)).stream()
                .map(this::deskJson).toList(), "upcomingBookingInstance.bookedDate", "ASC"));
        s.route("POST", u + "galderix-bookings", this::createDeskBooking);
        s.route("GET", u + "galderix-bookings/{bookingId}", c -> deskJson(own(c, DESK, c.pLong("bookingId"))));
        s.route("PUT", u + "galderix-bookings/{bookingId}/cancel", c -> cancel(c, own(c, DESK, c.pLong("bookingId")), false));
        s.route("PUT", u + "galderix-bookings/{bookingId}/cancel-upcoming", c -> cancel(c, own(c, DESK, c.pLong("bookingId")), true));
        s.route("GET", u + "galderix-bookings/get-recurrence-frequency-option", c -> d.systemData.get("RECURRENCE_FREQUENCY"));
        s.route("GET", u + "galderix-bookings/get-monthly-recurrence-option/{date}", c -> BackendData.monthlyOptions(parseDate(c.p("date"))));
        s.route("GET", u + "galderix-booking-instances", c -> instancesPage(c, DESK, c.q("galderixBookingId")));
        s.route("PUT", u + "galderix-booking-instances/check-in", this::deskCheckIn);
        s.route("PUT", u + "galderix-booking-instances/cancel", c -> {
            List<Long> ids = new ArrayList<>();
            for (String id : strings(c.body(), "ids")) ids.add(Long.valueOf(id));
            return cancelInstances(c, DESK, ids);
        });
        s.route("PUT", u + "galderix-booking-instances/{instanceId}/end-booking", this::endDeskBooking);
        s.route("GET", u + "hotdesks/get-by-galderix-key/{galderixKey}", c -> deskByKey(c.p("galderixKey")).wire());

        String e = "office-centres/{officeCentreId}/{eventPath}/{eventPathId}/";
        s.route("GET", e + "user-events", this::eventsPage);
        s.route("POST", e + "user-events", c -> eventJson(saveEvent(c, null), c.user()));
        s.route("GET", e + "user-events/{eventId}", c -> eventJson(event(c), c.user()));
        s.route("PUT", e + "user-events/{eventId}", c -> eventJson(saveEvent(c, event(c)), c.user()));
        s.route("PUT", e + "user-events/{eventId}/cancel", this::cancelEvent);
        s.route("PUT", e + "user-events/{eventId}/remove-invite/{invitationId}", this::removeInvite);
        s.route("GET", e + "invitations", this::invitations);
        s.route("GET", u + "user-events/unit-drop-down", c -> c.user().unitIds.stream().map(d.units::get).toList());
        s.route("GET", u + "user-events/{eventId}/user-event-instances", this::eventInstances);
        s.route("PUT", u + "user-events/{eventId}/user-event-instances/cancel", this::cancelEventInstances);
        s.route("GET", "office-centres/uuid/{officeCentreUuid}/users/uuid/{userUuid}/user-events", this::eventsByUuid);
        s.route("GET", "public/events/{token}", this::publicEvent);
    }

    // ---------------------------------------------------------------- shared booking logic

    private Facility facility(long id) {
        Facility f = d.facilities.get(id);
        if (f == null) throw notFound("Facility " + id);
        return f;
    }

    private Booking own(Call c, String kind, long id) {
        Booking b = d.bookings.get(id);
        if (b == null || !b.kind.equals(kind) || b.userId != c.user().userId) throw notFound("Booking " + id);
        return b;
    }

    private Instance ownInstance(Call c, String kind, long id) {
        for (Booking b : d.bookings.values()) {
            if (!b.kind.equals(kind) || b.userId != c.user().userId) continue;
            for (Instance i : b.instances) if (i.id == id) return i;
        }
        throw notFound("Booking instance " + id);
    }

    /** The booking-level status: CANCELLED, REJECTED, PENDING, ONGOING, UPCOMING or PAST. */
    static String status(Booking b) {
        if (b.cancelledAt != null) return "CANCELLED";
        if ("REJECTED".equals(b.approval)) return "REJECTED";
        boolean upcoming = false;
        for (Instance i : b.instances) {
            String s = i.status();
            if (s.equals("ONGOING")) return "PENDING".equals(b.approval) ? "PENDING" : "ONGOING";
            if (s.equals("UPCOMING")) upcoming = true;
        }
        if (!upcoming) return b.instances.stream().allMatch(i -> i.cancelledAt != null) ? "CANCELLED" : "PAST";
        return "PENDING".equals(b.approval) ? "PENDING" : "UPCOMING";
    }

    static String label(String code) {
        return code == null ? null : code.charAt(0) + code.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    private static List<String> statuses(Call c) {
        List<String> out = new ArrayList<>(c.qAll("status"));
        out.addAll(c.qAll("statusArr"));
        return out;
    }

    /** Whether a booking falls under a requested status (the app's UPCOMING and ACTIVE take ongoing ones too). */
    static boolean matches(Booking b, List<String> wanted) {
        boolean pastTakesCancelled = b.kind.equals(FACILITY);
        if (wanted.isEmpty()) return true;
        String s = status(b);
        for (String w : wanted) {
            switch (w.toUpperCase(Locale.ROOT)) {
                case "UPCOMING", "ACTIVE" -> { if (s.equals("UPCOMING") || s.equals("ONGOING") || (w.equalsIgnoreCase("ACTIVE") && s.equals("PENDING"))) return true; }
                case "PAST" -> { if (s.equals("PAST") || (pastTakesCancelled && (s.equals("CANCELLED") || s.equals("REJECTED")))) return true; }
                default -> { if (s.equalsIgnoreCase(w)) return true; }
            }
        }
        return false;
    }

    private List<Booking> filterBookings(Call c, String kind, List<String> wanted) {
        return d.bookings.values().stream().filter(b -> b.kind.equals(kind) && b.userId == c.user().userId && matches(b, wanted)).toList();
    }

    /** The active instances of other bookings that overlap a time on a date: for one resource, or for one user's desks. */
    private boolean busy(String kind, Long resourceId, Long userId, LocalDate date, LocalTime from, LocalTime to, Booking except) {
        LocalDateTime a = date.atTime(from), z = to.equals(LocalTime.MIDNIGHT) ? date.plusDays(1).atStartOfDay() : date.atTime(to);
        for (Booking b : d.bookings.values()) {
            if (b == except || !b.kind.equals(kind) || b.cancelledAt != null || "REJECTED".equals(b.approval)) continue;
            if (resourceId != null && b.resourceId != resourceId) continue;
            if (userId != null && b.userId != userId) continue;
            for (Instance i : b.instances) {
                if (i.active() && i.date.equals(date) && i.startAt().isBefore(z) && i.endAt().isAfter(a)) return true;
            }
        }
        return false;
    }

    private boolean freeOnAll(String kind, long resourceId, List<LocalDate> dates, LocalTime from, LocalTime to, Booking except) {
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        for (LocalDate day : dates) {
            if (!day.atTime(to.equals(LocalTime.MIDNIGHT) ? LocalTime.MAX : to).isAfter(now)) return false;
            if (busy(kind, resourceId, null, day, from, to, except)) return false;
        }
        return true;
    }

    /** Creates or, for an existing booking, replaces the instances after checking hours, window and clashes. */
    private void schedule(Booking b, List<LocalDate> dates, LocalTime open, LocalTime close, int windowDays, Booking except) {
        if (b.allDay) { b.startTime = open; b.endTime = close; }
        if (b.startTime == null || b.endTime == null) throw bad("Start and end times are required");
        if (!b.endTime.isAfter(b.startTime)) throw bad("End time must be after start time");
        if (b.startTime.isBefore(open) || b.endTime.isAfter(close)) throw bad("Open from " + time(open) + " to " + time(close));
        LocalDate last = LocalDate.now(BackendData.zone()).plusDays(windowDays);
        for (LocalDate day : dates) if (day.isAfter(last)) throw bad("Bookings open at most " + windowDays + " days ahead");
        if (!freeOnAll(b.kind, b.resourceId, dates, b.startTime, b.endTime, except)) {
            throw new ApiError(409, "The time slot is not available on " + dates.stream()
                    .filter(x -> !freeOnAll(b.kind, b.resourceId, List.of(x), b.startTime, b.endTime, except)).findFirst().map(BackendData::date).orElse("a chosen date"));
        }
        b.instances.clear();
        for (LocalDate day : dates) {
            Instance i = new Instance();
            i.id = d.id(); i.booking = b; i.date = day; i.start = b.startTime; i.end = b.endTime;
            b.instances.add(i);
        }
    }

    private Object cancel(Call c, Booking b, boolean upcomingOnly) {
        String remark = str(c.body(), "cancelRemark");
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        int cancelled = 0;
        for (Instance i : b.instances) {
            String s = i.status();
            if (s.equals("UPCOMING") || (!upcomingOnly && s.equals("ONGOING") && i.checkedInAt == null)) {
                i.cancelledAt = now; i.cancelledBy = c.user().fullName; i.cancelledReason = remark; cancelled++;
            }
        }
        if (cancelled == 0) throw bad("Nothing left to cancel in booking " + b.referenceNo);
        if (!upcomingOnly || b.instances.stream().allMatch(i -> i.cancelledAt != null)) {
            b.cancelledAt = now; b.cancelledBy = c.user().fullName; b.cancelledReason = remark;
        }
        d.notify(c.user(), "BOOKING", "Booking " + b.referenceNo + " cancelled", cancelled + " session(s) cancelled.", b.id);
        return null;
    }

    private Object cancelInstances(Call c, String kind, List<Long> ids) {
        if (ids.isEmpty()) throw bad("ids are required");
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        List<Instance> chosen = new ArrayList<>();
        for (Long id : ids) {
            Instance i = ownInstance(c, kind, id);
            if (!i.status().equals("UPCOMING")) throw bad("Session " + id + " can no longer be cancelled");
            chosen.add(i);
        }
        for (Instance i : chosen) {
            i.cancelledAt = now; i.cancelledBy = c.user().fullName; i.cancelledReason = str(c.body(), "cancelRemark");
            Booking b = i.booking;
            if (b.instances.stream().allMatch(x -> x.cancelledAt != null)) { b.cancelledAt = now; b.cancelledBy = i.cancelledBy; b.cancelledReason = i.cancelledReason; }
        }
        return null;
    }

    private JsonObject instancesPage(Call c, String kind, String bookingId) {
        List<String> wanted = statuses(c);
        wanted.addAll(c.qAll("statusArray"));
        List<JsonObject> rows = new ArrayList<>();
        for (Booking b : d.bookings.values()) {
            if (!b.kind.equals(kind) || b.userId != c.user().userId || (bookingId != null && !bookingId.equals(String.valueOf(b.id)))) continue;
            for (Instance i : b.instances) {
                String s = i.status();
                boolean ok = wanted.isEmpty() || wanted.stream().anyMatch(w -> w.equalsIgnoreCase(s)
                        || (w.equalsIgnoreCase("UPCOMING") && s.equals("ONGOING")) || (w.equalsIgnoreCase("ACTIVE") && !s.equals("CANCELLED") && !s.equals("PAST")));
                if (ok) rows.add(instanceJson(i));
            }
        }
        rows.sort(Comparator.comparing(r -> r.get("startTimeStamp").getAsLong()));
        return BackendServer.paged(c, rows, null, "ASC");
    }

    private JsonObject instanceJson(Instance i) {
        Booking b = i.booking;
        String s = i.status();
        JsonObject o = json("id", i.id, "referenceNo", b.referenceNo, "bookedDate", date(i.date),
                "bookedDateFullDayName", i.date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                "startTime", time(i.start), "endTime", time(i.end), "startTimeStamp", millis(i.startAt()), "endTimeStamp", millis(i.endAt()),
                "status", s, "statusLabel", label(s), "cancelledDate", date(i.cancelledAt), "cancelledTime", time(i.cancelledAt),
                "cancelledByUserFullName", i.cancelledBy, "cancelledReason", i.cancelledReason, "checkedIn", i.checkedInAt != null,
                "checkedInDate", date(i.checkedInAt), "checkedInByUserFullName", i.checkedInBy, "endedDate", date(i.endedAt),
                "endedTime", time(i.endedAt), "endedByUserFullName", i.endedBy, "autoReleased", false, "isCancellable", s.equals("UPCOMING"));
        if (b.kind.equals(DESK)) {
            Desk desk = d.desks.get(b.resourceId);
            o.addProperty("galderixBookingId", b.id);
            o.add("galderixBooking", deskReference(b));
            o.addProperty("galderixName", desk.name);
            o.addProperty("galderixZoneName", desk.zone.zoneName);
        } else {
            Facility f = facility(b.resourceId);
            o.addProperty("facilityBookingId", b.id);
            o.addProperty("title", b.title);
            o.addProperty("facilityName", f.facilityName);
            o.add("facility", BackendServer.GSON.toJsonTree(f));
            // As the booking's details: its facility's devices while the session runs (smart control comes with the booking).
            o.add("smartDevices", BackendServer.GSON.toJsonTree(s.equals("ONGOING") && "APPROVED".equals(b.approval) ? f.devices : List.of()));
        }
        return o;
    }

    private Instance nextInstance(Booking b) {
        return b.instances.stream().filter(i -> i.active() && !i.status().equals("PAST")).min(Comparator.comparing(Instance::startAt)).orElse(null);
    }

    private String reference(String prefix) {
        return prefix + "-" + LocalDate.now(BackendData.zone()).getYear() % 100 + String.format("%05d", d.id() % 100000);
    }

    // ---------------------------------------------------------------- facilities

    private Booking facilityBookingFrom(Call c, JsonObject r, Booking target) {
        Long facilityId = lng(r, "facilityId");
        if (facilityId == null && obj(r, "facility") != null) facilityId = lng(obj(r, "facility"), "id");
        if (facilityId == null) throw bad("facilityId is required");
        Facility f = facility(facilityId);
        Booking b = target != null ? target : new Booking();
        b.kind = FACILITY; b.userId = c.user().userId; b.officeCentreId = f.officeCentreId; b.resourceId = f.id;
        b.startDate = parseDate(need(r, "startDate"));
        b.endDate = str(r, "endDate") == null ? b.startDate : parseDate(str(r, "endDate"));
        b.frequency = str(r, "recurrenceFrequency") == null ? "ONE_TIME" : str(r, "recurrenceFrequency");
        b.daysOfWeek = BackendData.dayNames(strings(r, "daysOfWeek"));
        b.monthlyOption = str(r, "monthlyRecurrenceOption");
        b.interval = lng(r, "recurrenceInterval") == null ? null : lng(r, "recurrenceInterval").intValue();
        b.allDay = BackendServer.bool(r, "allDay");
        b.startTime = parseTime(str(r, "startTime"));
        b.endTime = parseTime(str(r, "endTime"));
        b.title = str(r, "title") == null ? f.facilityName + " booking" : str(r, "title");
        b.description = str(r, "description"); b.objective = str(r, "objective"); b.agenda = str(r, "agenda");
        b.requirement = str(r, "requirement");
        b.onlineMeeting = r.has("isOnlineMeeting") ? BackendServer.bool(r, "isOnlineMeeting") : null;
        b.attendees = new ArrayList<>();
        if (r.has("attendeesList") && r.get("attendeesList").isJsonArray()) r.get("attendeesList").getAsJsonArray().forEach(x -> b.attendees.add(x.getAsJsonObject()));
        return b;
    }

    private double cost(Facility f, Instance i) {
        return f.baseRate * ChronoUnit.MINUTES.between(i.startAt(), i.endAt()) / 60.0;
    }

    private double usedCredits(User u, YearMonth month, Booking except) {
        double used = 0;
        for (Booking b : d.bookings.values()) {
            if (b == except || !b.kind.equals(FACILITY) || b.userId != u.userId || "REJECTED".equals(b.approval)) continue;
            for (Instance i : b.instances) if (i.cancelledAt == null && YearMonth.from(i.date).equals(month)) used += cost(facility(b.resourceId), i);
        }
        return used;
    }

    private JsonObject credits(User u, YearMonth month) {
        double used = usedCredits(u, month, null);
        JsonObject o = json("month", month.toString(), "totalCredits", MONTHLY_CREDITS, "usedCredits", used, "remainingCredits", MONTHLY_CREDITS - used,
                "availableCredits", MONTHLY_CREDITS - used);
        return quota(o, month, used);
    }

    /** Adds the app's quota fields (BookingCreditInfo: unit, period, limit, what is left) to a month's credit entry. */
    private static JsonObject quota(JsonObject o, YearMonth month, double used) {
        o.addProperty("maxBookingUnit", "MONTH");
        o.addProperty("from", date(month.atDay(1)));
        o.addProperty("to", date(month.atEndOfMonth()));
        o.addProperty("maxBooking", (int) MONTHLY_CREDITS);
        o.addProperty("remainingBooking", (int) Math.floor(MONTHLY_CREDITS - used));
        return o;
    }

    /** Per month touched by the booking: the limit, what is used, what the booking needs, and whether it fits. */
    private JsonObject creditCheck(User u, Booking b, Booking except) {
        Map<YearMonth, Double> need = new LinkedHashMap<>();
        Facility f = facility(b.resourceId);
        for (Instance i : b.instances) need.merge(YearMonth.from(i.date), cost(f, i), Double::sum);
        boolean ok = true;
        JsonArray limits = new JsonArray();
        for (Map.Entry<YearMonth, Double> e : need.entrySet()) {
            double used = usedCredits(u, e.getKey(), except);
            boolean fits = used + e.getValue() <= MONTHLY_CREDITS + 1e-9;
            ok &= fits;
            limits.add(quota(json("period", e.getKey().toString(), "limit", MONTHLY_CREDITS, "used", used, "required", e.getValue(),
                    "remaining", MONTHLY_CREDITS - used, "available", fits), e.getKey(), used));
        }
        return json("available", ok, "limitBooking", true, "quotaLimits", limits);
    }

    private Booking createFacilityBooking(Call c, Booking existing) {
        if (!c.user().can("BOOK_FACILITY")) throw new ApiError(403, "Facility booking is not enabled for this account");
        if (existing != null && !status(existing).equals("UPCOMING") && !status(existing).equals("PENDING")) throw bad("Only upcoming bookings can be changed");
        Booking b = facilityBookingFrom(c, c.body(), new Booking());
        Facility f = facility(b.resourceId);
        List<LocalDate> dates = BackendData.occurrences(b.startDate, b.endDate, b.frequency, b.daysOfWeek, b.monthlyOption, b.interval);
        schedule(b, dates, f.open, f.close, (int) f.bookingWindow, existing);
        long minutes = ChronoUnit.MINUTES.between(b.startTime, b.endTime);
        if (!b.allDay && (minutes < f.minDurationPerSession || minutes > f.maxDurationPerSession)) {
            throw bad("A session lasts " + f.minDurationPerSession + " to " + f.maxDurationPerSession + " minutes");
        }
        JsonObject check = creditCheck(c.user(), b, existing);
        if (!check.get("available").getAsBoolean()) throw bad("Not enough booking credits this month");
        b.approval = f.needsApproval ? "PENDING" : "APPROVED";
        b.bookedBy = c.user().fullName;
        if (existing != null) {
            copy(b, existing);
            d.notify(c.user(), "BOOKING", "Booking " + existing.referenceNo + " updated", f.facilityName + " on " + date(existing.startDate), existing.id);
            return existing;
        }
        b.id = d.id();
        b.referenceNo = reference("FB");
        d.bookings.put(b.id, b);
        d.notify(c.user(), "BOOKING", "Booking " + b.referenceNo + (f.needsApproval ? " awaits approval" : " confirmed"),
                f.facilityName + " on " + date(b.startDate) + ", " + time(b.startTime) + " - " + time(b.endTime), b.id);
        return b;
    }

    private static void copy(Booking from, Booking to) {
        to.startDate = from.startDate; to.endDate = from.endDate; to.startTime = from.startTime; to.endTime = from.endTime;
        to.frequency = from.frequency; to.daysOfWeek = from.daysOfWeek; to.monthlyOption = from.monthlyOption; to.interval = from.interval;
        to.allDay = from.allDay; to.title = from.title; to.description = from.description; to.objective = from.objective; to.agenda = from.agenda;
        to.requirement = from.requirement; to.onlineMeeting = from.onlineMeeting; to.attendees = from.attendees; to.resourceId = from.resourceId;
        to.approval = from.approval;
        to.instances.clear();
        for (Instance i : from.instances) { i.booking = to; to.instances.add(i); }
    }

    private Object previewFacilityBooking(Call c) {
        Booking b = facilityBookingFrom(c, c.body(), null);
        Facility f = facility(b.resourceId);
        List<LocalDate> dates = BackendData.occurrences(b.startDate, b.endDate, b.frequency, b.daysOfWeek, b.monthlyOption, b.interval);
        b.referenceNo = null;
        Long editing = lng(c.body(), "id");
        Booking except = editing == null ? null : own(c, FACILITY, editing);
        boolean available = true;
        try { schedule(b, dates, f.open, f.close, (int) f.bookingWindow, except); } catch (ApiError e) { available = false; }
        JsonObject o = facilityJson(b);
        o.addProperty("available", available);
        if (available) {
            JsonObject check = creditCheck(c.user(), b, except);
            o.addProperty("available", check.get("available").getAsBoolean());
            JsonArray limits = new JsonArray();
            check.getAsJsonArray("quotaLimits").forEach(q -> limits.add(str(q.getAsJsonObject(), "period") + ": " + q.getAsJsonObject().get("required").getAsDouble()
                    + " of " + q.getAsJsonObject().get("remaining").getAsDouble() + " credits"));
            o.add("creditLimits", limits);
        }
        return o;
    }

    private Object facilityBookingsOnDate(Call c) {
        LocalDate day = parseDate(c.p("date"));
        return d.bookings.values().stream().filter(b -> b.kind.equals(FACILITY) && b.userId == c.user().userId)
                .filter(b -> b.instances.stream().anyMatch(i -> i.date.equals(day) && i.cancelledAt == null)).map(this::facilityJson).toList();
    }

    private Object creditsByCriteria(Call c) {
        JsonObject r = c.body();
        if (lng(r, "facilityId") == null && obj(r, "facility") == null) {
            // No facility yet (the app checks before one is chosen): every month the dates touch must have credits left.
            YearMonth first = YearMonth.from(parseDate(need(r, "startDate")));
            YearMonth last = str(r, "endDate") == null ? first : YearMonth.from(parseDate(str(r, "endDate")));
            boolean ok = true;
            JsonArray limits = new JsonArray();
            for (YearMonth m = first; !m.isAfter(last); m = m.plusMonths(1)) {
                JsonObject month = credits(c.user(), m);
                ok &= month.get("remainingCredits").getAsDouble() > 1e-9;
                limits.add(month);
            }
            return json("available", ok, "limitBooking", true, "quotaLimits", limits);
        }
        Booking b = facilityBookingFrom(c, r, null);
        Facility f = facility(b.resourceId);
        if (b.allDay) { b.startTime = f.open; b.endTime = f.close; }
        if (b.startTime == null || b.endTime == null) throw bad("Start and end times are required");
        for (LocalDate day : BackendData.occurrences(b.startDate, b.endDate, b.frequency, b.daysOfWeek, b.monthlyOption, b.interval)) {
            Instance i = new Instance(); i.booking = b; i.date = day; i.start = b.startTime; i.end = b.endTime; b.instances.add(i);
        }
        Long editing = lng(r, "facilityBookingId");
        return creditCheck(c.user(), b, editing == null ? null : own(c, FACILITY, editing));
    }

    /** The price of a requested booking: each session at the facility's hourly price, less what credits cover when asked. */
    private Object paymentDetails(Call c) {
        Booking b = facilityBookingFrom(c, c.body(), null);
        Facility f = facility(b.resourceId);
        if (b.allDay) { b.startTime = f.open; b.endTime = f.close; }
        if (b.startTime == null || b.endTime == null) throw bad("Start and end times are required");
        int sessions = BackendData.occurrences(b.startDate, b.endDate, b.frequency, b.daysOfWeek, b.monthlyOption, b.interval).size();
        double hours = ChronoUnit.MINUTES.between(b.startTime, b.endTime) / 60.0;
        double usedCredit = 0;
        JsonObject payment = obj(c.body(), "payment");
        if (payment != null && BackendServer.bool(payment, "useCredit")) {
            double remaining = Math.max(0, MONTHLY_CREDITS - usedCredits(c.user(), YearMonth.from(b.startDate), null));
            usedCredit = Math.min(remaining, sessions * hours * f.baseRate);
        }
        return charge(f, sessions, hours, usedCredit);
    }

    /** A charge as the app reads it (PaymentDetails): hours at the facility's hourly price, less credits as a discount, plus tax. */
    private static JsonObject charge(Facility f, int sessions, double hours, double usedCredit) {
        double charged = sessions * hours * f.hourlyPrice;
        double discount = f.baseRate == 0 ? 0 : Math.min(charged, usedCredit / f.baseRate * f.hourlyPrice);
        double subtotal = charged - discount, tax = Math.round(subtotal * TAX_RATE) / 100.0;
        return json("requirePayment", false, "noOfBooking", sessions, "bookedHourPerBooking", hours, "totalBookedHour", sessions * hours,
                "currencySymbol", "S$", "perHourRate", f.hourlyPrice, "totalCharged", charged, "subtotal", subtotal,
                "discount", discount > 0 ? discount : null, "discountUnit", discount > 0 ? "DOLLAR" : null, "discountRate", discount > 0 ? discount : null,
                "taxRate", TAX_RATE, "tax", tax, "totalPayable", Math.round((subtotal + tax) * 100) / 100.0);
    }

    private Object download(Call c) {
        BackendData.StoredFile file = d.files.get(c.pLong("fileId"));
        if (file == null || (file.ownerUserId() != 0 && file.ownerUserId() != c.user().userId)) throw notFound("File " + c.p("fileId"));
        return json("fileName", file.name(), "mimeType", file.mimeType(), "dataStream", Base64.getEncoder().encodeToString(file.bytes()));
    }

    private Object facilitySummary(Call c) {
        Map<LocalDate, List<Instance>> byDay = new TreeMap<>();
        for (Booking b : filterBookings(c, FACILITY, List.of("ACTIVE"))) {
            for (Instance i : b.instances) if (i.active() && !i.status().equals("PAST")) byDay.computeIfAbsent(i.date, k -> new ArrayList<>()).add(i);
        }
        List<JsonObject> out = new ArrayList<>();
        byDay.forEach((day, list) -> out.add(json("date", date(day), "dateTimeStamp", millis(day.atStartOfDay()), "count", list.size(),
                "bookingInstances", list.stream().map(this::instanceJson).toList())));
        return out;
    }

    private Object facilitySlots(Call c) {
        JsonObject r = c.body();
        LocalDate start = parseDate(need(r, "startDate"));
        LocalDate end = str(r, "endDate") == null ? start : parseDate(str(r, "endDate"));
        List<LocalDate> dates = BackendData.occurrences(start, end, str(r, "recurrenceFrequency"), strings(r, "daysOfWeek"),
                str(r, "monthlyRecurrenceOption"), lng(r, "recurrenceInterval") == null ? null : lng(r, "recurrenceInterval").intValue());
        Long only = lng(r, "facilityId");
        Long editing = lng(r, "facilityBookingId");
        Booking except = editing == null ? null : own(c, FACILITY, editing);
        LocalDate last = LocalDate.now(BackendData.zone());
        List<JsonObject> out = new ArrayList<>();
        for (Facility f : d.facilities.values().stream().sorted(Comparator.comparingInt((Facility x) -> x.position).thenComparing(x -> x.facilityName)).toList()) {
            if (f.officeCentreId != c.pLong("officeCentreId") || (only != null && f.id != only)) continue;
            boolean eligible = !dates.get(dates.size() - 1).isAfter(last.plusDays(f.bookingWindow));
            JsonArray slots = new JsonArray();
            boolean any = false;
            for (LocalTime t = f.open; !t.plusMinutes(f.timeSlotDuration).isAfter(f.close) && t.plusMinutes(f.timeSlotDuration).isAfter(t); t = t.plusMinutes(f.timeSlotDuration)) {
                LocalTime to = t.plusMinutes(f.timeSlotDuration);
                boolean free = eligible && freeOnAll(FACILITY, f.id, dates, t, to, except);
                any |= free;
                slots.add(json("fromTime", time(t), "toTime", time(to), "available", free, "eligible", eligible));
            }
            out.add(json("facility", f, "timeSlots", slots, "available", any));
        }
        return out;
    }

    private Object facilityCheckIn(Call c) {
        String code = need(c.body(), "checkInCode");
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        for (Booking b : filterBookings(c, FACILITY, List.of("ACTIVE"))) {
            if (!"APPROVED".equals(b.approval)) continue;
            Facility f = facility(b.resourceId);
            if (!code.equals(checkInCode(b)) && !code.equals(f.uuid) && !code.equals(String.valueOf(f.id))) continue;
            for (Instance i : b.instances) {
                if (i.active() && !now.isBefore(i.startAt().minusMinutes(CHECK_IN_EARLY_MIN)) && now.isBefore(i.endAt())) {
                    if (i.checkedInAt != null) throw bad("Already checked in");
                    i.checkedInAt = now; i.checkedInBy = c.user().fullName;
                    c.message = "Checked in to " + f.facilityName;
                    return null;
                }
            }
        }
        throw bad("No booking to check in with this code now");
    }

    private static String checkInCode(Booking b) { return "CHK:" + b.uuid; }

    private Object checkInQr(Call c) {
        Booking b = d.bookings.get(c.pLong("bookingId"));
        if (b == null || !b.kind.equals(FACILITY) || b.userId != c.user().userId) throw notFound("Booking " + c.p("bookingId"));
        Instance next = nextInstance(b);
        if (next == null) throw bad("The booking has no session left");
        return json("qrCode", checkInCode(b), "validFrom", millis(next.startAt().minusMinutes(CHECK_IN_EARLY_MIN)), "validTo", millis(next.endAt()));
    }

    private Object activityBookings(Call c) {
        long facilityId = c.pLong("facilityId");
        List<String> wanted = c.qAll("statusArray");
        List<JsonObject> rows = new ArrayList<>();
        for (Booking b : d.bookings.values()) {
            if (!b.kind.equals(FACILITY) || b.resourceId != facilityId || b.userId != c.user().userId) continue;
            for (Instance i : b.instances) {
                String s = i.status();
                if (wanted.isEmpty() || wanted.stream().anyMatch(w -> w.equalsIgnoreCase(s) || (w.equalsIgnoreCase("ACTIVE") && s.equals("ONGOING")))) {
                    JsonObject o = instanceJson(i);
                    o.addProperty("bookedDate", date(i.date));
                    rows.add(o);
                }
            }
        }
        return BackendServer.paged(c, rows, "bookedDate", "ASC");
    }

    /** Devices of the facilities where the user has a session now (smart control comes with the booking). */
    private List<JsonObject> reachableDevices(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Booking b : d.bookings.values()) {
            if (!b.kind.equals(FACILITY) || b.userId != u.userId || !"APPROVED".equals(b.approval)) continue;
            if (b.instances.stream().anyMatch(i -> i.status().equals("ONGOING"))) out.addAll(facility(b.resourceId).devices);
        }
        return out;
    }

    private Object smartDevices(Call c) {
        long since = c.qLong("sinceTime", 0);
        return reachableDevices(c.user()).stream().filter(x -> x.has("updated") ? x.get("updated").getAsLong() >= since : since <= 0)
                .map(x -> { JsonObject o = x.deepCopy(); o.remove("updated"); return o; }).toList();
    }

    private Object deviceAction(Call c, String deviceId, String action, String data) {
        JsonObject device = reachableDevices(c.user()).stream().filter(x -> deviceId.equals(str(x, "deviceId"))).findFirst()
                .orElseThrow(() -> new ApiError(403, "Device " + deviceId + " is not part of a current booking"));
        if (data != null) {
            JsonObject cmd;
            try { cmd = JsonParser.parseString(data).getAsJsonObject(); } catch (RuntimeException e) { throw bad("data must be a JSON object"); }
            String st = str(cmd, "status");
            if (!"on".equals(st) && !"off".equals(st)) throw bad("status must be on or off");
            JsonObject now = JsonParser.parseString(str(device, "data")).getAsJsonObject();
            now.addProperty("status", st);
            if (cmd.has("level")) {
                if (!"DIMMER_SWITCH".equals(str(device, "deviceType"))) throw bad("Only a dimmer takes a level");
                now.addProperty("level", Math.max(0, Math.min(100, cmd.get("level").getAsInt())));
            }
            device.addProperty("data", now.toString());
            device.addProperty("dataLastUpdatedDate", date(LocalDate.now(BackendData.zone())) + " " + time(LocalTime.now(BackendData.zone())));
            device.addProperty("updated", BackendData.now());
        } else if (!"refresh".equals(action)) {
            throw bad("Unknown action " + action);
        }
        JsonObject o = device.deepCopy();
        o.remove("updated");
        return o;
    }

    private JsonObject facilityJson(Booking b) {
        Facility f = facility(b.resourceId);
        String s = status(b);
        Instance next = nextInstance(b);
        JsonObject o = json("id", b.id, "uuid", b.uuid, "referenceNo", b.referenceNo, "title", b.title, "description", b.description,
                "objective", b.objective, "agenda", b.agenda, "requirement", b.requirement,
                "startDate", date(b.startDate), "startDateTimeStamp", millis(b.startDate.atStartOfDay()),
                "endDate", date(b.endDate), "endDateTimeStamp", millis(b.endDate.atStartOfDay()),
                "startTime", time(b.startTime), "startTimeTimeStamp", b.startTime == null ? null : millis(b.startDate.atTime(b.startTime)),
                "endTime", time(b.endTime), "endTimeTimeStamp", b.endTime == null ? null : millis(b.startDate.atTime(b.endTime)),
                "bookedDate", date(b.bookedAt), "bookedTime", time(b.bookedAt), "bookedDateTimeStamp", millis(b.bookedAt),
                "recurrenceFrequency", b.frequency, "recurrenceInterval", b.interval, "daysOfWeek", b.daysOfWeek,
                "daysOfWeekLabel", BackendData.daysLabel(b.daysOfWeek), "monthlyRecurrenceOption", b.monthlyOption,
                "monthlyRecurrenceOptionLabel", BackendData.monthlyLabel(b.startDate, b.monthlyOption), "allDay", b.allDay,
                "facility", f, "facilityName", f.facilityName, "bookedByUserFullName", b.bookedBy, "requestedByUserFullName", b.bookedBy,
                "status", b.cancelledAt != null ? "CANCELLED" : b.approval, "statusLabel", label(b.cancelledAt != null ? "CANCELLED" : b.approval),
                "approvedStatus", s.equals("ONGOING") ? "ACTIVE" : s, "approvedStatusLabel", label(s.equals("ONGOING") ? "ACTIVE" : s),
                "cancelledByUserFullName", b.cancelledBy, "cancelledDate", date(b.cancelledAt), "cancelledTime", time(b.cancelledAt),
                "cancelledReason", b.cancelledReason, "checkedIn", next != null && next.checkedInAt != null,
                "withSmartControl", !f.devices.isEmpty(), "enableSmartControl", !f.devices.isEmpty() && s.equals("ONGOING"),
                "smartDevices", s.equals("ONGOING") ? f.devices : List.of(), "attendeesList", b.attendees, "isOnlineMeeting", b.onlineMeeting,
                "cancelable", s.equals("UPCOMING") || s.equals("PENDING"), "editable", s.equals("UPCOMING") || s.equals("PENDING"),
                "isWithinManualCheckInPeriod", next != null && !LocalDateTime.now(BackendData.zone()).isBefore(next.startAt().minusMinutes(CHECK_IN_EARLY_MIN)));
        if (next != null) o.add("upcomingBookingInstance", instanceJson(next));
        if (b.receipt != null) {
            o.addProperty("paymentStatus", "PAID"); o.addProperty("paymentStatusLabel", "Paid");
            o.add("paymentRecord", b.paymentRecord); o.add("receipt", b.receipt);
        }
        // The meeting held there: the booker's event whose venue is this facility, with an occurrence at the time of a session.
        d.events.values().stream().filter(e -> e.hostUserId == b.userId && e.cancelledAt == null && e.venue != null && e.venue.startsWith(f.facilityName)
                && e.instances.stream().anyMatch(x -> x.cancelledAt == null && b.instances.stream().anyMatch(i -> i.active()
                        && i.startAt().isBefore(x.date.atTime(x.end)) && i.endAt().isAfter(x.date.atTime(x.start)))))
                .findFirst().ifPresent(e -> o.add("event", eventJson(e, d.users.get(b.userId))));
        if (f.hourlyPrice > 0 && b.startTime != null) o.add("payment", charge(f, (int) b.instances.stream().filter(i -> i.cancelledAt == null).count(),
                ChronoUnit.MINUTES.between(b.startTime, b.endTime) / 60.0, 0));
        return o;
    }

    // ---------------------------------------------------------------- hot desks

    private Desk deskByKey(String key) {
        return d.desks.values().stream().filter(x -> key.equalsIgnoreCase(x.key) || key.equalsIgnoreCase(x.name)).findFirst()
                .orElseThrow(() -> notFound("Hot desk " + key));
    }

    private record DeskCriteria(List<Desk> desks, List<LocalDate> dates, LocalTime start, LocalTime end, boolean allDay) {}

    private DeskCriteria deskCriteria(Call c, JsonObject r, Long zoneId) {
        Long deskId = lng(r, "galderixId");
        if (deskId == null && obj(r, "galderix") != null) deskId = lng(obj(r, "galderix"), "id");
        if (zoneId == null) zoneId = lng(r, "galderixZoneId");
        List<Desk> desks = new ArrayList<>();
        for (Desk x : d.desks.values()) {
            if (!x.active || x.zone.officeCentreId != c.pLong("officeCentreId")) continue;
            if (deskId != null ? x.id == deskId : zoneId == null || x.zone.id == zoneId) desks.add(x);
        }
        if (deskId != null && desks.isEmpty()) throw notFound("Hot desk " + deskId);
        if (zoneId != null && deskId == null && !d.zones.containsKey(zoneId)) throw notFound("Zone " + zoneId);
        LocalDate start = parseDate(need(r, "startDate"));
        LocalDate end = str(r, "endDate") == null ? start : parseDate(str(r, "endDate"));
        List<LocalDate> dates = BackendData.occurrences(start, end, str(r, "recurrenceFrequency"), strings(r, "daysOfWeek"),
                str(r, "monthlyRecurrenceOption"), lng(r, "recurrenceInterval") == null ? null : lng(r, "recurrenceInterval").intValue());
        if (dates.get(dates.size() - 1).isAfter(LocalDate.now(BackendData.zone()).plusDays(DESK_WINDOW_DAYS))) {
            throw bad("Hot desks can be booked at most " + DESK_WINDOW_DAYS + " days ahead");
        }
        boolean allDay = BackendServer.bool(r, "allDay");
        return new DeskCriteria(desks, dates, allDay ? DESK_OPEN : parseTime(str(r, "startTime")), allDay ? DESK_CLOSE : parseTime(str(r, "endTime")), allDay);
    }

    private boolean deskFree(User u, Desk desk, List<LocalDate> dates, LocalTime from, LocalTime to) {
        if (!freeOnAll(DESK, desk.id, dates, from, to, null)) return false;
        for (LocalDate day : dates) if (busy(DESK, null, u.userId, day, from, to, null)) return false;
        return true;
    }

    private Object availableDesks(Call c) {
        DeskCriteria k = deskCriteria(c, c.body(), c.pLong("zoneId"));
        if (k.start == null || k.end == null) throw bad("Start and end times are required");
        return k.desks.stream().map(x -> json("galderix", x.wire(), "available", deskFree(c.user(), x, k.dates, k.start, k.end))).toList();
    }

    /** Start times (any desk of the zone, or the given desk, free for a first step) or end times (free from the start on). */
    private Object deskTimes(Call c, boolean starts) {
        DeskCriteria k = deskCriteria(c, c.body(), null);
        LocalDate first = k.dates.get(0);
        List<JsonObject> out = new ArrayList<>();
        if (starts) {
            for (LocalTime t = DESK_OPEN; t.isBefore(DESK_CLOSE); t = t.plusMinutes(DESK_STEP)) {
                LocalTime to = t.plusMinutes(DESK_STEP);
                LocalTime from = t;
                if (k.desks.stream().anyMatch(x -> deskFree(c.user(), x, k.dates, from, to))) {
                    out.add(json("time", time(t), "timeTimestamp", millis(first.atTime(t))));
                }
            }
        } else {
            if (k.start == null) throw bad("startTime is required");
            LocalTime latest = k.start;
            for (Desk x : k.desks) {
                LocalTime t = k.start;
                while (t.isBefore(DESK_CLOSE) && deskFree(c.user(), x, k.dates, t, t.plusMinutes(DESK_STEP))) t = t.plusMinutes(DESK_STEP);
                if (t.isAfter(latest)) latest = t;
            }
            for (LocalTime t = k.start.plusMinutes(DESK_STEP); !t.isAfter(latest); t = t.plusMinutes(DESK_STEP)) {
                out.add(json("time", time(t), "timeTimestamp", millis(first.atTime(t))));
            }
        }
        return out;
    }

    private Object createDeskBooking(Call c) {
        if (!c.user().can("BOOK_GALDERIX")) throw new ApiError(403, "Hot-desk booking is not enabled for this account");
        JsonObject r = c.body();
        if (obj(r, "galderix") == null) throw bad("galderix is required");
        DeskCriteria k = deskCriteria(c, r, null);
        if (k.desks.size() != 1) throw bad("Choose one hot desk");
        Booking b = new Booking();
        b.kind = DESK; b.userId = c.user().userId; b.officeCentreId = c.pLong("officeCentreId"); b.resourceId = k.desks.get(0).id;
        b.startDate = k.dates.get(0); b.endDate = str(r, "endDate") == null ? b.startDate : parseDate(str(r, "endDate"));
        b.frequency = str(r, "recurrenceFrequency") == null ? "ONE_TIME" : str(r, "recurrenceFrequency");
        b.daysOfWeek = BackendData.dayNames(strings(r, "daysOfWeek")); b.monthlyOption = str(r, "monthlyRecurrenceOption");
        b.interval = lng(r, "recurrenceInterval") == null ? null : lng(r, "recurrenceInterval").intValue();
        b.allDay = k.allDay; b.startTime = k.start; b.endTime = k.end; b.bookedBy = c.user().fullName;
        for (LocalDate day : k.dates) {
            if (b.startTime != null && b.endTime != null && busy(DESK, null, c.user().userId, day, b.startTime, b.endTime, null)) {
                throw new ApiError(409, "You already have a hot desk on " + date(day) + " at that time");
            }
        }
        schedule(b, k.dates, DESK_OPEN, DESK_CLOSE, DESK_WINDOW_DAYS, null);
        b.id = d.id();
        b.referenceNo = reference("HD");
        d.bookings.put(b.id, b);
        Desk desk = k.desks.get(0);
        d.notify(c.user(), "BOOKING", "Hot desk " + desk.name + " booked", date(b.startDate) + ", " + time(b.startTime) + " - " + time(b.endTime), b.id);
        return deskJson(b);
    }

    private Object deskCheckIn(Call c) {
        Desk desk = deskByKey(need(c.body(), "galderixKey"));
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        for (Booking b : filterBookings(c, DESK, List.of("UPCOMING"))) {
            if (b.resourceId != desk.id) continue;
            for (Instance i : b.instances) {
                if (i.active() && !now.isBefore(i.startAt().minusMinutes(CHECK_IN_EARLY_MIN)) && now.isBefore(i.endAt())) {
                    if (i.checkedInAt != null) throw bad("Already checked in at " + desk.name);
                    i.checkedInAt = now; i.checkedInBy = c.user().fullName;
                    return null;
                }
            }
        }
        throw bad("You have no booking at " + desk.name + " now");
    }

    private Object endDeskBooking(Call c) {
        Instance i = ownInstance(c, DESK, c.pLong("instanceId"));
        if (i.checkedInAt == null || !i.active() || i.status().equals("PAST")) throw bad("Only a checked-in booking can be ended");
        i.endedAt = LocalDateTime.now(BackendData.zone());
        i.endedBy = c.user().fullName;
        return null;
    }

    private JsonObject deskReference(Booking b) {
        Desk desk = d.desks.get(b.resourceId);
        LocalDateTime requested = b.bookedAt;
        // The app's hot-desk statuses: a booking under way is still UPCOMING (its instance says whether it is checked in).
        String s = status(b).equals("ONGOING") ? "UPCOMING" : status(b);
        return json("id", b.id, "referenceNo", b.referenceNo, "startDate", date(b.startDate), "endDate", date(b.endDate),
                "startTime", time(b.startTime), "endTime", time(b.endTime), "recurrenceFrequency", b.frequency,
                "recurrenceFrequencyLabel", BackendData.frequencyLabel(b.frequency), "daysOfWeek", b.daysOfWeek,
                "daysOfWeekLabel", BackendData.daysLabel(b.daysOfWeek), "monthlyRecurrenceOption", b.monthlyOption,
                "monthlyRecurrenceOptionLabel", BackendData.monthlyLabel(b.startDate, b.monthlyOption), "status", s, "statusLabel", label(s),
                "allDay", b.allDay, "galderix", desk.wire(), "galderixName", desk.name, "requestedDate", date(requested),
                "requestedTime", time(requested), "bookedDate", date(requested), "bookedTime", time(requested), "bookedByUserFullName", b.bookedBy,
                "cancelledDate", date(b.cancelledAt), "cancelledTime", time(b.cancelledAt), "cancelledByUserFullName", b.cancelledBy,
                "cancelledReason", b.cancelledReason);
    }

    /** A desk booking's row shows the occurrence it is about: the next one while any is to come, else the last one (ended or cancelled). */
    private JsonObject deskJson(Booking b) {
        JsonObject o = deskReference(b);
        Instance next = nextInstance(b);
        if (next == null) next = b.instances.stream().max(Comparator.comparing(Instance::startAt)).orElse(null);
        if (next != null) o.add("upcomingBookingInstance", instanceJson(next));
        return o;
    }

    // ---------------------------------------------------------------- events

    private void checkOwner(Call c) {
        String path = c.p("eventPath");
        long id = c.pLong("eventPathId");
        if (path.equals("users") ? id != c.user().userId : !path.equals("units") || !c.user().unitIds.contains(id)) {
            throw new ApiError(403, "No access to " + path + "/" + id);
        }
    }

    private Event event(Call c) {
        checkOwner(c);
        Event e = d.events.get(c.pLong("eventId"));
        if (e == null || !e.ownerPath.equals(c.p("eventPath")) || e.ownerPathId != c.pLong("eventPathId")) throw notFound("Event " + c.p("eventId"));
        return e;
    }

    private static String eventStatus(Event e) {
        if (e.cancelledAt != null) return "EVENT_CANCELLED";
        if (e.to <= BackendData.now()) return "EVENT_ARCHIVED";
        if (e.maxVisitors != null && e.invitations.stream().filter(i -> i.status.equals("ACTIVE")).count() >= e.maxVisitors) return "EVENT_FULL";
        return "EVENT_RSVP";
    }

    private static final Map<String, String> EVENT_LABELS = Map.of("EVENT_RSVP", "On-going", "EVENT_FULL", "Registration Full",
            "EVENT_CANCELLED", "Cancelled", "EVENT_ARCHIVED", "Archived");

    private static String instanceStatus(EventInstance i) {
        if (i.cancelledAt != null) return "CANCELLED";
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        if (!i.date.atTime(i.end).isAfter(now)) return "PAST";
        return i.date.atTime(i.start).isAfter(now) ? "UPCOMING" : "ONGOING";
    }

    private JsonObject invitationJson(Invitation i, Event e) {
        boolean valid = i.status.equals("ACTIVE") && e.to > BackendData.now();
        return json("id", i.id, "token", i.token, "fullName", i.fullName, "mobileNumber", i.mobileNumber, "email", i.email,
                "invitationCreatedDate", i.createdAt, "invitationStatus", i.status, "qrString", valid ? "INV:" + i.token : null,
                "isQrValid", valid, "noOfAdults", 1, "noOfChildren", 0, "isCancellable", valid, "event", json("id", e.id),
                "createdDate", i.createdAt);
    }

    private JsonObject eventJson(Event e, User viewer) {
        User host = d.users.get(e.hostUserId);
        String s = eventStatus(e);
        boolean open = s.equals("EVENT_RSVP") || s.equals("EVENT_FULL");
        List<JsonObject> invites = e.invitations.stream().filter(i -> !i.status.equals("REMOVED")).map(i -> invitationJson(i, e)).toList();
        EventInstance next = e.instances.stream().filter(i -> instanceStatus(i).equals("UPCOMING") || instanceStatus(i).equals("ONGOING"))
                .min(Comparator.comparing((EventInstance i) -> i.date).thenComparing(i -> i.start)).orElse(null);
        LocalDate first = BackendData.at(e.from).toLocalDate();
        return json("id", e.id, "uuid", e.uuid, "title", e.title, "description", e.description, "from", e.from, "to", e.to, "venue", e.venue,
                "invitations", invites, "noOfRegisteredVisitor", invites.stream().filter(i -> "ACTIVE".equals(str(i, "invitationStatus"))).count(),
                "noOfVisitor", e.maxVisitors, "issueVisitorPass", e.issueVisitorPass, "eventStatus", s, "eventStatusDesc", EVENT_LABELS.get(s),
                "shareUrl", server.url() + "public/events/" + e.token, "token", e.token, "isCancellable", open && e.hostUserId == viewer.userId,
                "recurrenceFrequency", e.frequency, "allDay", e.allDay, "daysOfWeek", e.daysOfWeek, "monthlyRecurrenceOption", e.monthlyOption,
                "monthlyRecurrenceOptionLabel", BackendData.monthlyLabel(first, e.monthlyOption),
                "upcomingEventInstance", next == null ? null : eventInstanceJson(next, e),
                "hostName", host.fullName, "phoneNumber", host.mobileNumber, "hostEmailAddress", host.emailAddress,
                "cancelledByUserFullName", e.cancelledBy, "cancelledReason", e.cancelledReason, "cancelledDate", e.cancelledAt,
                "blockAddress", e.blockAddress, "officeCentreUnit", e.unit, "purpose", e.purpose,
                "isEditable", open && e.hostUserId == viewer.userId,
                "isAddVisitorAble", s.equals("EVENT_RSVP") && e.hostUserId == viewer.userId);
    }

    private JsonObject eventInstanceJson(EventInstance i, Event e) {
        String s = instanceStatus(i);
        return json("id", i.id, "title", e.title, "bookedDate", date(i.date), "startTime", time(i.start), "endTime", time(i.end),
                "startTimeStamp", millis(i.date.atTime(i.start)), "status", s, "statusLabel", label(s), "cancelledReason", i.cancelledReason,
                "cancelledByUserFullName", i.cancelledBy, "cancelledDate", date(i.cancelledAt), "cancelledTime", time(i.cancelledAt));
    }

    private Object eventsPage(Call c) {
        checkOwner(c);
        String future = c.q("isFuture");
        long now = BackendData.now();
        List<JsonObject> rows = d.events.values().stream()
                .filter(e -> e.ownerPath.equals(c.p("eventPath")) && e.ownerPathId == c.pLong("eventPathId") && e.officeCentreId == c.pLong("officeCentreId"))
                .filter(e -> future == null || Boolean.parseBoolean(future) == (e.to > now && e.cancelledAt == null))
                .map(e -> eventJson(e, c.user())).toList();
        return BackendServer.paged(c, rows, "from", "true".equals(future) || future == null ? "ASC" : "DESC");
    }

    /** Creates or changes an event: every value is checked first, then applied, so a refused request changes nothing. */
    private Event saveEvent(Call c, Event existing) {
        checkOwner(c);
        JsonObject r = c.body();
        if (existing != null && !eventStatus(existing).equals("EVENT_RSVP") && !eventStatus(existing).equals("EVENT_FULL")) {
            throw bad("A cancelled or past event cannot be changed");
        }
        if (existing != null && existing.hostUserId != c.user().userId) throw new ApiError(403, "Only the host can change the event");
        String title = existing == null ? need(r, "title") : str(r, "title");
        JsonObject unit = null;
        if (obj(r, "officeCentreUnit") != null) {
            // A unit the app sends with its label only (none picked) leaves the unit as it is.
            Long unitId = lng(obj(r, "officeCentreUnit"), "id");
            if (unitId != null && !d.units.containsKey(unitId)) throw notFound("Unit " + unitId);
            if (unitId != null) unit = BackendServer.GSON.toJsonTree(d.units.get(unitId)).getAsJsonObject();
        }
        Integer max = r.has("noOfVisitor") ? (lng(r, "noOfVisitor") == null ? null : lng(r, "noOfVisitor").intValue()) : existing == null ? null : existing.maxVisitors;
        List<String> emails = new ArrayList<>();
        if (r.has("invitations") && r.get("invitations").isJsonArray()) {
            for (var x : r.getAsJsonArray("invitations")) {
                String email = x.isJsonObject() ? str(x.getAsJsonObject(), "email") : null;
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) throw bad("Each visitor needs an e-mail address");
                boolean known = existing != null && existing.invitations.stream().anyMatch(i -> i.email.equalsIgnoreCase(email) && i.status.equals("ACTIVE"));
                if (!known && emails.stream().noneMatch(email::equalsIgnoreCase)) emails.add(email);
            }
        }
        long active = existing == null ? 0 : existing.invitations.stream().filter(i -> i.status.equals("ACTIVE")).count();
        if (max != null && active + emails.size() > max) throw bad("The event takes at most " + max + " visitors");
        boolean timesChanged = existing == null || r.has("from") || r.has("to") || r.has("recurrenceFrequency");
        List<EventInstance> instances = new ArrayList<>();
        long from = existing == null ? 0 : existing.from, to = existing == null ? 0 : existing.to;
        boolean allDay = BackendServer.bool(r, "allDay");
        String frequency = str(r, "recurrenceFrequency") == null ? "ONE_TIME" : str(r, "recurrenceFrequency");
        List<String> days = BackendData.dayNames(strings(r, "daysOfWeek"));
        if (timesChanged) {
            if (lng(r, "from") != null) from = lng(r, "from");
            if (lng(r, "to") != null) to = lng(r, "to");
            if (from == 0 || to == 0) throw bad("from and to are required");
            LocalDateTime a = BackendData.at(from), z = BackendData.at(to);
            LocalTime start = allDay ? LocalTime.MIN : a.toLocalTime(), end = allDay ? LocalTime.of(23, 59) : z.toLocalTime();
            if (!end.isAfter(start) || z.toLocalDate().isBefore(a.toLocalDate())) throw bad("The event must end after it starts");
            if (!a.toLocalDate().atTime(end).isAfter(LocalDateTime.now(BackendData.zone()))) throw bad("The event is in the past");
            to = millis(z.toLocalDate().atTime(end));
            for (LocalDate day : BackendData.occurrences(a.toLocalDate(), z.toLocalDate(), frequency, days, str(r, "monthlyRecurrenceOption"), null)) {
                EventInstance i = new EventInstance(); i.id = d.id(); i.date = day; i.start = start; i.end = end;
                instances.add(i);
            }
        }

        Event e = existing != null ? existing : new Event();
        if (title != null) e.title = title;
        if (r.has("description")) e.description = str(r, "description");
        if (r.has("venue")) e.venue = str(r, "venue");
        if (r.has("blockAddress")) e.blockAddress = str(r, "blockAddress");
        if (unit != null) e.unit = unit;
        if (obj(r, "purpose") != null) e.purpose = obj(r, "purpose");
        e.maxVisitors = max;
        if (r.has("issueVisitorPass")) e.issueVisitorPass = BackendServer.bool(r, "issueVisitorPass");
        if (timesChanged) {
            e.from = from; e.to = to; e.allDay = allDay; e.frequency = frequency; e.daysOfWeek = days;
            e.monthlyOption = str(r, "monthlyRecurrenceOption");
            e.instances.clear();
            e.instances.addAll(instances);
        }
        if (existing == null) {
            e.id = d.id(); e.ownerPath = c.p("eventPath"); e.ownerPathId = c.pLong("eventPathId");
            e.officeCentreId = c.pLong("officeCentreId"); e.hostUserId = c.user().userId;
            d.events.put(e.id, e);
        }
        for (String email : emails) {
            Invitation i = new Invitation();
            i.id = d.id(); i.email = email; i.eventId = e.id; i.fullName = email.substring(0, email.indexOf('@'));
            e.invitations.add(i);
            server.send(email, "You are invited to \"" + e.title + "\" on " + date(BackendData.at(e.from)) + ". Pass: INV:" + i.token);
            User guest = d.userByLogin(email);
            if (guest != null) d.notify(guest, "EVENT", "Invitation: " + e.title, "From " + c.user().fullName, e.id);
        }
        return e;
    }

    private Object cancelEvent(Call c) {
        Event e = event(c);
        if (e.hostUserId != c.user().userId) throw new ApiError(403, "Only the host can cancel the event");
        String s = eventStatus(e);
        if (!s.equals("EVENT_RSVP") && !s.equals("EVENT_FULL")) throw bad("The event is already " + EVENT_LABELS.get(s).toLowerCase(Locale.ROOT));
        e.cancelledAt = BackendData.now();
        e.cancelledBy = c.user().fullName;
        e.cancelledReason = str(c.body(), "cancelRemark");
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        for (EventInstance i : e.instances) if (instanceStatus(i).equals("UPCOMING")) { i.cancelledAt = now; i.cancelledBy = e.cancelledBy; i.cancelledReason = e.cancelledReason; }
        for (Invitation i : e.invitations) {
            if (i.status.equals("ACTIVE")) { i.status = "CANCELLED"; server.send(i.email, "\"" + e.title + "\" was cancelled."); }
        }
        return eventJson(e, c.user());
    }

    private Object removeInvite(Call c) {
        Event e = event(c);
        long id = c.pLong("invitationId");
        Invitation i = e.invitations.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> notFound("Invitation " + id));
        if (!i.status.equals("ACTIVE")) throw bad("The invitation is no longer active");
        i.status = "REMOVED";
        server.send(i.email, "Your invitation to \"" + e.title + "\" was withdrawn.");
        return eventJson(e, c.user());
    }

    private Object invitations(Call c) {
        checkOwner(c);
        Long eventId = c.q("eventId") == null ? null : c.qLong("eventId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (Event e : d.events.values()) {
            if (!e.ownerPath.equals(c.p("eventPath")) || e.ownerPathId != c.pLong("eventPathId") || (eventId != null && e.id != eventId)) continue;
            for (Invitation i : e.invitations) if (!i.status.equals("REMOVED")) out.add(invitationJson(i, e));
        }
        return BackendServer.sorted(c, out, "createdDate", "ASC");
    }

    private Event hostedEvent(Call c) {
        Event e = d.events.get(c.pLong("eventId"));
        if (e == null || e.hostUserId != c.user().userId) throw notFound("Event " + c.p("eventId"));
        return e;
    }

    private Object eventInstances(Call c) {
        Event e = hostedEvent(c);
        List<String> wanted = c.qAll("statusArray");
        List<JsonObject> rows = e.instances.stream().filter(i -> wanted.isEmpty() || wanted.contains(instanceStatus(i)))
                .map(i -> eventInstanceJson(i, e)).toList();
        return BackendServer.paged(c, rows, "startTimeStamp", "ASC");
    }

    private Object cancelEventInstances(Call c) {
        Event e = hostedEvent(c);
        List<String> ids = strings(c.body(), "ids");
        if (ids.isEmpty()) throw bad("ids are required");
        LocalDateTime now = LocalDateTime.now(BackendData.zone());
        for (String id : ids) {
            EventInstance i = e.instances.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElseThrow(() -> notFound("Event session " + id));
            if (!instanceStatus(i).equals("UPCOMING")) throw bad("Session " + id + " can no longer be cancelled");
            i.cancelledAt = now; i.cancelledBy = c.user().fullName; i.cancelledReason = str(c.body(), "cancelRemark");
        }
        if (e.instances.stream().allMatch(i -> i.cancelledAt != null)) { e.cancelledAt = BackendData.now(); e.cancelledBy = c.user().fullName; }
        return null;
    }

    private Object eventsByUuid(Call c) {
        User u = c.user();
        if (!c.p("userUuid").equals(u.uuid)) throw new ApiError(403, "Not your account");
        BackendData.OfficeCentre oc = d.centres.values().stream().filter(x -> x.uuid.equals(c.p("officeCentreUuid"))).findFirst()
                .orElseThrow(() -> notFound("Office centre " + c.p("officeCentreUuid")));
        String search = c.q("searchStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (Event e : d.events.values()) {
            if (e.hostUserId != u.userId || e.officeCentreId != oc.id) continue;
            String s = eventStatus(e);
            if (search != null && !search.isBlank() && !search.equalsIgnoreCase(s) && !(search.equalsIgnoreCase("UPCOMING") && s.equals("EVENT_RSVP"))
                    && !(search.equalsIgnoreCase("PAST") && s.equals("EVENT_ARCHIVED")) && !(search.equalsIgnoreCase("CANCELLED") && s.equals("EVENT_CANCELLED"))) continue;
            LocalDateTime a = BackendData.at(e.from), z = BackendData.at(e.to), made = BackendData.at(e.createdAt);
            rows.add(json("id", e.id, "uuid", e.uuid, "createdDate", date(made), "createdTime", time(made), "title", e.title,
                    "description", e.description, "fromDate", date(a), "toDate", date(z), "fromTime", time(a.toLocalTime()), "toTime", time(z.toLocalTime()),
                    "shareUrl", server.url() + "public/events/" + e.token, "eventStatus", s, "eventStatusDesc", EVENT_LABELS.get(s),
                    "hostName", u.fullName, "noOfVisitor", e.maxVisitors, "noOfRegisteredVisitor", e.invitations.stream().filter(i -> i.status.equals("ACTIVE")).count(),
                    "invitations", e.invitations.stream().map(i -> json("id", i.id, "fullName", i.fullName, "email", i.email, "invitationStatus", i.status)).toList(),
                    "isCancellable", s.equals("EVENT_RSVP") || s.equals("EVENT_FULL"), "isEditable", s.equals("EVENT_RSVP") || s.equals("EVENT_FULL"),
                    "displayStatusLabel", EVENT_LABELS.get(s), "fromTimeStamp", e.from));
        }
        List<String> sort = c.qAll("sortProperties");
        return BackendServer.paged(c, rows, sort.isEmpty() ? "fromTimeStamp" : null, "ASC");
    }

    private Object publicEvent(Call c) {
        Event e = d.events.values().stream().filter(x -> x.token.equals(c.p("token"))).findFirst().orElseThrow(() -> notFound("Event"));
        String s = eventStatus(e);
        return json("title", e.title, "description", e.description, "from", e.from, "to", e.to, "venue", e.venue, "eventStatus", s,
                "eventStatusDesc", EVENT_LABELS.get(s), "hostName", d.users.get(e.hostUserId).fullName);
    }
}
