/*
 * SAX handler that collects Location objects from KML placemarks. startElement and endElement
 * toggle flags for Placemark, coordinates and hAccuracy. characters splits coordinate text on
 * whitespace into tuples, carrying a partial tuple in text across callbacks, and parseCoordinates
 * turns each tuple into a location with the placemark's accuracy. text and locations must be set
 * before parsing starts.
 */
package app.net2;

import android.location.Location;

import com.telmeno.helpers.Log;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class KmlHandler extends DefaultHandler {
    public boolean inPlacemark;
    public boolean inCoordinates;
    public String text;
    public Vector locations;
    public boolean inAccuracy;
    /**
     * Reset to 0 at each hAccuracy start and at each placemark end; 0 leaves accuracy unset on the
     * locations.
     */
    public float accuracy;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("coordinates")) {
            this.inCoordinates = true;
            return;
        }
        if (localName.equalsIgnoreCase("Placemark")) {
            this.inPlacemark = true;
            return;
        }
        if (localName.equalsIgnoreCase("hAccuracy")){
            this.inAccuracy = true;
            this.accuracy = 0;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text outside a Placemark is ignored, including any coordinates or hAccuracy found there.
        if (!this.inPlacemark)
        {
            return;
        }
        if (this.inCoordinates) {
            int j = start;
            int i = start;
            // j marks the start of the current token and i scans forward. Each whitespace char
            // ends a token, and any token or carried-over text is trimmed and parsed; e.g.
            // "2.3,48.8,0 2.4,48.9,0" yields two parses.
            for (;i < start + length;){
                char c = ch[i];
                if ((c != '\r') && (c != '\n') && (c != ' ')) {
                    i++;
                } else {
                    if ((i > j) || (this.text.length() > 0)) {
                        if (i > j) {
                            // The slice includes the delimiter itself, which the following trim
                            // removes.
                            this.text = this.text.concat(new String(ch, j, i - j + 1));
                        }
                        this.text = this.text.trim();
                        if (this.text.length() > 0) {
                            parseCoordinates(this.text);
                        }
                        this.text = new String();
                    }
                    j = i + 1;
                    i++;
                }
            }

            // A token cut off at the chunk's end is kept in text and completed by the next
            // callback or by endElement.
            if (j < start + length) {
                this.text = this.text.concat(new String(ch, j, i - j));
            }

            return;
        }
        if (this.inAccuracy){
            // A value that fails to parse logs a warning and leaves accuracy unchanged.
            String acc = new String(ch, start, length);
            try{
                this.accuracy = Float.parseFloat(acc);
            } catch (NumberFormatException e) {
                Log.alwaysWarn(KmlHandler.class.getName(), "Cannot read the accuracy for the current placemark");
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName){
        if (localName.equalsIgnoreCase("coordinates")) {
            // Flushes the last tuple while inCoordinates is still true, because parseCoordinates
            // ignores its input otherwise.
            this.text = this.text.trim();
            if (this.text.length() > 0) {
                parseCoordinates(this.text);
            }
            this.text = new String();
            this.inCoordinates = false;
        }
        if (localName.equalsIgnoreCase("Placemark")) {
            this.inPlacemark = false;
            this.accuracy = 0;
        }
        if (localName.equalsIgnoreCase("hAccuracy")) {
            this.inAccuracy = false;
        }
    }

    public final void parseCoordinates(String coords) {
        if (!this.inCoordinates) {
            return;
        }

        // Five or more commas signal decimal commas, so the first, third and fifth commas become
        // dots; e.g. "2,35,48,85,0,5" becomes "2.35,48.85,0.5".
        if (coords.matches(".*(,).*(,).*(,).*(,).*(,).*")) {
            int i = coords.indexOf(',', 0);
            int j = coords.indexOf(',', coords.indexOf(',', i + 1) + 1);
            int k = coords.indexOf(',', coords.indexOf(',', j + 1) + 1);

            coords = coords.substring(0, i) + "." + coords.substring(i + 1, j) + "." + coords.substring(j + 1, k) + "." + coords.substring(k + 1);
        }

        // Matches any string with at least two commas. Longitude, latitude and altitude are read
        // in that order, with altitude ending at the next comma or at the end of the string.
        if (coords.matches(".*(.).*(,).*(.).*(,).*(.).*")) {
            try {
                int j = 0;
                int k = coords.indexOf(',', j);
                double longitude = Double.parseDouble(coords.substring(j, k));
                j = k + 1;
                k = coords.indexOf(',', j);
                double latitude = Double.parseDouble(coords.substring(j, k));
                j = k + 1;
                k = coords.indexOf(',', j);
                if (k < 0) {
                    k = coords.length();
                }
                double altitude = Double.parseDouble(coords.substring(j, k));

                Location loc = new Location("KML");
                loc.setLongitude(longitude);
                loc.setLatitude(latitude);
                loc.setAltitude(altitude);
                if (accuracy > 0) {
                    loc.setAccuracy(accuracy);
                }
                this.locations.add(loc);
            } catch (NumberFormatException nfe) {
                // An empty or non-numeric field, e.g. "2.3,48.8,", is logged and adds no location.
                Log.alwaysError(KmlHandler.class.getName(), "coordinates cannot be converted to Double: " + coords + "; error: " + nfe.getMessage());
            }
        } else {
            Log.alwaysError(KmlHandler.class.getName(), "Unexpected coordinates format: " + coords);
        }
    }
}
