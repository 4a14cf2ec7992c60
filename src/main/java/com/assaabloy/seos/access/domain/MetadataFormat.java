package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.internal.util.FluentOutputStream;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * How the fields of a {@link Metadata} object are laid out in its value: one context-specific primitive TLV
 * (tag 0x80 | field number) per field that is set, in field-number order. Field numbers 0 to 9 and 11 are the
 * named fields below; any other number up to 0x1F is an additional field. Texts are UTF-8, dates are UTC
 * "yyyyMMddHHmmss'Z'".
 */
public enum MetadataFormat {
    SPECIFICATION;

    private static final int OID = 0;
    private static final int CREDENTIAL_TYPE = 1;
    private static final int EXTERNAL_ID = 2;
    private static final int LABEL = 3;
    private static final int BEGIN_DATE = 4;
    private static final int END_DATE = 5;
    private static final int CONFIG_URL = 6;
    private static final int ISSUER = 7;
    private static final int TYPE = 8;
    private static final int CARD_NUMBER = 9;
    private static final int EXTENDED_METADATA = 11;
    private static final int CONTEXT_TAG = 0x80;
    private static final int MAX_FIELD = 0x1F;
    private static final String DATE_PATTERN = "yyyyMMddHHmmss'Z'";

    public static boolean isReservedTag(int tag) {
        return tag <= CARD_NUMBER || tag == EXTENDED_METADATA;
    }

    public byte[] encodeContent(Metadata metadata) {
        Map<Integer, byte[]> fields = new TreeMap<Integer, byte[]>(metadata.additionalFields());
        put(fields, OID, metadata.oid());
        put(fields, CREDENTIAL_TYPE, metadata.credentialType() == null ? null : new byte[]{metadata.credentialType().code()});
        put(fields, EXTERNAL_ID, utf8(metadata.externalId()));
        put(fields, LABEL, utf8(metadata.label()));
        put(fields, BEGIN_DATE, date(metadata.beginDate()));
        put(fields, END_DATE, date(metadata.endDate()));
        put(fields, CONFIG_URL, utf8(metadata.configUrl()));
        put(fields, ISSUER, utf8(metadata.issuer()));
        put(fields, TYPE, utf8(metadata.type()));
        put(fields, CARD_NUMBER, utf8(metadata.cardNumber()));
        put(fields, EXTENDED_METADATA, metadata.extendedMetadata() == null ? null : metadata.extendedMetadata().data());
        FluentOutputStream out = new FluentOutputStream();
        for (Map.Entry<Integer, byte[]> field : fields.entrySet()) {
            out.write(CONTEXT_TAG | field.getKey()).writeLength(field.getValue().length).write(field.getValue());
        }
        return out.toByteArray();
    }

    public Metadata parseContent(byte[] content) {
        Map<Integer, byte[]> fields = new TreeMap<Integer, byte[]>();
        SeosInputStream in = new SeosInputStream(content);
        while (in.hasMore()) {
            SeosObject field = in.readObject();
            int tag = field.seosTag().tag();
            if ((tag & 0xE0) != CONTEXT_TAG) {
                throw new IllegalArgumentException("Not a metadata field tag: " + field.seosTag().toHexString());
            }
            byte[] value = field.seosData();
            fields.put(tag & MAX_FIELD, value);
        }
        Metadata.Builder builder = new Metadata.Builder(this);
        for (Map.Entry<Integer, byte[]> field : fields.entrySet()) {
            byte[] value = field.getValue();
            switch (field.getKey()) {
                case OID: builder.withOid(value); break;
                case CREDENTIAL_TYPE: builder.withCredentialType(Metadata.CredentialType.parse(value)); break;
                case EXTERNAL_ID: builder.withExternalId(text(value)); break;
                case LABEL: builder.withLabel(text(value)); break;
                case BEGIN_DATE: builder.withBeginDate(calendar(value)); break;
                case END_DATE: builder.withEndDate(calendar(value)); break;
                case CONFIG_URL: builder.withConfigUrl(text(value)); break;
                case ISSUER: builder.withIssuer(text(value)); break;
                case TYPE: builder.withType(text(value)); break;
                case CARD_NUMBER: builder.withCardNumber(text(value)); break;
                case EXTENDED_METADATA: builder.withExtendedMetadata(new ExtendedMetadata(value)); break;
                default: builder.withAdditionalField(field.getKey(), value);
            }
        }
        return builder.build();
    }

    private static void put(Map<Integer, byte[]> fields, int field, byte[] value) {
        if (value != null) {
            fields.put(field, value);
        }
    }

    private static byte[] utf8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    private static String text(byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static byte[] date(Calendar calendar) {
        return calendar == null ? null : utf8(dateFormat().format(calendar.getTime()));
    }

    private static Calendar calendar(byte[] value) {
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            calendar.setTime(dateFormat().parse(text(value)));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid metadata date: " + text(value), e);
        }
    }
}
