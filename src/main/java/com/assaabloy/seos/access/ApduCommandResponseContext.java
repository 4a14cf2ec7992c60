package com.assaabloy.seos.access;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.CryptogramParser;
import com.assaabloy.seos.access.internal.message.Message2;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosException;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a command into the APDUs that carry it (secured with the session's keys when secure messaging is on:
 * body encrypted in 0x85, MAC over header and body in 0x8E; chained in parts of at most 255 bytes) and gathers
 * and decrypts the response APDUs into the command's result.
 */
public final class ApduCommandResponseContext {

    private static final int STATUS_OK = 0x9000;
    private static final int SW1_MORE_DATA = 0x61;

    private final SecureSession session;
    private final ByteArrayOutputStream response = new ByteArrayOutputStream();

    /** A null session sends every command in plain. */
    public ApduCommandResponseContext(SecureSession session) {
        this.session = session;
    }

    public List<ApduCommand> chainAndSecureCommand(Command<?> command, SelectionResult selectionResult, boolean requireSecureMessaging) {
        ApduCommand plain = command.createCommand(selectionResult);
        boolean secured = session != null && requireSecureMessaging && command.supportsSecureMessaging();
        byte[] data = plain.getData();
        if (secured) {
            FluentOutputStream body = new FluentOutputStream();
            if (data.length > 0) {
                body.write(Message2.create(CryptogramParser.DataTag.CRYPTOGRAM, session.encrypt(data)).serialize());
            }
            byte[] header = plain.copyWithoutData(true, false).getHeader();
            byte[] mac = session.mac(ByteUtils.join(header, body.toByteArray()));
            data = body.write(Message2.create(CryptogramParser.DataTag.MAC, mac).serialize()).toByteArray();
        }
        List<ApduCommand> commands = new ArrayList<ApduCommand>();
        if (!secured && data.length <= ApduCommand.APDU_DATA_MAX_LENGTH) {
            commands.add(plain);
            return commands;
        }
        int offset = 0;
        do {
            int end = Math.min(data.length, offset + ApduCommand.APDU_DATA_MAX_LENGTH);
            ApduCommand part = plain.copyWithoutData(secured, end < data.length);
            part.setData(Arrays.copyOfRange(data, offset, end));
            commands.add(part);
            offset = end;
        } while (offset < data.length);
        return commands;
    }

    public PartialCommandResult appendAndDecryptResponse(ApduCommand command, ApduResult result) {
        int statusWord = result.statusWordValue();
        if (command.isChained() && statusWord == STATUS_OK) {
            return new PartialCommandResult(PartialCommandResult.State.PARTIAL_COMMAND, null);
        }
        byte[] data = result.data();
        response.write(data, 0, data.length);
        if ((statusWord >> 8) == SW1_MORE_DATA) {
            return new PartialCommandResult(PartialCommandResult.State.PARTIAL_RESPONSE, null);
        }
        byte[] body = response.toByteArray();
        response.reset();
        byte[] status = {(byte) (statusWord >> 8), (byte) statusWord};
        if (statusWord != STATUS_OK) {
            return full(CommandResult.Status.FAILURE, ByteUtils.join(body, status));
        }
        if (command.usesSecureMessaging() && session != null) {
            body = unwrap(body);
        }
        return full(CommandResult.Status.SUCCESS, ByteUtils.join(body, status));
    }

    private byte[] unwrap(byte[] body) {
        CryptogramParser parser = CryptogramParser.parse(body);
        Message2 cryptogram = parser.findTag(CryptogramParser.DataTag.CRYPTOGRAM);
        Message2 mac = parser.findTag(CryptogramParser.DataTag.MAC);
        byte[] macInput = cryptogram == null ? new byte[0] : cryptogram.serialize();
        if (mac == null || !MessageDigest.isEqual(session.mac(macInput), mac.payload)) {
            throw new SeosException("Secure messaging response MAC does not match");
        }
        return cryptogram == null ? new byte[0] : session.decrypt(cryptogram.payload);
    }

    private static PartialCommandResult full(CommandResult.Status status, byte[] responseApdu) {
        return new PartialCommandResult(PartialCommandResult.State.FULL, new CommandResult<byte[]>(status, responseApdu));
    }
}
