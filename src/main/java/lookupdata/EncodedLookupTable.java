/*
 * Holds five fixed groups of encoded strings as public static arrays; nothing in this class
 * decodes, reads or changes them.
 */
package lookupdata;

public final class EncodedLookupTable {
    /**
     * Only the array references are final; any caller can overwrite the elements. The groups hold
     * two, two, three, two and eight strings.
     */
    public static final String[] encodedTargetsA = {
        "ZnN0YWIuYW5keQ",
        "dWV2ZW50ZC5hbmR5LnJj"
    };

    public static final String[] encodedTargetsB = {
        "L2Rldi9zb2NrZXQvZ2VueWQ",
        "L2Rldi9zb2NrZXQvYmFzZWJhbmRfZ2VueWQ"
    };

    public static final String[] encodedTargetsC = {
        "ZnN0YWIubm94",
        "aW5pdC5ub3gucmM",
        "dWV2ZW50ZC5ub3gucmM"
    };

    public static final String[] encodedTargetsD = {
        "L2Rldi9zb2NrZXQvcWVtdWQ",
        "L2Rldi9xZW11X3BpcGU"
    };

    public static final String[] encodedTargetsE = {
        "dWV2ZW50ZC5hbmRyb2lkX3g4Ni5yYw",
        "eDg2LnByb3A",
        "dWV2ZW50ZC50dFZNX3g4Ni5yYw",
        "aW5pdC50dFZNX3g4Ni5yYw",
        "ZnN0YWIudHRWTV94ODY",
        "ZnN0YWIudmJveDg2",
        "aW5pdC52Ym94ODYucmM",
        "dWV2ZW50ZC52Ym94ODYucmM"
    };
}
