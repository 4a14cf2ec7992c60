/*
 * Adapts an Android Parcel to VersionedParcel, laying out each field as a header of total length
 * and tag, followed by its data. Starting a field with n back-fills the previous field's length,
 * then writes a placeholder length and the new tag. h reads by hopping from header to header on
 * those lengths until the wanted tag turns up. Values go straight to and from the parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.fragment.app.s_2;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final Parcel parcel;
    /**
     * Maps each field id written so far to the parcel offset of its header.
     */
    public final SparseIntArray positions;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    /**
     * Id of the field currently being written, -1 before the first one.
     */
    public int fieldId;
    /**
     * Offset of the next field header to read; starts at startPosition.
     */
    public int position;
    public int currentTag;

    public ParcelVersionedParcel(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap(),
                new ArrayMap(),
                new ArrayMap());
    }

    @Override
    public ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If no header has been read yet, the child reaches to this parcel's end; otherwise it
        // ends at the start of the next unread field.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        return new ParcelVersionedParcel(
                parcel, dataPosition, i, s_2.b(this.prefix, "  ", new StringBuilder()), this.a, this.b, this.c);
    }

    public ParcelVersionedParcel(
            Parcel parcel,
            int startPosition,
            int endPosition,
            String prefix,
            ArrayMap<String, Method> b,
            ArrayMap<String, Method> c,
            ArrayMap<String, Class> c2) {
        super(b, c, c2);
        this.positions = new SparseIntArray();
        this.fieldId = -1;
        this.currentTag = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] f() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // -1 is what p writes for a null array, so any negative length reads back as null; 0 gives
        // an empty array.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence g() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean h(int i) {
        // Tags are compared as decimal strings, so with currentTag 10 and a wanted 9 the loop
        // keeps scanning, because "10" sorts before "9".
        while (true) {
            if (this.position >= this.endPosition) {
                return this.currentTag == i;
            }
            if (this.currentTag == i) {
                return true;
            }
            String l1 = String.valueOf(this.currentTag);
            String l2 = String.valueOf(i);
            if (l1.compareTo(l2) > 0) {
                return false;
            }
            int i1 = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i1);
            int readInt = parcel.readInt();
            this.currentTag = parcel.readInt();
            // The stored length includes the 8-byte header, so this lands on the next header: a
            // field at 100 with one int of data has length 12, and the next header is at 112.
            this.position += readInt;
        }
    }

    @Override
    public int i() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T k() {
        ClassLoader classLoader = ParcelVersionedParcel.class.getClassLoader();
        return this.parcel.readParcelable(classLoader);
    }

    @Override
    public String l() {
        return this.parcel.readString();
    }

    @Override
    public void n(int i) {
        writeFieldLength();
        this.fieldId = i;
        // Remembers this header's offset so that writeFieldLength can return to it.
        this.positions.put(i, this.parcel.dataPosition());
        // The 0 is a placeholder for the length, overwritten when the next field starts.
        r(0);
        r(i);
    }

    @Override
    public void o(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public void p(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void q(CharSequence charSequecnce) {
        TextUtils.writeToParcel(charSequecnce, this.parcel, 0);
    }

    @Override
    public void r(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void t(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void u(String str) {
        this.parcel.writeString(str);
    }

    public final void writeFieldLength() {
        int i = this.fieldId;
        if (i >= 0) {
            int fieldStart = this.positions.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // For example, a field started at 40 with the parcel now at 60 gets length 20 written
            // at 40, and writing resumes at 60.
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        }
    }
}
