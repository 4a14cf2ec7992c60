/*
 * Replays geofencing alerts parsed by INAOServiceManager.parseAlertsFromFile from
 * alerts_emulator.json, one every three seconds. startReplay parses the file and then, unless a
 * replay is already running, resets position to 0 and schedules AlertTask on a new Timer. Each
 * tick posts an AlertNotifier to the main-looper handler. stopReplay cancels the timer, clears
 * running and sets position to -1, which AlertTask also reads as the signal to stop.
 */
package app.replay;

import android.content.ContextWrapper;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOServiceManager;
import com.telmeno.naosdk.api.external.NaoAlert;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class AlertReplay extends ReplayBase {
    public ArrayList alerts;

    public AlertReplay(Object obj, ContextWrapper contextWrapper) {
        super(obj, contextWrapper);
    }

    @Override // app.replay.ReplayBase
    public final String fileName() {
        return "alerts_emulator.json";
    }

    @Override // app.replay.ReplayBase
    public final boolean startReplay() {
        String filePath = this.filePath;
        // An empty list is assigned first, so if parsing throws, the replay runs over no alerts
        // instead of an older list.
        this.alerts = new ArrayList();
        try {
            this.alerts = INAOServiceManager.parseAlertsFromFile(filePath, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check comes after parsing, so a refused start has already replaced the list that the
        // running AlertTask reads.
        if (this.running) {
            // The target hears of the refusal on the main thread through ReplayErrorNotifier,
            // while the caller gets false at once.
            this.handler.post(new ReplayErrorNotifier(this));
            Log.alwaysError(AlertReplay.class.getName(), "ERROR : cannot start replay (object already in use)");
            Log.alwaysError(AlertReplay.class.getName(), "ERROR : cannot start replay (object already in use)");
            return false;
        }
        this.position = 0;
        this.timer = new Timer();
        // The first alert fires 3000 ms after start and then every 3000 ms; fixed-rate scheduling
        // keeps that spacing measured from the start.
        this.timer.scheduleAtFixedRate(new AlertTask(), 3000L, 3000L);
        this.running = true;
        Log.restricted(AlertReplay.class.getName(), "Replay of file " + filePath + " has started");
        return true;
    }

    @Override // app.replay.ReplayBase
    public final void stopReplay() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.running = false;
        // -1 marks the replay as stopped; a tick still under way sees it and calls stopReplay
        // again instead of wrapping.
        this.position = -1;
        this.alerts = null;
    }

    // fires the next alert of the file on each tick, then starts over
    public final class AlertTask extends TimerTask {
        public AlertTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public final void run() {
            AlertReplay alertReplay = AlertReplay.this;
            int i = alertReplay.position;
            // The lower bound is tested first, so after stopReplay (position -1, alerts null) the
            // size call is never reached.
            if (i >= 0 && i < alertReplay.alerts.size()) {
                // With no target the tick neither fires nor advances, so the same alert waits for
                // the next tick.
                if (AlertReplay.this.target != null) {
                    // Post-increment reads the current alert and moves on: with alerts A, B, C the
                    // ticks fire A, B, C in turn.
                    NaoAlert naoAlert = (NaoAlert) AlertReplay.this.alerts.get(AlertReplay.this.position++);
                    Log.restricted("Fire alert ", naoAlert.getName());
                    AlertReplay.this.handler.post(new AlertNotifier(AlertReplay.this, naoAlert));
                    return;
                }
                return;
            }
            AlertReplay alertReplay2 = AlertReplay.this;
            int i2 = alertReplay2.position;
            // Past the end with position still non-negative, replay wraps to 0. With 3 alerts the
            // tick at position 3 only resets, so each lap has one silent tick, and an empty list
            // resets on every tick without firing.
            if (i2 >= 0) {
                alertReplay2.position = 0;
            } else {
                // A negative position means stopReplay already ran; calling it again from the
                // timer thread cancels the timer.
                alertReplay2.stopReplay();
            }
        }
    }
}
