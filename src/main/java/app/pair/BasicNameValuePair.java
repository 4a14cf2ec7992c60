/*
 * Immutable name/value pair with a required name and an optional value, printed as "name=value"
 * and compared by both fields.
 */
package app.pair;

import app.params.NameValuePair;
import app.util.Args;

import java.io.Serializable;

public final class BasicNameValuePair implements NameValuePair, Cloneable, Serializable
{
    public final String name;

    public final String value;

    public BasicNameValuePair(final String name, final String value) {
        super();
        // The name must not be null; the value may be null.
        Args.notNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // With a null value only the name is printed; otherwise, for "k" and "v", the builder is
        // sized 1 + 1 + 1 = 3 and yields "k=v".
        if (this.value == null) {
            return this.name;
        }
        final int len = this.name.length() + 1 + this.value.length();
        final StringBuilder buffer = new StringBuilder(len);
        buffer.append(this.name);
        buffer.append("=");
        buffer.append(this.value);
        return buffer.toString();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof NameValuePair) {
            BasicNameValuePair that = (BasicNameValuePair) object;
            // Values match when both are null or when they are equal by equals.
            return this.name.equals(that.name) && (this.value == null ? that.value == null : this.value.equals(that.value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Example: name "a" with a null value gives 17*37 + 97 = 726, then 726*37 + 0 = 26862.
        hash = hash * 37 + (this.name != null ? this.name.hashCode() : 0);
        hash = hash * 37 + (this.value != null ? this.value.hashCode() : 0);
        return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy suffices because both fields are final, immutable strings.
        return super.clone();
    }

}
