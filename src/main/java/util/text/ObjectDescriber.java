package util.text;

/**
 * Describes an object by its class name and identity hash, ignoring any toString or hashCode
 * override.
 */
public final class ObjectDescriber {

    /**
     * Appends an object identity to the string we are composing
     *
     * @param builder the builder
     * @param toAddFor the object to add for
     */
    public static void appendIdentity(StringBuilder builder, Object toAddFor) {
        if (null == toAddFor) {
            builder.append("null");
        } else {
            String className = toAddFor.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot; a.b.Outer$1 becomes Outer$1.
            if (className.length() <= 0) {
                className = toAddFor.getClass().getName();
                int firstDot = className.lastIndexOf('.');
                if (firstDot > 0) {
                    className = className.substring(firstDot + 1);
                }
            }
            builder.append(className);
            builder.append('{');
            // The identity hash is written in hex and no closing brace is appended.
            builder.append(Integer.toHexString(System.identityHashCode(toAddFor)));
        }
    }
}
