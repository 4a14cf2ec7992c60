/*
 * Holds one vCard-style property with an optional group, a name, a value and a parameter map, and
 * gives it value-based equals, hashCode and toString over all four fields. Group, name and value
 * start null and are set directly through the public fields. Parameters is a final, initially
 * empty VParameters that callers fill in place.
 */
package app.vcard;


public final class VObjectProperty {
    public String group;
    public String name;
    public final VParameters parameters;
    public String value;

    public VObjectProperty() {
        this.group = null;
        this.name = null;
        this.value = null;
        this.parameters = new VParameters();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Compares group, name, parameters and value in that order, stopping at the first
        // mismatch; a field matches only if both sides are null or equals holds.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VObjectProperty other = (VObjectProperty) obj;
        String str = this.group;
        if (str == null) {
            if (other.group != null) {
                return false;
            }
        } else if (!str.equals(other.group)) {
            return false;
        }
        String str2 = this.name;
        if (str2 == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!str2.equals(other.name)) {
            return false;
        }
        VParameters vParameters = this.parameters;
        if (vParameters == null) {
            if (other.parameters != null) {
                return false;
            }
        } else if (!vParameters.equals(other.parameters)) {
            return false;
        }
        String str3 = this.value;
        if (str3 == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!str3.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.group;
        int i = 0;
        // Uses the 31-multiplier scheme over group, name, parameters and value, counting null as
        // 0. With every string null and no parameters it yields 31*31*31*31 = 923521. It stays
        // consistent with equals because both use the same four fields.
        int hashCode = ((str == null ? 0 : str.hashCode()) + 31) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        VParameters vParameters = this.parameters;
        int hashCode3 = (hashCode2 + (vParameters == null ? 0 : vParameters.hashCode())) * 31;
        String str3 = this.value;
        return hashCode3 + (str3 != null ? str3.hashCode() : i);
    }

    @Override // java.lang.Object
    public String toString() {
        // Produces text like VObjectProperty [group=g, name=n, parameters={...}, value=v],
        // printing null fields as null.
        StringBuilder append = new StringBuilder("VObjectProperty [group=").append(this.group).append(", name=").append(this.name).append(", parameters=").append(this.parameters).append(", value=");
        return append.append(this.value).append("]").toString();
    }
}
