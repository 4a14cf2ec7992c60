/*
 * Replaces each line break (CR, LF or a CRLF pair) with the two characters backslash and n,
 * copying the string only once the first break is found.
 */
package app.vcard;

public final class VCardEscaper {
    public static String escape(String value) {
        StringBuilder sb = null;
        char last = 0;

        for (int i = 0; i < value.length(); ) {
            char ch = value.charAt(i);
            if (ch != '\r' && ch != '\n') {
                if (sb != null) {
                    sb.append(ch);
                }
            } else {
                if (sb == null) {
                    // Twice the length covers the worst case, since each character becomes at most
                    // two.
                    sb = new StringBuilder(value.length() * 2);
                    sb.append(value, 0, i);
                }

                // An LF right after a CR is skipped so that CRLF yields one escape: "a\r\nb"
                // becomes a, backslash, n, b, while "a\n\nb" gets two escapes.
                if (ch != '\n' || last != '\r') {
                    sb.append("\\n");
                }
            }
            i++;
            last = ch;
        }

        // When no CR or LF occurs, the same String instance is returned.
        return sb != null ? sb.toString() : value;
    }
}
