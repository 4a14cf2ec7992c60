/*
 * Parameter map for a vCard property: each parameter name maps to a list of values, with lookups
 * for the charset and the quoted-printable encoding. The no-argument constructor uses a
 * LinkedHashMap, so iteration and toString keep insertion order. The other constructor keeps the
 * caller's map itself, so later changes to that map show through.
 */
package app.vcard;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VParameters implements Iterable<Map.Entry<String, List<String>>> {
    public final Map<String, List<String>> parameters;

    public VParameters() {
        this.parameters = new LinkedHashMap();
    }

    public VParameters(Map<String, List<String>> parameters) {
        this.parameters = parameters;
    }

    public Charset getCharset() throws IllegalCharsetNameException, UnsupportedCharsetException {
        // Looks up the exact key CHARSET, so entries stored under another case are not found. Only
        // the first value is used. An illegal or unsupported name makes Charset.forName throw.
        List<String> values = this.parameters.get("CHARSET".toUpperCase());
        String charsetName = values != null && !values.isEmpty() ? values.get(0) : null;
        if (charsetName != null) {
            return Charset.forName(charsetName);
        }
        return null;
    }

    public boolean isQuotedPrintable() {
        // Checks the values under ENCODING and under the null key, and accepts QUOTED-PRINTABLE in
        // any letter case.
        for (String enc : new String[]{"ENCODING", null}) {
            List<String> values = this.parameters.get(enc);
            if (values != null) {
                Iterator<String> it = values.iterator();
                while (it.hasNext()) {
                    String v = it.next();
                    if ("QUOTED-PRINTABLE".equalsIgnoreCase(v)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VParameters other = (VParameters) obj;
        // Equality and hash defer to the map, so instances with equal name-to-list mappings match
        // regardless of map class or insertion order.
        return this.parameters.equals(other.parameters);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.parameters.hashCode();
    }

    @Override // java.lang.Iterable
    public Iterator<Map.Entry<String, List<String>>> iterator() {
        return this.parameters.entrySet().iterator();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.parameters.toString();
    }
}
