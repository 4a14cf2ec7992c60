/*
 * Replays locations recorded in nao.kml to an INAOLocationClient target, one per second.
 * startReplay fills a fresh KmlHandler through a SAX parse of the file. On success, unless a
 * replay is already running, it resets position to 0 and schedules LocationTask on a new Timer.
 * Each tick sends the location at position as a LocationFix and advances, wrapping to the start
 * after the last one. Every failure goes both to the target's onError and to the log. Unlike the
 * alert replay, these target calls run on the calling or timer thread, not through the handler.
 */
package app.replay;

import android.content.ContextWrapper;
import android.location.Location;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOLocationClient;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import app.net2.KmlHandler;

public final class KmlReplay extends ReplayBase {
    public KmlHandler parsedKml;

    public KmlReplay(Object obj, ContextWrapper contextWrapper) {
        super(obj, contextWrapper);
    }

    @Override // app.replay.ReplayBase
    public final String fileName() {
        return "nao.kml";
    }

    @Override // app.replay.ReplayBase
    public final boolean startReplay() {
        // The handler's fields are set by hand before parsing, so each start collects into an
        // empty Vector with accuracy 0.
        KmlHandler kmlHandler = new KmlHandler();
        kmlHandler.inAccuracy = false;
        kmlHandler.inPlacemark = false;
        kmlHandler.inCoordinates = false;
        kmlHandler.accuracy = 0.0f;
        kmlHandler.locations = new Vector();
        kmlHandler.text = new String();
        // This is assigned before the parse and the running check, so even a failed or refused
        // start replaces the handler that a running LocationTask reads.
        this.parsedKml = kmlHandler;
        // Every error path casts the target to INAOLocationClient without a check, so the target
        // must be one; a null target makes those paths throw NullPointerException.
        Object obj = this.target;
        String str2 = this.filePath;
        // A null path goes straight to the "null file name" error after this block.
        if (str2 != null) {
            File file = new File(str2);
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                try {
                    // keep the parser from loading external entities named in the file
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException | SAXException ignored) {
                    // the platform parser does not know these features
                }
                // Parsing runs synchronously on the calling thread; the handler fills
                // kmlHandler.locations, which LocationTask then reads by index.
                factory.newSAXParser().parse(file, kmlHandler);
                // The running check follows the parse, so the whole file is read even when the
                // start is then refused.
                if (!this.running) {
                    this.position = 0;
                    this.timer = new Timer();
                    // The first location goes out after 1000 ms, then one per second at a fixed
                    // rate.
                    this.timer.scheduleAtFixedRate(new LocationTask(), 1000L, 1000L);
                    this.running = true;
                    Log.restricted(KmlReplay.class.getName(), "Replay of file " + str2 + " has started");
                    return true;
                }
                // A second start while running is refused with GENERIC_ERROR and false, and the
                // running timer keeps going.
                NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
                ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot start replay (object already in use)");
                Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot start replay (object already in use)");
                return false;
            } catch (SAXException e) {
                Log.alwaysError(KmlHandler.class.getName(), "Unable to get a parser instance for KML file or XML structure problem! " + e.getMessage());
                NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
                ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot read KML file");
                Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot read KML file");
                return false;
            } catch (ParserConfigurationException e2) {
                Log.alwaysError(KmlHandler.class.getName(), "Unable to get a parser instance for KML file, indeed! " + e2.getMessage());
                NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
                ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot read KML file");
                Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot read KML file");
                return false;
            } catch (FactoryConfigurationError e3) {
                Log.alwaysError(KmlHandler.class.getName(), "Unable to get an XML parser: " + e3.getMessage());
                NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
                ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot read KML file");
                Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot read KML file");
                return false;
            } catch (IOException e4) {
                Log.alwaysError(KmlHandler.class.getName(), "Error while reading KML file: " + e4.getMessage());
                NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
                ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot read KML file");
                Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot read KML file");
                return false;
            }
        }
        // Reached only when filePath is null.
        Log.alwaysError(KmlHandler.class.getName(), "Error : null file name");
        NAOERRORCODE errorCode = NAOERRORCODE.GENERIC_ERROR;
        ((INAOLocationClient) obj).onError(errorCode, "ERROR : cannot read KML file");
        Log.alwaysError(KmlReplay.class.getName(), "ERROR : cannot read KML file");
        return false;
    }

    @Override // app.replay.ReplayBase
    public final void stopReplay() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        // The loss of fix is reported on the calling thread before the state is cleared.
        Object obj = this.target;
        if (obj != null) {
            ((INAOLocationClient) obj).onStatusChanged(TNAOFIXSTATUS.NAO_FIX_UNAVAILABLE);
        }
        this.running = false;
        // -1 marks the replay as stopped; a tick already under way sees it and calls stopReplay
        // again.
        this.position = -1;
        this.parsedKml = null;
    }

    // sends the next recorded location on each tick, then starts over
    public final class LocationTask extends TimerTask {
        public LocationTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public final void run() {
            Location location;
            int i = KmlReplay.this.position;
            // Every pass through position 0, including after each wrap, tells the target again
            // that a fix is available.
            if (i == 0 && KmlReplay.this.target != null) {
                ((INAOLocationClient) KmlReplay.this.target).onStatusChanged(TNAOFIXSTATUS.NAO_FIX_AVAILABLE);
            }
            KmlReplay kmlReplay = KmlReplay.this;
            int i2 = kmlReplay.position;
            if (i2 >= 0) {
                Vector vector = kmlReplay.parsedKml.locations;
                // A null Vector counts as empty. Position 0 then falls through to the wrap branch
                // and stays 0, so every tick only re-announces that the fix is available.
                int size = vector == null ? 0 : vector.size();
                if (i2 < size) {
                    // With no target the tick neither sends nor advances, so the replay waits at
                    // the same location.
                    if (KmlReplay.this.target != null) {
                        KmlHandler kmlHandler = KmlReplay.this.parsedKml;
                        int i3 = KmlReplay.this.position;
                        // Post-increment: with locations A, B, C the ticks send A, B, C, then the
                        // tick at position 3 resets to 0 without sending.
                        KmlReplay.this.position = i3 + 1;
                        if (i3 >= 0) {
                            Vector vector2 = kmlHandler.locations;
                            if (vector2 == null || i3 >= vector2.size()) {
                                location = null;
                            } else {
                                location = (Location) vector2.get(i3);
                            }
                        } else {
                            kmlHandler.getClass();
                            location = null;
                        }
                        // The recorded time is replaced with the current clock, so each replayed
                        // fix carries the time it is sent.
                        location.setTime(System.currentTimeMillis());
                        // The log prints latitude first, but the LocationFix call below takes
                        // longitude before latitude.
                        Log.restricted("Nao location", "(lat,lon,alt) = " + location.getLatitude() + " , " + location.getLongitude() + " , " + location.getAltitude());
                        ((INAOLocationClient) KmlReplay.this.target).onNewLocation(new LocationFix(location.getTime(), location.getLongitude(), location.getLatitude(), location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getSpeed(), true, true));
                        return;
                    }
                    return;
                }
            }
            KmlReplay kmlReplay2 = KmlReplay.this;
            int i4 = kmlReplay2.position;
            // Past the end with position still non-negative, the replay wraps to the first
            // location on the next tick.
            if (i4 >= 0) {
                kmlReplay2.position = 0;
            } else {
                // A negative position means stopReplay ran; the target hears "unavailable" here
                // and again from the stopReplay call below.
                if (kmlReplay2.target != null) {
                    ((INAOLocationClient) kmlReplay2.target).onStatusChanged(TNAOFIXSTATUS.NAO_FIX_UNAVAILABLE);
                }
                kmlReplay2.stopReplay();
            }
        }
    }
}
