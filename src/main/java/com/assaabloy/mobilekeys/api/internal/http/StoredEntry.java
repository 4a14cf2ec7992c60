/*
 * Immutable label, value and credential type triple that the preference-backed queue stores and
 * returns, compared by all three fields.
 */
package com.assaabloy.mobilekeys.api.internal.http;

import java.util.Objects;

public final class StoredEntry {

    public final String label;
    public final String value;
    public final CredentialHolder.CredentialType type;

    public StoredEntry(String label, String value, CredentialHolder.CredentialType type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoredEntry that = (StoredEntry) o;
        return Objects.equals(label, that.label) &&
                type == that.type &&
                Objects.equals(value, that.value);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, with nulls counting as 0, so equal entries
        // hash alike; for example, all-null fields give 0.
        int result = (label != null ? label.hashCode() : 0) * 31;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        return result + (type != null ? type.hashCode() : 0);
    }
}
