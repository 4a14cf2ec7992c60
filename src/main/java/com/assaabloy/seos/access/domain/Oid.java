/*
 * Holds an object identifier as a Seos TLV object whose tag marks either its kind (full or
 * relative) or, for full identifiers, its state. Public constructors take the tag from the Type.
 * stateAwareOid rebuilds a full identifier with its State's tag, so the written tag reflects the
 * state. Parser maps the three state tags back to instances, and BouncyCastle's
 * ASN1ObjectIdentifier does dot-notation conversion both ways.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.util.Arrays;

public final class Oid extends WritableSeosObjectBase {

    /**
     * 0x06 and 0x0d are the ASN.1 tags for OBJECT IDENTIFIER and RELATIVE-OID; public constructors
     * tag the object with these.
     */
    public enum Type {
        FULL(ENABLED_OID_TAG),
        RELATIVE(RELATIVEOID_TAG);

        private final SeosTag seosTag;

        Type(SeosTag seosTag) {
            this.seosTag = seosTag;
        }

        public final SeosTag seosTag() {
            return seosTag;
        }

    }

    public enum State {
        ENABLED(ENABLED_OID_TAG),
        ENABLED_ONE_USE(ENABLED_ONE_TIME_OID_TAG),
        DISABLED(DISABLED_OID_TAG);

        private final SeosTag seosTag;

        State(SeosTag seosTag) {
            this.seosTag = seosTag;
        }

        public final SeosTag seosTag() {
            return seosTag;
        }
    }

    private static final int MAX_OID_DATA_SIZE = 30;

    static final SeosTag ENABLED_OID_TAG = new SeosTag(0x06);
    static final SeosTag RELATIVEOID_TAG = new SeosTag(0x0d);
    static final SeosTag DISABLED_OID_TAG = new SeosTag(0xd6);
    static final SeosTag ENABLED_ONE_TIME_OID_TAG = new SeosTag(0xd1);

    private final Type type;
    private final State state;

    /**
     * The tag comes from type alone, so a DISABLED state given here is recorded but not shown by
     * seosTag().
     */
    public Oid(Type type, byte[] derEncodedValue, State state) {
        super(type.seosTag(), derEncodedValue, true, AmrObjectPriority.OID_PRIORITY);
        this.type = type;
        this.state = state;
    }

    public Oid(Type type, byte[] derEncodedValue) {
        this(type, derEncodedValue, State.ENABLED);
    }

    private Oid(State state, byte[] derEncodedValue) {
        super(state.seosTag(), derEncodedValue, true, AmrObjectPriority.OID_PRIORITY);
        this.type = Type.FULL;
        this.state = state;
    }

    /**
     * The length check follows this(...) because an explicit constructor call must come first;
     * only this constructor applies the MAX_OID_DATA_SIZE bound.
     */
    public Oid(byte[] derEncodedValue) {
        this(Type.FULL, derEncodedValue);
        DataValidator.length(derEncodedValue, 0, MAX_OID_DATA_SIZE, "derEncodedValue");
    }

    /**
     * Keeps the type but drops the state, so the copy is ENABLED.
     */
    public static Oid copyOf(Oid oid) {
        return new Oid(oid.type, Arrays.copyOf(oid.seosData(), oid.seosData().length));
    }

    public static Oid fromDotNotation(String dotNotation) {
        try {
            return (Oid) new SeosInputStream(new org.bouncycastle.asn1.ASN1ObjectIdentifier(dotNotation).getEncoded("")).readObject();
        } catch (IOException e) {
            throw new SeosException("Failed to parse OID dot notation", e);
        }
    }

    /**
     * A relative identifier comes back as an ENABLED copy tagged 0x0d; a full one gets its state's
     * tag, e.g. a DISABLED full Oid is rebuilt with 0xd6.
     */
    public static Oid stateAwareOid(Oid oid) {
        return oid.type == Type.RELATIVE ? copyOf(oid) : new Oid(oid.state, oid.seosData());
    }

    public final boolean active() {
        return (state == State.ENABLED || state == State.ENABLED_ONE_USE);
    }

    public final String dataAsHex() {
        return HexUtils.toHex(seosData());
    }

    public final State oidState() {
        return state;
    }

    public final Type oidType() {
        return type;
    }

    /**
     * Tests the stored tag rather than the type field.
     */
    public final boolean relative() {
        return (seosTag().tag() == RELATIVEOID_TAG.tag());
    }

    public final String toDotNotation(){
        return org.bouncycastle.asn1.ASN1ObjectIdentifier.getInstance(this.tlvEncode()).getId();
    }

    @Override
    public final String toString() {
        return "" + type +
                ", state=" + state +
                ", value=" + HexUtils.toHex(seosData()) + '}';
    }

    public static class Parser implements Parsable<Oid> {

        @Override
        public boolean canParse(SeosTag tag, SeosTag parentTag, byte[] data) {
            // RELATIVEOID_TAG is not accepted, so this parser never yields a relative identifier.
            return (tag.equals(DISABLED_OID_TAG) || tag.equals(ENABLED_OID_TAG) || tag.equals(ENABLED_ONE_TIME_OID_TAG));
        }

        @Override
        public Oid parse(SeosTag tag, SeosTag parentTag, byte[] data) {
            if (tag.equals(ENABLED_OID_TAG)) {
                // Only the enabled tag goes through the length-checking constructor; the disabled
                // and one-use branches skip that check.
                return new Oid(data);
            } else if (tag.equals(DISABLED_OID_TAG)) {
                return new Oid(Type.FULL, data, State.DISABLED);
            } else if (tag.equals(ENABLED_ONE_TIME_OID_TAG)) {
                return new Oid(Type.FULL, data, State.ENABLED_ONE_USE);
            } else {
                throw new IllegalStateException("Oid.Parser can't handle tag: " + tag.toHexString());
            }
        }
    }
}
