/*
 * Adapts the SLF4J Logger interface onto a LabelHolder built from the logger's name. Each
 * interface method packs itself and its arguments into an Object array and calls dispatch with a
 * pair of ints whose sum picks a switch case. That case, or a static helper it calls, unpacks the
 * array and forwards message, arguments or throwable to a DiagnosticLogger method together with
 * the delegate; markers are unpacked but never passed on. The no-marker isXxxEnabled checks and
 * isDebugEnabled(Marker) all end in case 13, which takes its Boolean from
 * DiagnosticLogger.invokeDispatch, while the marker forms of trace, warn and error return
 * Boolean.FALSE. Along the way every route rewrites the two shared static ints counter and
 * sequence, mostly as the other one plus a fixed offset, and several branches are chosen by the
 * parity of the new value.
 */
package com.selbevia.origo.api.logger;

import app.lorvotor.MathUtil;
import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import org.slf4j.Marker;
import org.slf4j.Logger;

/**
 * An instance holds only its name and its delegate; all routing and counter arithmetic is static,
 * so one pair of counters is shared by every NamedLogger in the process, and the branch a call
 * takes can depend on calls made earlier through any other instance.
 */
public final class NamedLogger implements Logger {

    // Rolling state that every routed call updates.
    public static int counter = 1;
    /**
     * Defaults to 0 while counter starts at 1. Most updates set one of the two from the other plus
     * a constant and then reduce with % 128, so the pair shifts on every routed call in a fixed,
     * repeatable pattern.
     */
    public static int sequence;

    /**
     * Returned unchanged through opcode 33 (readName); nothing else reads it.
     */
    public final String name;
    /**
     * Built once from the same identifier as name and passed as the first argument to every
     * DiagnosticLogger call in this class, so a changed delegate changes where all levels write.
     */
    public final LabelHolder delegate;

    /**
     * Both fields are final, so the name and delegate stay fixed for the instance's lifetime; a
     * null identifier is stored as is and handed to LabelHolder unchecked.
     */
    public NamedLogger(final String identifier) {
        this.name = identifier;
        this.delegate = new LabelHolder(identifier);
    }

    // Routes a call to its handler; the opcode works out to seed + seedB.
    public static Object dispatch(final Object[] args, int seed, int seedB, int seedC) {
        // seedC only feeds bits that cancel out of the opcode sum. Public methods pass their
        // identity hash and internal calls pass the clock, so only the first two ints choose the
        // case; getName, for example, sends -489439803 and 489439836, which sum to 33.
        int invertedC = ~seedC;
        int invertedB = ~seedB;
        // Cases 3 and 39 and the case that calls updateMarkerState return this initial FALSE
        // unchanged; case 40 replaces it with a computed Boolean before returning.
        Object result = Boolean.FALSE;
        // Cases that break drop to the final return null, so void routes yield null while boolean
        // and String routes return from inside their case. No case is labelled 0, so debug(Marker,
        // String, Object), whose pair 1785119772 and -1785119772 sums to 0, lands in default.
        switch ((~(seed | invertedC | seedB) | (~(seedC | invertedB) | ~(~seed | invertedB))) * 164
                + ((seed | seedC) * 164 + ((~(invertedC | seedB) | seed) * -328 + (seedB * -163 + seed * 165)))) {
            // Opcode 1 comes from warn(String): -1425579928 + 1425579929 = 1.
            case 1:
                logWarnMessage(args);
                break;
            case 2:
                updateMarkerState(args);
                return result;
            // Opcode 3 comes from isTraceEnabled(Marker); the instance and marker are unpacked but
            // not used, and only sequence changes before FALSE is returned.
            case 3:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    int current = counter;
                    int common = current & 0x2b;
                    // (c & 0x2b) + ((c ^ 0x2b) | (c & 0x2b)) equals (c & 0x2b) + (c | 0x2b), which
                    // is c + 0x2b; with counter at 1 this sets sequence to 44.
                    sequence = (common + (current ^ 0x2b | common)) % 128;
                    return result;
                }
            // Opcode 4 comes from isInfoEnabled(); checkInfoEnabled gets its answer from case 13.
            case 4:
                return checkInfoEnabled(args);
            case 5:
                logMarkerDebugThrowable(args);
                break;
            // Opcode 6 comes from trace(Marker, String, Object); the single argument is wrapped in
            // a one-slot array and the marker is dropped.
            case 6:
                {
                    Object[] call = new Object[3];
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = {args[3]};
                    int current = sequence;
                    // (a & 0x71) + (a | 0x71) is a + 0x71, so counter becomes sequence + 113
                    // reduced; from sequence 44 that is 157 % 128 = 29.
                    counter = ((current & 0x71) + (current | 0x71)) % 128;
                    call[0] = instance.delegate;
                    call[1] = message;
                    call[2] = parameters;
                    // Trace output with arguments goes to DiagnosticLogger.invokeDispatch with the
                    // fixed pair -809774896 and 809774896 and a three-slot array of delegate,
                    // message and argument array, the same layout that cases 9, 15, 16, 49, 51, 53
                    // and 57 build.
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    int next = counter;
                    int sum = (next & 0x50) + (next | 0x50);
                    // sum is counter + 0x50, and ~sum + (sum << 1) equals sum - 1, so sequence
                    // becomes counter + 79 reduced; from counter 29 that is 108.
                    sequence = (~sum + (sum << 1)) % 128;
                    break;
                }
            // Opcode 7 comes from debug(String, Object, Object); both arguments travel in one
            // two-slot array.
            case 7:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = {args[2], args[3]};
                    int current = counter;
                    // (c & ~0x43) | (~c & 0x43) is c ^ 0x43 written out in full;
                    // MathUtil.moduloDifference turns it and the second operand into the new
                    // sequence.
                    sequence = MathUtil.moduloDifference(current & ~0x43 | ~current & 0x43, ~((current & 0x43) << 1), 1, 128);
                    DiagnosticLogger.debug(instance.delegate, message, parameters);
                    int next = counter;
                    // (n ^ 0x6f) + ((n & 0x6f) << 1) adds the carry bits back, giving n + 0x6f, so
                    // sequence ends as counter + 111 reduced.
                    sequence = ((next & ~0x6f | ~next & 0x6f) + ((next & 0x6f) << 1)) % 128;
                    break;
                }
            // Opcode 8 comes from isWarnEnabled(Marker); isMarkerDisabled answers FALSE.
            case 8:
                return isMarkerDisabled(args);
            // Opcode 9 comes from trace(Marker, String, Object, Object).
            case 9:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object first = args[3];
                    Object second = args[4];
                    int current = counter;
                    int common = current & 0x77;
                    // Negating twice leaves the value as it is, and (c ^ 0x77) | (c & 0x77) is c |
                    // 0x77, so sum below is c + 0x77; with counter at 1, sum is 120 and the even
                    // path runs.
                    int merged = -(-(current ^ 0x77 | common));
                    int sum = (common ^ merged) + ((merged & common) << 1);
                    sequence = sum % 128;
                    // On an odd sum the two arguments go into a three-slot array whose last slot
                    // stays null; on an even sum they go into a two-slot array. Both paths then
                    // use the same trace call.
                    if (sum % 2 != 0) {
                        Object[] call = new Object[3];
                        call[0] = instance.delegate;
                        call[1] = message;
                        Object[] parameters = new Object[3];
                        parameters[0] = first;
                        parameters[1] = second;
                        call[2] = parameters;
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                        break;
                    }
                    Object[] call = {instance.delegate, message, new Object[]{first, second}};
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    break;
                }
            // Opcode 10 comes from debug(String, Object...).
            case 10:
                logDebugArgs(args);
                break;
            // Opcode 11 comes from info(Marker, String).
            case 11:
                logMarkerInfo(args);
                break;
            // Opcode 12 comes from error(Marker, String, Object, Object).
            case 12:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object first = args[3];
                    Object second = args[4];
                    // With counter at 1, sum is 74, which is even, so the else branch makes the
                    // two-argument error call.
                    int sum = counter + 73;
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[5];
                        parameters[1] = first;
                        parameters[0] = second;
                        DiagnosticLogger.error(target, message, parameters);
                    } else {
                        DiagnosticLogger.error(instance.delegate, message, first, second);
                    }
                    int next = counter;
                    // ((n | 0x7e) << 1) - (n ^ 0x7e) is n + 0x7e, and the trailing - 1 makes
                    // sequence counter + 125 reduced.
                    sequence = (((next | 0x7e) << 1) - (next ^ 0x7e) - 1) % 128;
                    break;
                }
            // Opcode 13 is the shared level check: the five no-marker isXxxEnabled methods reach
            // it through cases 4, 40, 46, 48 and 59 via the pair -884619991 and 884620004, and
            // isDebugEnabled(Marker) sends 13 directly.
            case 13:
                return isEnabledDefault();
            // Opcode 14 comes from info(String); both parity branches make the same call, so only
            // counter differs between them.
            case 14:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    int current = sequence;
                    int common = current & 0x39;
                    // common - ~x - 1 equals common + x, and x here is sequence | 0x39, so counter
                    // becomes sequence + 57 reduced.
                    int sum = common - ~(current ^ 0x39 | common) - 1;
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        DiagnosticLogger.info(instance.delegate, message);
                        break;
                    }
                    DiagnosticLogger.info(instance.delegate, message);
                    break;
                }
            // Opcode 15 comes from trace(Marker, String, Object...); the caller's array is passed
            // on as the argument list without copying.
            case 15:
                {
                    Object[] call = new Object[3];
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = (Object[]) args[3];
                    int current = sequence;
                    int common = current & 0x3b;
                    // (s ^ 0x3b) | common is s | 0x3b and (s | 0x3b) & ~common is s ^ 0x3b, so
                    // this is 2(s | k) - (s ^ k) = s + 0x3b, giving counter = sequence + 59.
                    counter = (((current ^ 0x3b | common) << 1) - ((current | 0x3b) & ~common)) % 128;
                    call[0] = instance.delegate;
                    call[1] = message;
                    call[2] = parameters;
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    int next = counter;
                    // The same doubled-or minus xor identity gives sequence = counter + 0x3d, that
                    // is counter + 61.
                    sequence = (((next | 0x3d) << 1) - (next ^ 0x3d)) % 128;
                    break;
                }
            // Opcode 16 comes from trace(Marker, String); an empty array stands for no arguments.
            case 16:
                {
                    Object[] call = new Object[3];
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    int current = counter;
                    // (c & 0x4d) + (c | 0x4d) is c + 77, and the later update sets counter to
                    // sequence + 75 the same way.
                    sequence = ((current & 0x4d) + (current | 0x4d)) % 128;
                    call[0] = instance.delegate;
                    call[1] = message;
                    call[2] = new Object[0];
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    int next = sequence;
                    counter = ((next & 0x4b) + (next | 0x4b)) % 128;
                    break;
                }
            // Opcode 17 comes from info(Marker, String, Object).
            case 17:
                logMarkerInfoSingle(args);
                break;
            // Opcode 18 comes from warn(String, Object).
            case 18:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object argument = args[2];
                    int current = counter;
                    int common = current & 0xd;
                    int merged = -(-(current ^ 0xd | common));
                    // merged is counter | 0xd, so ((common | merged) << 1) - (merged ^ common) is
                    // 2(c | k) - (c ^ k) = c + 13; from counter 1, sum is 14, which is even, and
                    // the plain warn(delegate, message, argument) call runs.
                    int sum = ((common | merged) << 1) - (merged ^ common);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[1];
                        parameters[1] = argument;
                        DiagnosticLogger.warn(target, message, parameters);
                    } else {
                        DiagnosticLogger.warn(instance.delegate, message, argument);
                    }
                    System.identityHashCode(instance);
                    System.identityHashCode(instance);
                    break;
                }
            // Opcode 19 comes from info(String, Object, Object).
            case 19:
                logInfoPair(args);
                break;
            // Opcode 20 comes from debug(Marker, String, Object...); the argument array is
            // forwarded as received.
            case 20:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = (Object[]) args[3];
                    int current = counter;
                    // sequence is set to counter + 75 here and then to counter + 89 after the
                    // call, so once the call returns only the second value remains.
                    sequence = (((current | 0x4b) << 1) - (current ^ 0x4b)) % 128;
                    DiagnosticLogger.debug(instance.delegate, message, parameters);
                    int next = counter;
                    sequence = ((next & 0x59) + (next | 0x59)) % 128;
                    break;
                }
            // Opcode 21 comes from info(Marker, String, Object...).
            case 21:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = (Object[]) args[3];
                    int current = sequence;
                    int common = current & 0x1d;
                    int merged = -(-(current ^ 0x1d | common));
                    // With common = s & 0x1d and merged = s | 0x1d, common & merged is common and
                    // merged | common is merged, so counter = sequence + 29; the second update
                    // makes it sequence + 101.
                    counter = ((common & merged) + (merged | common)) % 128;
                    DiagnosticLogger.info(instance.delegate, message, parameters);
                    int next = sequence;
                    int nextCommon = next & 0x65;
                    int nextMerged = next ^ 0x65 | nextCommon;
                    counter = ((nextCommon & nextMerged) + (nextMerged | nextCommon)) % 128;
                    break;
                }
            // Opcode 22 comes from warn(Marker, String, Object...).
            case 22:
                logMarkerWarnArgs(args);
                break;
            // Opcode 23 comes from warn(String, Throwable).
            case 23:
                logWarnThrowable(args);
                break;
            // Opcode 24 comes from trace(Marker, String, Throwable).
            case 24:
                {
                    Object[] call = new Object[3];
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    final Throwable throwable = (Throwable) args[3];
                    int current = counter;
                    int merged = current | 0x5b;
                    int doubled = merged << 1;
                    int negated = -(~(current & 0x5b) & merged);
                    // doubled is 2(c | 0x5b) and negated is -(c ^ 0x5b), and the xor-plus-carry
                    // sum adds them, giving c + 0x5b, so sequence = counter + 91.
                    sequence = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    call[0] = instance.delegate;
                    call[1] = message;
                    call[2] = throwable;
                    // Trace with a throwable uses a different fixed pair, 1581684842 and
                    // -1581684839, with the throwable in the third slot instead of an argument
                    // array; case 60 builds the same call.
                    DiagnosticLogger.invokeDispatch(1581684842, -1581684839, (int) System.currentTimeMillis(), call);
                    int next = counter;
                    int sum = (next & 8) + (next | 8);
                    // sum is counter + 8, and ~sum + (sum << 1) is sum - 1, so sequence becomes
                    // counter + 7.
                    sequence = (~sum + (sum << 1)) % 128;
                    break;
                }
            // Opcode 25 comes from warn(Marker, String).
            case 25:
                logMarkerWarn(args);
                break;
            // Opcode 26 comes from debug(Marker, String).
            case 26:
                logMarkerDebug(args);
                break;
            // Opcode 27 comes from debug(String, Object).
            case 27:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = {args[2]};
                    counter = (sequence + 17) % 128;
                    DiagnosticLogger.debug(instance.delegate, message, parameters);
                    int current = sequence;
                    // -2 - ~x equals x - 1, and x is sequence + 0x40, so counter ends as sequence
                    // + 63.
                    counter = (-2 - ~((current & 0x40) + (current | 0x40))) % 128;
                    break;
                }
            // Opcode 28 comes from debug(String, Throwable).
            case 28:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    final Throwable throwable = (Throwable) args[2];
                    int current = counter;
                    int common = current & 0x61;
                    sequence = MathUtil.moduloDifference((current | 0x61) & ~common, ~(common << 1), 1, 128);
                    DiagnosticLogger.debugThrowable(instance.delegate, message, throwable);
                    int next = counter;
                    int nextCommon = next & 0x49;
                    int nextMerged = next ^ 0x49 | nextCommon;
                    // nextMerged is counter | 0x49, and adding it to nextCommon through xor plus
                    // carry gives counter + 73 for sequence.
                    sequence = ((nextCommon ^ nextMerged) + ((nextMerged & nextCommon) << 1)) % 128;
                    break;
                }
            // Opcode 29 comes from warn(Marker, String, Throwable).
            case 29:
                logMarkerWarnThrowable(args);
                break;
            // Opcode 30 comes from warn(String, Object...).
            case 30:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = (Object[]) args[2];
                    int current = counter;
                    // Written-out xor plus doubled carry is counter + 0x21 (33); the later -2 -
                    // ~(...) step subtracts 1, so counter becomes sequence + 29.
                    sequence = ((current & ~0x21 | ~current & 0x21) + ((current & 0x21) << 1)) % 128;
                    DiagnosticLogger.warn(instance.delegate, message, parameters);
                    int next = sequence;
                    counter = (-2 - ~((next ^ 0x1e) + ((next & 0x1e) << 1))) % 128;
                    break;
                }
            // Opcode 31 comes from warn(Marker, String, Object, Object).
            case 31:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = {args[3], args[4]};
                    int current = counter;
                    int exclusive = current ^ 0x29;
                    int doubled = -(-((current & 0x29) << 1));
                    // exclusive + doubled carry is c + 0x29, so sequence = counter + 41, and then
                    // counter = sequence + 55 by (common) + (s | k).
                    sequence = ((exclusive ^ doubled) + ((doubled & exclusive) << 1)) % 128;
                    DiagnosticLogger.warn(instance.delegate, message, parameters);
                    int next = sequence;
                    int common = next & 0x37;
                    counter = (common + (next ^ 0x37 | common)) % 128;
                    break;
                }
            // Opcode 32 comes from error(Marker, String, Object...).
            case 32:
                logMarkerErrorArgs(args);
                break;
            // Opcode 33 comes from getName().
            case 33:
                return readName(args);
            // Opcode 34 comes from warn(Marker, String, Object).
            case 34:
                logMarkerWarnSingle(args);
                break;
            // Opcode 35 comes from error(String, Object).
            case 35:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object argument = args[2];
                    int current = counter;
                    int common = current & 0xf;
                    int merged = -(-(current ^ 0xf | common));
                    // The same or-doubling identity gives counter + 15; from counter 1 that is 16,
                    // which is even, so the plain error(delegate, message, argument) call runs.
                    int sum = ((common | merged) << 1) - (merged ^ common);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[0];
                        parameters[1] = argument;
                        DiagnosticLogger.error(target, message, parameters);
                        break;
                    }
                    DiagnosticLogger.error(instance.delegate, message, argument);
                    break;
                }
            // Opcode 36 comes from info(Marker, String, Throwable).
            case 36:
                logMarkerInfoThrowable(args);
                break;
            // Opcode 37 comes from debug(String).
            case 37:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    int current = counter;
                    int common = current & 0x7b;
                    int doubled = (current ^ 0x7b | common) << 1;
                    int negated = -((current | 0x7b) & ~common);
                    // doubled is 2(c | 0x7b) and negated is -(c ^ 0x7b); (d & n) + (d | n) equals
                    // d + n, giving counter + 123. An odd result logs with a one-slot null
                    // argument array, an even one without arguments.
                    int sum = (doubled & negated) + (negated | doubled);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        DiagnosticLogger.debug(instance.delegate, message, new Object[1]);
                        break;
                    }
                    DiagnosticLogger.debug(instance.delegate, message);
                    break;
                }
            // Opcode 38 comes from info(String, Object).
            case 38:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = {args[2]};
                    int current = sequence;
                    int common = current & 0x61;
                    int merged = -(-(current ^ 0x61 | common));
                    // (common & merged) + (merged | common) collapses to (s & 0x61) + (s | 0x61),
                    // so counter = sequence + 97.
                    counter = ((common & merged) + (merged | common)) % 128;
                    DiagnosticLogger.info(instance.delegate, message, parameters);
                    int next = counter;
                    int nextCommon = next & 0x61;
                    sequence = MathUtil.moduloDifference((next ^ 0x61 | nextCommon) << 1, ~-((next | 0x61) & ~nextCommon), 1, 128);
                    break;
                }
            // Opcode 39 comes from isErrorEnabled(Marker); it returns the initial FALSE after
            // moving counter.
            case 39:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    int current = sequence;
                    int common = current & 1;
                    int merged = -(-(current ^ 1 | common));
                    // The sum is (s & 1) + (s | 1) = sequence + 1.
                    counter = ((common & merged) + (merged | common)) % 128;
                    return result;
                }
            // Opcode 40 comes from isWarnEnabled(); the answer comes from a nested dispatch whose
            // pair sums to 13.
            case 40:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    int current = counter;
                    // (c ^ 0xd) + ((c & 0xd) << 1) is c + 13; from counter 1 that is 14, which is
                    // even, so the branch below the if supplies the result.
                    int sum = (current ^ 0xd) + ((current & 0xd) << 1);
                    sequence = sum % 128;
                    int parity = sum % 2;
                    Object[] empty = new Object[0];
                    long now = System.currentTimeMillis();
                    if (parity != 0) {
                        ((Boolean) dispatch(empty, -884619991, 884620004, (int) now)).getClass();
                        throw null;
                    }
                    Boolean enabled = (Boolean) dispatch(empty, -884619991, 884620004, (int) now);
                    result = enabled;
                    enabled.booleanValue();
                    return result;
                }
            // Opcode 41 comes from error(Marker, String); the two identity hash calls do not
            // change the message.
            case 41:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    System.identityHashCode(instance);
                    System.identityHashCode(instance);
                    DiagnosticLogger.error(instance.delegate, message);
                    int current = sequence;
                    int doubled = (current | 0x1d) << 1;
                    int negated = -(~current & 0x1d | current & ~0x1d);
                    // doubled is 2(s | 0x1d) and negated is -(s ^ 0x1d); the outer or-doubling
                    // minus xor adds them, so counter = sequence + 29.
                    counter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                    break;
                }
            // Opcode 42 comes from error(String); both parity branches make the same call.
            case 42:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    int current = sequence;
                    // Xor written out plus the doubled carry gives sequence + 111, and after the
                    // call counter is reset to sequence + 1.
                    int sum = (current & ~0x6f | ~current & 0x6f) + ((current & 0x6f) << 1);
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        DiagnosticLogger.error(instance.delegate, message);
                    } else {
                        DiagnosticLogger.error(instance.delegate, message);
                    }
                    counter = (sequence + 1) % 128;
                    break;
                }
            // Opcode 43 comes from isInfoEnabled(Marker).
            case 43:
                return isMarkerLevelEnabled(args);
            // Opcode 44 comes from debug(Marker, String, Object, Object).
            case 44:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object first = args[3];
                    Object second = args[4];
                    // counter = sequence + 27; an odd value takes the else branch and makes the
                    // two-argument debug call.
                    int sum = sequence + 27;
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[4];
                        parameters[1] = first;
                        parameters[1] = second;
                        DiagnosticLogger.debug(target, message, parameters);
                    } else {
                        DiagnosticLogger.debug(instance.delegate, message, first, second);
                    }
                    int current = counter;
                    int common = current & 0x41;
                    int merged = -(-(current ^ 0x41 | common));
                    // The xor-plus-carry sum of (c & 0x41) and (c | 0x41) is counter + 65.
                    sequence = ((common ^ merged) + ((merged & common) << 1)) % 128;
                    break;
                }
            // Opcode 45 comes from error(Marker, String, Throwable).
            case 45:
                logMarkerErrorThrowable(args);
                break;
            // Opcode 46 comes from isTraceEnabled(); both branches fetch the answer from opcode
            // 13.
            case 46:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    int current = counter;
                    int common = current & 0x13;
                    int merged = -(-(current ^ 0x13 | common));
                    // The or-doubling identity gives counter + 19; from counter 1 that is 20,
                    // which is even, so the else branch sets enabled.
                    int sum = ((common | merged) << 1) - (merged ^ common);
                    sequence = sum % 128;
                    boolean enabled;
                    if (sum % 2 != 0) {
                        enabled = (Boolean) dispatch(new Object[0], -884619991, 884620004,
                                (int) System.currentTimeMillis());
                        int trap = 98 / 0;
                    } else {
                        enabled = (Boolean) dispatch(new Object[0], -884619991, 884620004,
                                (int) System.currentTimeMillis());
                    }
                    return enabled;
                }
            // Opcode 47 comes from error(Marker, String, Object); the argument goes in a one-slot
            // array.
            case 47:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object[] parameters = {args[3]};
                    int current = counter;
                    // ((c | 0x67) << 1) - (c ^ 0x67) is counter + 103; the second update gives
                    // counter + 10 - 1 = counter + 9.
                    sequence = (((current | 0x67) << 1) - (current ^ 0x67)) % 128;
                    DiagnosticLogger.error(instance.delegate, message, parameters);
                    int next = counter;
                    int sum = ((next | 0xa) << 1) - (next ^ 0xa) - 1;
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        int trap = 70 / 0;
                    }
                    break;
                }
            // Opcode 48 comes from isErrorEnabled().
            case 48:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    int current = counter;
                    int common = current & 0x61;
                    int doubled = (current ^ 0x61 | common) << 1;
                    int negated = -((current | 0x61) & ~common);
                    // (d & n) + (d | n) with d = 2(c | 0x61) and n = -(c ^ 0x61) is counter + 97,
                    // and the later step sets counter to sequence + 39.
                    int sum = (doubled & negated) + (negated | doubled);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        ((Boolean) dispatch(new Object[0], -884619991, 884620004, (int) System.currentTimeMillis())).getClass();
                        throw null;
                    }
                    result = (Boolean) dispatch(new Object[0], -884619991, 884620004, (int) System.currentTimeMillis());
                    result.getClass();
                    int next = sequence + 39;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
            // Opcode 49 comes from trace(String, Object, Object).
            case 49:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object first = args[2];
                    Object second = args[3];
                    int current = counter;
                    // ((c | 0x78) << 1) - (c ^ 0x78) - 1 is counter + 119; from counter 1 that is
                    // 120, which is even, so the two-slot array path runs.
                    int sum = ((current | 0x78) << 1) - (current ^ 0x78) - 1;
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        Object[] call = new Object[3];
                        call[0] = instance.delegate;
                        call[1] = message;
                        Object[] parameters = new Object[4];
                        parameters[0] = first;
                        parameters[0] = second;
                        call[2] = parameters;
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                        break;
                    }
                    Object[] call = {instance.delegate, message, new Object[]{first, second}};
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    break;
                }
            // Opcode 50 comes from info(String, Object...).
            case 50:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = (Object[]) args[2];
                    int current = counter;
                    // sequence = counter + 15, then sum is sequence + 96, and ~sum + (sum << 1)
                    // leaves counter at sequence + 95.
                    sequence = ((current ^ 0xf) + ((current & 0xf) << 1)) % 128;
                    DiagnosticLogger.info(instance.delegate, message, parameters);
                    int next = sequence;
                    int sum = ((next | 0x60) << 1) - (next ^ 0x60);
                    counter = (~sum + (sum << 1)) % 128;
                    break;
                }
            // Opcode 51 comes from trace(String); an even counter sends a one-slot null argument
            // array and an odd one an empty array.
            case 51:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    int current = sequence;
                    int common = current & 0x19;
                    // (s & 0x19) + (s | 0x19) is sequence + 25.
                    int sum = common + (current ^ 0x19 | common);
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        Object[] call = {instance.delegate, message, new Object[1]};
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    } else {
                        Object[] call = {instance.delegate, message, new Object[0]};
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    }
                    int next = sequence;
                    counter = MathUtil.moduloDifference(next ^ 0x77, ~-(-((next & 0x77) << 1)), 1, 128);
                    break;
                }
            // Opcode 52 comes from info(String, Throwable).
            case 52:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    final Throwable throwable = (Throwable) args[2];
                    int current = counter;
                    int common = current & 0x69;
                    int merged = -(-(current ^ 0x69 | common));
                    // sequence = counter + 105 first, then counter + 43 after the call.
                    sequence = ((common & merged) + (merged | common)) % 128;
                    DiagnosticLogger.infoThrowable(instance.delegate, message, throwable);
                    int next = counter + 43;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        int trap = 32 / 0;
                    }
                    break;
                }
            // Opcode 53 comes from trace(String, Object...); the caller's array is forwarded as
            // the argument list.
            case 53:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = (Object[]) args[2];
                    // -2 - ~x is x - 1, so counter = sequence + 65; after the call it is reset to
                    // sequence + 23.
                    int sum = -2 - ~(sequence + 66);
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        Object[] call = {instance.delegate, message, parameters};
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                        throw null;
                    }
                    Object[] call = {instance.delegate, message, parameters};
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    counter = (sequence + 23) % 128;
                    break;
                }
            // Opcode 54 comes from info(Marker, String, Object, Object).
            case 54:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object first = args[3];
                    Object second = args[4];
                    int current = sequence;
                    int common = current & 0x23;
                    int merged = -(-(current ^ 0x23 | common));
                    // The or-doubling identity gives sequence + 35; an odd value makes the
                    // two-argument info call.
                    int sum = ((common | merged) << 1) - (merged ^ common);
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[2];
                        parameters[1] = first;
                        parameters[1] = second;
                        DiagnosticLogger.info(target, message, parameters);
                    } else {
                        DiagnosticLogger.info(instance.delegate, message, first, second);
                    }
                    int next = counter;
                    // ((n | 0x72) << 1) - (n ^ 0x72) - 1 is counter + 113.
                    int nextSum = ((next | 0x72) << 1) - (next ^ 0x72) - 1;
                    sequence = nextSum % 128;
                    if (nextSum % 2 != 0) {
                        int trap = 34 / 0;
                    }
                    break;
                }
            // Opcode 55 comes from error(String, Object, Object).
            case 55:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object first = args[2];
                    Object second = args[3];
                    int current = sequence;
                    int exclusive = current & ~0x35 | ~current & 0x35;
                    int doubled = -(-((current & 0x35) << 1));
                    // Xor plus doubled carry gives counter = sequence + 53; an odd value makes the
                    // two-argument error call.
                    int sum = (exclusive ^ doubled) + ((doubled & exclusive) << 1);
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[2];
                        parameters[1] = first;
                        parameters[1] = second;
                        DiagnosticLogger.error(target, message, parameters);
                    } else {
                        DiagnosticLogger.error(instance.delegate, message, first, second);
                    }
                    int next = sequence;
                    // ~-x equals x - 1, so 2(n | 0x77) - ((n ^ 0x77) - 1) - 1 is n + 0x77, making
                    // counter sequence + 119.
                    int nextSum = ((next | 0x77) << 1) - ~-(next ^ 0x77) - 1;
                    counter = nextSum % 128;
                    if (nextSum % 2 == 0) {
                        throw null;
                    }
                    break;
                }
            // Opcode 56 comes from warn(String, Object, Object); sequence becomes counter + 111
            // and then counter becomes sequence + 115.
            case 56:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = {args[2], args[3]};
                    sequence = (counter + 111) % 128;
                    DiagnosticLogger.warn(instance.delegate, message, parameters);
                    int next = sequence + 115;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        int trap = 6 / 0;
                    }
                    break;
                }
            // Opcode 57 comes from trace(String, Object); both parity branches build the same
            // one-argument call.
            case 57:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object argument = args[2];
                    int current = counter;
                    int exclusive = current ^ 0x1d;
                    // (c & 0x1d) | exclusive is c | 0x1d, and doubling it less the xor gives
                    // counter + 29.
                    int sum = ((current & 0x1d | exclusive) << 1) - exclusive;
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        Object[] call = {instance.delegate, message, new Object[]{argument}};
                        DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                        break;
                    }
                    Object[] call = {instance.delegate, message, new Object[]{argument}};
                    DiagnosticLogger.invokeDispatch(-809774896, 809774896, (int) System.currentTimeMillis(), call);
                    break;
                }
            // Opcode 58 comes from error(String, Object...); sequence becomes counter + 45 and
            // then counter + 59.
            case 58:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    Object[] parameters = (Object[]) args[2];
                    sequence = (counter + 45) % 128;
                    DiagnosticLogger.error(instance.delegate, message, parameters);
                    int next = counter + 59;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        int trap = 39 / 0;
                    }
                    break;
                }
            // Opcode 59 comes from isDebugEnabled(); both branches take the answer from opcode 13.
            case 59:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    int current = sequence;
                    int common = current & 0x2d;
                    int merged = -(-(current | 0x2d));
                    // (common & merged) + (merged | common) is (s & 0x2d) + (s | 0x2d), so counter
                    // = sequence + 45.
                    int sum = (common & merged) + (merged | common);
                    counter = sum % 128;
                    boolean enabled;
                    if (sum % 2 == 0) {
                        enabled = (Boolean) dispatch(new Object[0], -884619991, 884620004,
                                (int) System.currentTimeMillis());
                        int trap = 89 / 0;
                    } else {
                        enabled = (Boolean) dispatch(new Object[0], -884619991, 884620004,
                                (int) System.currentTimeMillis());
                    }
                    return enabled;
                }
            // Opcode 60 comes from trace(String, Throwable).
            case 60:
                {
                    Object[] call = new Object[3];
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    final Throwable throwable = (Throwable) args[2];
                    int current = sequence;
                    int exclusive = current & ~0x5f | ~current & 0x5f;
                    int doubled = -(-((current & 0x5f) << 1));
                    // exclusive + doubled carry is sequence + 0x5f, so counter = sequence + 95;
                    // the second update makes sequence counter + 109.
                    counter = ((exclusive & doubled) + (doubled | exclusive)) % 128;
                    call[0] = instance.delegate;
                    call[1] = message;
                    call[2] = throwable;
                    DiagnosticLogger.invokeDispatch(1581684842, -1581684839, (int) System.currentTimeMillis(), call);
                    int next = counter;
                    int nextExclusive = next & ~0x6d | ~next & 0x6d;
                    int nextDoubled = -(-((next & 0x6d) << 1));
                    int sum = (nextExclusive ^ nextDoubled) + ((nextDoubled & nextExclusive) << 1);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        int trap = 47 / 0;
                    }
                    break;
                }
            // Opcode 61 comes from error(String, Throwable).
            case 61:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final String message = (String) args[1];
                    final Throwable throwable = (Throwable) args[2];
                    int current = sequence;
                    // ((s | 0x1a) << 1) - (s ^ 0x1a) - 1 is sequence + 25.
                    int sum = ((current | 0x1a) << 1) - (current ^ 0x1a) - 1;
                    counter = sum % 128;
                    if (sum % 2 == 0) {
                        DiagnosticLogger.errorThrowable(instance.delegate, message, throwable);
                        throw null;
                    }
                    DiagnosticLogger.errorThrowable(instance.delegate, message, throwable);
                    break;
                }
            // Reached for opcode 0 from debug(Marker, String, Object), and for any sum without its
            // own case.
            default:
                {
                    final NamedLogger instance = (NamedLogger) args[0];
                    final Marker marker = (Marker) args[1];
                    final String message = (String) args[2];
                    Object argument = args[3];
                    int current = counter;
                    int common = current & 0x15;
                    int doubled = (current ^ 0x15 | common) << 1;
                    int negated = -((current | 0x15) & ~common);
                    // Adding doubled = 2(c | 0x15) and negated = -(c ^ 0x15) gives counter + 21;
                    // from counter 1 that is 22, which is even, so the plain debug call with the
                    // single argument runs.
                    int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                    sequence = sum % 128;
                    if (sum % 2 != 0) {
                        LabelHolder target = instance.delegate;
                        Object[] parameters = new Object[0];
                        parameters[1] = argument;
                        DiagnosticLogger.debug(target, message, parameters);
                        break;
                    }
                    DiagnosticLogger.debug(instance.delegate, message, argument);
                    break;
                }
        }
        // Every void route breaks to here, so dispatch answers null for them.
        return null;
    }

    /**
     * Opcode -489439803 + 489439836 = 33, handled by readName, which returns the stored name.
     */
    @Override
    public final String getName() {
        return (String) dispatch(new Object[]{this}, -489439803, 489439836, System.identityHashCode(this));
    }

    /**
     * Opcode 4 runs checkInfoEnabled, which delegates to opcode 13; unboxing the Boolean needs
     * that route to return one.
     */
    @Override
    public final boolean isInfoEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, -1969386722, 1969386726, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 40, whose answer also comes from opcode 13.
     */
    @Override
    public final boolean isWarnEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, -1150549359, 1150549399, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 59, answered through opcode 13.
     */
    @Override
    public final boolean isDebugEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, -151541737, 151541796, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 1827528639 - 1827528591 = 48, answered through opcode 13.
     */
    @Override
    public final boolean isErrorEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, 1827528639, -1827528591, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 46, answered through opcode 13.
     */
    @Override
    public final boolean isTraceEnabled() {
        return ((Boolean) dispatch(new Object[]{this}, 130231687, -130231641, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 57, forwarded through DiagnosticLogger.invokeDispatch with one argument.
     */
    @Override
    public final void trace(String message, Object argument) {
        dispatch(new Object[]{this, message, argument}, -1952879771, 1952879828, System.identityHashCode(this));
    }

    /**
     * Opcode 23, handled by logWarnThrowable.
     */
    @Override
    public final void warn(String message, Throwable throwable) {
        dispatch(new Object[]{this, message, throwable}, -204261424, 204261447, System.identityHashCode(this));
    }

    /**
     * Opcode 51, which sends an empty or one-slot argument array depending on parity.
     */
    @Override
    public final void trace(String message) {
        dispatch(new Object[]{this, message}, 1229849914, -1229849863, System.identityHashCode(this));
    }

    /**
     * Opcode 49.
     */
    @Override
    public final void trace(String message, Object first, Object second) {
        dispatch(new Object[]{this, message, first, second}, -1665795559, 1665795608, System.identityHashCode(this));
    }

    /**
     * Opcode 7, forwarded to DiagnosticLogger.debug with a two-element array.
     */
    @Override
    public final void debug(String message, Object first, Object second) {
        dispatch(new Object[]{this, message, first, second}, -1480944457, 1480944464, System.identityHashCode(this));
    }

    /**
     * Opcode 56.
     */
    @Override
    public final void warn(String message, Object first, Object second) {
        dispatch(new Object[]{this, message, first, second}, 884293132, -884293076, System.identityHashCode(this));
    }

    /**
     * Opcode 27.
     */
    @Override
    public final void debug(String message, Object argument) {
        dispatch(new Object[]{this, message, argument}, -602747919, 602747946, System.identityHashCode(this));
    }

    /**
     * Opcode 35.
     */
    @Override
    public final void error(String message, Object argument) {
        dispatch(new Object[]{this, message, argument}, -1379209686, 1379209721, System.identityHashCode(this));
    }

    /**
     * Opcode 42.
     */
    @Override
    public final void error(String message) {
        dispatch(new Object[]{this, message}, 1261338776, -1261338734, System.identityHashCode(this));
    }

    /**
     * Opcode 61.
     */
    @Override
    public final void error(String message, Throwable throwable) {
        dispatch(new Object[]{this, message, throwable}, -1446657709, 1446657770, System.identityHashCode(this));
    }

    /**
     * Opcode 38.
     */
    @Override
    public final void info(String message, Object argument) {
        dispatch(new Object[]{this, message, argument}, -1946036750, 1946036788, System.identityHashCode(this));
    }

    /**
     * Opcode 14.
     */
    @Override
    public final void info(String message) {
        dispatch(new Object[]{this, message}, 1862120689, -1862120675, System.identityHashCode(this));
    }

    /**
     * Opcode 19, handled by logInfoPair.
     */
    @Override
    public final void info(String message, Object first, Object second) {
        dispatch(new Object[]{this, message, first, second}, 1984716240, -1984716221, System.identityHashCode(this));
    }

    /**
     * Opcode 18.
     */
    @Override
    public final void warn(String message, Object argument) {
        dispatch(new Object[]{this, message, argument}, 1710337163, -1710337145, System.identityHashCode(this));
    }

    /**
     * Opcode 1, handled by logWarnMessage.
     */
    @Override
    public final void warn(String message) {
        dispatch(new Object[]{this, message}, -1425579928, 1425579929, System.identityHashCode(this));
    }

    /**
     * Opcode 37.
     */
    @Override
    public final void debug(String message) {
        dispatch(new Object[]{this, message}, 1066745208, -1066745171, System.identityHashCode(this));
    }

    /**
     * Opcode 10, handled by logDebugArgs; the varargs array is passed on as it was received.
     */
    @Override
    public final void debug(String message, Object... arguments) {
        dispatch(new Object[]{this, message, arguments}, -1570443393, 1570443403, System.identityHashCode(this));
    }

    /**
     * Opcode 53.
     */
    @Override
    public final void trace(String message, Object... arguments) {
        dispatch(new Object[]{this, message, arguments}, -599035054, 599035107, System.identityHashCode(this));
    }

    /**
     * Opcode 60.
     */
    @Override
    public final void trace(String message, Throwable throwable) {
        dispatch(new Object[]{this, message, throwable}, 1093105480, -1093105420, System.identityHashCode(this));
    }

    /**
     * Opcode 3, which returns FALSE.
     */
    @Override
    public final boolean isTraceEnabled(Marker marker) {
        return ((Boolean) dispatch(new Object[]{this, marker}, -1863021539, 1863021542, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 16.
     */
    @Override
    public final void trace(Marker marker, String message) {
        dispatch(new Object[]{this, marker, message}, -157429501, 157429517, System.identityHashCode(this));
    }

    /**
     * Opcode 6.
     */
    @Override
    public final void trace(Marker marker, String message, Object argument) {
        dispatch(new Object[]{this, marker, message, argument}, 464012872, -464012866, System.identityHashCode(this));
    }

    /**
     * Opcode 9.
     */
    @Override
    public final void trace(Marker marker, String message, Object first, Object second) {
        dispatch(new Object[]{this, marker, message, first, second}, -389167953, 389167962, System.identityHashCode(this));
    }

    /**
     * Opcode 15.
     */
    @Override
    public final void trace(Marker marker, String message, Object... arguments) {
        dispatch(new Object[]{this, marker, message, arguments}, 1000884844, -1000884829, System.identityHashCode(this));
    }

    /**
     * Opcode 24.
     */
    @Override
    public final void trace(Marker marker, String message, Throwable throwable) {
        dispatch(new Object[]{this, marker, message, throwable}, 524331686, -524331662, System.identityHashCode(this));
    }

    /**
     * Opcode 28.
     */
    @Override
    public final void debug(String message, Throwable throwable) {
        dispatch(new Object[]{this, message, throwable}, 115746454, -115746426, System.identityHashCode(this));
    }

    /**
     * Opcode 13 directly, so the marker has no effect on the answer.
     */
    @Override
    public final boolean isDebugEnabled(Marker marker) {
        return ((Boolean) dispatch(new Object[]{this, marker}, 1133353691, -1133353678, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 26, handled by logMarkerDebug.
     */
    @Override
    public final void debug(Marker marker, String message) {
        dispatch(new Object[]{this, marker, message}, 1188447234, -1188447208, System.identityHashCode(this));
    }

    /**
     * The two ints cancel to opcode 0, which only the default case handles.
     */
    @Override
    public final void debug(Marker marker, String message, Object argument) {
        dispatch(new Object[]{this, marker, message, argument}, 1785119772, -1785119772, System.identityHashCode(this));
    }

    /**
     * Opcode 44.
     */
    @Override
    public final void debug(Marker marker, String message, Object first, Object second) {
        dispatch(new Object[]{this, marker, message, first, second}, -1542625740, 1542625784, System.identityHashCode(this));
    }

    /**
     * Opcode 20.
     */
    @Override
    public final void debug(Marker marker, String message, Object... arguments) {
        dispatch(new Object[]{this, marker, message, arguments}, -1089002982, 1089003002, System.identityHashCode(this));
    }

    /**
     * Opcode 5, handled by logMarkerDebugThrowable.
     */
    @Override
    public final void debug(Marker marker, String message, Throwable throwable) {
        dispatch(new Object[]{this, marker, message, throwable}, 539416812, -539416807, System.identityHashCode(this));
    }

    /**
     * Opcode 50.
     */
    @Override
    public final void info(String message, Object... arguments) {
        dispatch(new Object[]{this, message, arguments}, 1759237434, -1759237384, System.identityHashCode(this));
    }

    /**
     * Opcode 52.
     */
    @Override
    public final void info(String message, Throwable throwable) {
        dispatch(new Object[]{this, message, throwable}, 1973167593, -1973167541, System.identityHashCode(this));
    }

    /**
     * Opcode 43, handled by isMarkerLevelEnabled.
     */
    @Override
    public final boolean isInfoEnabled(Marker marker) {
        return ((Boolean) dispatch(new Object[]{this, marker}, -19162736, 19162779, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 11, handled by logMarkerInfo.
     */
    @Override
    public final void info(Marker marker, String message) {
        dispatch(new Object[]{this, marker, message}, -105080958, 105080969, System.identityHashCode(this));
    }

    /**
     * Opcode 17, handled by logMarkerInfoSingle.
     */
    @Override
    public final void info(Marker marker, String message, Object argument) {
        dispatch(new Object[]{this, marker, message, argument}, 1655721701, -1655721684, System.identityHashCode(this));
    }

    /**
     * Opcode 54.
     */
    @Override
    public final void info(Marker marker, String message, Object first, Object second) {
        dispatch(new Object[]{this, marker, message, first, second}, -1690631451, 1690631505, System.identityHashCode(this));
    }

    /**
     * Opcode 21.
     */
    @Override
    public final void info(Marker marker, String message, Object... arguments) {
        dispatch(new Object[]{this, marker, message, arguments}, 1643956808, -1643956787, System.identityHashCode(this));
    }

    /**
     * Opcode 36, handled by logMarkerInfoThrowable.
     */
    @Override
    public final void info(Marker marker, String message, Throwable throwable) {
        dispatch(new Object[]{this, marker, message, throwable}, 888111459, -888111423, System.identityHashCode(this));
    }

    /**
     * Opcode 30.
     */
    @Override
    public final void warn(String message, Object... arguments) {
        dispatch(new Object[]{this, message, arguments}, -618716778, 618716808, System.identityHashCode(this));
    }

    /**
     * Opcode 8, handled by isMarkerDisabled.
     */
    @Override
    public final boolean isWarnEnabled(Marker marker) {
        return ((Boolean) dispatch(new Object[]{this, marker}, -348934773, 348934781, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 25, handled by logMarkerWarn.
     */
    @Override
    public final void warn(Marker marker, String message) {
        dispatch(new Object[]{this, marker, message}, -588017816, 588017841, System.identityHashCode(this));
    }

    /**
     * Opcode 34, handled by logMarkerWarnSingle.
     */
    @Override
    public final void warn(Marker marker, String message, Object argument) {
        dispatch(new Object[]{this, marker, message, argument}, -285621699, 285621733, System.identityHashCode(this));
    }

    /**
     * Opcode 31.
     */
    @Override
    public final void warn(Marker marker, String message, Object first, Object second) {
        dispatch(new Object[]{this, marker, message, first, second}, -816767605, 816767636, System.identityHashCode(this));
    }

    /**
     * Opcode 22, handled by logMarkerWarnArgs.
     */
    @Override
    public final void warn(Marker marker, String message, Object... arguments) {
        dispatch(new Object[]{this, marker, message, arguments}, -546210083, 546210105, System.identityHashCode(this));
    }

    /**
     * Opcode 29, handled by logMarkerWarnThrowable.
     */
    @Override
    public final void warn(Marker marker, String message, Throwable throwable) {
        dispatch(new Object[]{this, marker, message, throwable}, 98726675, -98726646, System.identityHashCode(this));
    }

    /**
     * Opcode 55.
     */
    @Override
    public final void error(String message, Object first, Object second) {
        dispatch(new Object[]{this, message, first, second}, -1082128571, 1082128626, System.identityHashCode(this));
    }

    /**
     * Opcode 58.
     */
    @Override
    public final void error(String message, Object... arguments) {
        dispatch(new Object[]{this, message, arguments}, -2113719882, 2113719940, System.identityHashCode(this));
    }

    /**
     * Opcode 39, which returns FALSE.
     */
    @Override
    public final boolean isErrorEnabled(Marker marker) {
        return ((Boolean) dispatch(new Object[]{this, marker}, 1527909250, -1527909211, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Opcode 41.
     */
    @Override
    public final void error(Marker marker, String message) {
        dispatch(new Object[]{this, marker, message}, 1723877529, -1723877488, System.identityHashCode(this));
    }

    /**
     * Opcode 47.
     */
    @Override
    public final void error(Marker marker, String message, Object argument) {
        dispatch(new Object[]{this, marker, message, argument}, -1271338208, 1271338255, System.identityHashCode(this));
    }

    /**
     * Opcode 12.
     */
    @Override
    public final void error(Marker marker, String message, Object first, Object second) {
        dispatch(new Object[]{this, marker, message, first, second}, -1860897435, 1860897447, System.identityHashCode(this));
    }

    /**
     * Opcode 32, handled by logMarkerErrorArgs.
     */
    @Override
    public final void error(Marker marker, String message, Object... arguments) {
        dispatch(new Object[]{this, marker, message, arguments}, 1067079353, -1067079321, System.identityHashCode(this));
    }

    /**
     * Opcode 45, handled by logMarkerErrorThrowable.
     */
    @Override
    public final void error(Marker marker, String message, Throwable throwable) {
        dispatch(new Object[]{this, marker, message, throwable}, 1414651708, -1414651663, System.identityHashCode(this));
    }

    /**
     * Expects the array {logger, marker, message, throwable} built by error(Marker, String,
     * Throwable); the marker is read but not forwarded.
     */
    public static void logMarkerErrorThrowable(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Throwable throwable = (Throwable) payload[3];
        int current = sequence;
        int common = current & 0x2b;
        int merged = current ^ 0x2b | common;
        // merged is s | 0x2b, and xor plus doubled carry adds it to s & 0x2b, so counter =
        // sequence + 43; from sequence 0 that is 43, which is odd, so the lower call runs.
        int sum = (common ^ merged) + ((merged & common) << 1);
        counter = sum % 128;
        if (sum % 2 == 0) {
            DiagnosticLogger.errorThrowable(instance.delegate, message, throwable);
            throw null;
        }
        DiagnosticLogger.errorThrowable(instance.delegate, message, throwable);
        int next = sequence;
        int nextCommon = next & 0x35;
        int doubled = (next ^ 0x35 | nextCommon) << 1;
        int negated = -((next | 0x35) & ~nextCommon);
        // doubled = 2(s | 0x35) and negated = -(s ^ 0x35) sum to sequence + 53 through the
        // or-doubling identity.
        counter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    }

    /**
     * Expects {logger, marker} from isInfoEnabled(Marker); neither value affects the answer, which
     * depends only on the parity of counter + 0x45.
     */
    public static Boolean isMarkerLevelEnabled(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        int current = counter;
        int common = current & 0x45;
        int exclusive = (current | 0x45) & ~common;
        int shifted = common << 1;
        // exclusive is c ^ 0x45 and shifted is twice c & 0x45, and their and-plus-or sum is c +
        // 69; from counter 1 the sum is 70, so enabled is false.
        int sum = (exclusive & shifted) + (exclusive | shifted);
        int reduced = sum % 128;
        sequence = reduced;
        boolean enabled;
        if (sum % 2 != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        // -(-(x)) is x and ~x is -x - 1, so (r & 0x19) - ~(r | 0x19) - 1 is r + 25, making counter
        // the new sequence + 25.
        int next = (reduced & 0x19) - ~-(-(reduced | 0x19)) - 1;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 17 / 0;
            return enabled;
        }
        return enabled;
    }

    /**
     * Expects {logger} from isInfoEnabled(); the level answer is whatever opcode 13 returns, and
     * calling getClass on it fails fast if that is null.
     */
    public static Boolean checkInfoEnabled(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        int current = sequence;
        counter = IntMath.addSub(current ^ 0x18, (current & 0x18) << 1, 1, 128);
        Boolean enabled = (Boolean) dispatch(new Object[0], -884619991, 884620004, (int) System.currentTimeMillis());
        enabled.getClass();
        int next = counter;
        // Xor written out plus the doubled carry gives counter + 57 for sequence.
        int sum = (next & ~0x39 | ~next & 0x39) + ((next & 0x39) << 1);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            int trap = 16 / 0;
        }
        return enabled;
    }

    /**
     * Expects {logger, message} from warn(String).
     */
    public static void logWarnMessage(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final String message = (String) payload[1];
        int current = counter;
        int common = current & 0x43;
        // merged is c | 0x43, so doubling (common | merged) and subtracting the xor gives counter
        // + 67; the assignment after the call replaces it with counter + 73.
        int merged = -(-(current | 0x43));
        sequence = (((common | merged) << 1) - (merged ^ common)) % 128;
        DiagnosticLogger.warn(instance.delegate, message);
        int next = counter + 73;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Takes {logger, marker}, reads neither, and only moves the counters.
     */
    public static void updateMarkerState(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        int current = sequence;
        int common = current & 0xd;
        int doubled = (current ^ 0xd | common) << 1;
        int negated = -((current | 0xd) & ~common);
        // doubled = 2(s | 0xd) plus negated = -(s ^ 0xd) gives sequence + 13 for counter, and 87
        // more for sequence; from sequence 0 that is counter 13 and sequence 100.
        int next = (counter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128) + 87;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Expects {logger, marker} from isWarnEnabled(Marker); every return hands back FALSE.
     */
    public static Boolean isMarkerDisabled(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        int current = sequence;
        // The first group is s | 0x4f and the second s ^ 0x4f, so doubling the or minus the xor
        // gives sequence + 79.
        int sum = ((current ^ 0x4f | current & 0x4f) << 1) - (~current & 0x4f | current & ~0x4f);
        counter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 22 / 0;
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Expects {logger, marker, message, throwable} from debug(Marker, String, Throwable).
     */
    public static void logMarkerDebugThrowable(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Throwable throwable = (Throwable) payload[3];
        int current = sequence;
        int common = current & 7;
        // 2(s | 7) - (s ^ 7) is sequence + 7; from sequence 0 that is 7, which is odd, so the last
        // call runs.
        int sum = ((current ^ 7 | common) << 1) - ((current | 7) & ~common);
        counter = sum % 128;
        if (sum % 2 == 0) {
            DiagnosticLogger.debugThrowable(instance.delegate, message, throwable);
            throw null;
        }
        DiagnosticLogger.debugThrowable(instance.delegate, message, throwable);
    }

    /**
     * Expects {logger, message, Object[]} from debug(String, Object...); sequence becomes counter
     * + 51 and then counter + 11.
     */
    public static void logDebugArgs(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final String message = (String) payload[1];
        final Object[] parameters = (Object[]) payload[2];
        sequence = (counter + 51) % 128;
        DiagnosticLogger.debug(instance.delegate, message, parameters);
        int next = counter + 11;
        sequence = next % 128;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
    }

    /**
     * Takes no arguments; the answer for every routed level check is the Boolean that
     * DiagnosticLogger.invokeDispatch returns for the fixed pair 562727543 and -562727542 and an
     * empty array.
     */
    public static Boolean isEnabledDefault() {
        int current = counter;
        // (c & 0x4c) + (c | 0x4c) - 1 is counter + 75; from counter 1 that is 76, which is even,
        // so the lower call supplies the answer.
        int sum = (current & 0x4c) + (current | 0x4c) - 1;
        sequence = sum % 128;
        if (sum % 2 != 0) {
            Object[] args = new Object[0];
            DiagnosticLogger.invokeDispatch(562727543, -562727542, (int) System.currentTimeMillis(), args).getClass();
            throw null;
        }
        Object[] args = new Object[0];
        Boolean availability = DiagnosticLogger.invokeDispatch(562727543, -562727542, (int) System.currentTimeMillis(), args);
        // Unboxing throws NullPointerException if invokeDispatch returned null, so no null answer
        // reaches callers.
        availability.booleanValue();
        int next = sequence;
        // ((s | 0x3b) << 1) - (s ^ 0x3b) is sequence + 59.
        counter = (((next | 0x3b) << 1) - (next ^ 0x3b)) % 128;
        return availability;
    }

    /**
     * Expects {logger, message, first, second} from info(String, Object, Object).
     */
    public static void logInfoPair(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final String message = (String) payload[1];
        final Object first = payload[2];
        final Object second = payload[3];
        int current = counter;
        // (c ^ 0x27) + ((c & 0x27) << 1) is counter + 39; from counter 1 that is 40, which is
        // even, so the two-argument info call runs.
        int sum = (current ^ 0x27) + ((current & 0x27) << 1);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            LabelHolder target = instance.delegate;
            Object[] parameters = new Object[4];
            parameters[0] = first;
            parameters[0] = second;
            DiagnosticLogger.info(target, message, parameters);
        } else {
            DiagnosticLogger.info(instance.delegate, message, first, second);
        }
        int next = counter;
        // doubled = 2(c | 0x69) and negated = -(c ^ 0x69), and their and-plus-or sum is counter +
        // 105.
        int doubled = (next ^ 0x69 | next & 0x69) << 1;
        int negated = -(~next & 0x69 | next & ~0x69);
        int nextSum = (doubled & negated) + (negated | doubled);
        sequence = nextSum % 128;
        if (nextSum % 2 != 0) {
            throw null;
        }
    }

    /**
     * Expects {logger, marker, message} from info(Marker, String); the message is logged without
     * arguments.
     */
    public static void logMarkerInfo(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        int current = counter;
        int common = current & 0x61;
        int merged = current ^ 0x61 | common;
        // (common & merged) + (merged | common) is (c & 0x61) + (c | 0x61), so sequence = counter
        // + 97; the next step makes counter sequence + 117.
        sequence = ((common & merged) + (merged | common)) % 128;
        DiagnosticLogger.info(instance.delegate, message);
        int next = sequence;
        int sum = ((next | 0x75) << 1) - (next ^ 0x75);
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    /**
     * Expects {logger, marker, message, argument} from info(Marker, String, Object) and wraps the
     * argument in a one-slot array.
     */
    public static void logMarkerInfoSingle(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Object[] parameters = new Object[]{payload[3]};
        int current = sequence;
        counter = IntMath.addSub(current & 0x5c, current | 0x5c, 1, 128);
        DiagnosticLogger.info(instance.delegate, message, parameters);
        // -2 - ~(x + 4) is x + 3, so sequence ends as counter + 3.
        int sum = -2 - ~(counter + 4);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    /**
     * Expects {logger, marker, message} from debug(Marker, String); counter becomes sequence + 41,
     * then sequence becomes counter + 69.
     */
    public static void logMarkerDebug(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        counter = (sequence + 41) % 128;
        DiagnosticLogger.debug(instance.delegate, message);
        int current = counter;
        int sum = ((current | 0x45) << 1) - (current ^ 0x45);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            int trap = 31 / 0;
        }
    }

    /**
     * Expects {logger, message, throwable} from warn(String, Throwable).
     */
    public static void logWarnThrowable(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final String message = (String) payload[1];
        final Throwable throwable = (Throwable) payload[2];
        int current = sequence;
        int exclusive = current ^ 0x21;
        int doubled = (current & 0x21 | exclusive) << 1;
        int negated = -exclusive;
        // doubled is 2(s | 0x21) and negated is -(s ^ 0x21), and the or-doubling minus xor adds
        // them, so counter = sequence + 33.
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        counter = sum % 128;
        if (sum % 2 == 0) {
            DiagnosticLogger.warnThrowable(instance.delegate, message, throwable);
            throw null;
        }
        DiagnosticLogger.warnThrowable(instance.delegate, message, throwable);
        int next = sequence;
        int common = next & 0x19;
        // (n | 0x19) & ~common is n ^ 0x19, and adding the doubled common bits gives sequence +
        // 25.
        counter = (((next | 0x19) & ~common) + (common << 1)) % 128;
    }

    /**
     * Expects {logger, marker, message} from warn(Marker, String).
     */
    public static void logMarkerWarn(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        // With counter 1, sum is 78, which is even, so the else branch logs without an argument
        // array; an odd sum logs with a one-slot null array.
        int sum = counter + 77;
        sequence = sum % 128;
        if (sum % 2 != 0) {
            DiagnosticLogger.warn(instance.delegate, message, new Object[1]);
        } else {
            DiagnosticLogger.warn(instance.delegate, message);
        }
        int current = sequence;
        int common = current & 0x7b;
        int merged = -(-(current ^ 0x7b | common));
        // (common & merged) + (merged | common) is (s & 0x7b) + (s | 0x7b), giving counter =
        // sequence + 123.
        int next = (common & merged) + (merged | common);
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 98 / 0;
        }
    }

    /**
     * Expects {logger, marker, message, throwable} from warn(Marker, String, Throwable).
     */
    public static void logMarkerWarnThrowable(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Throwable throwable = (Throwable) payload[3];
        int current = counter;
        int common = current & 0x6b;
        // (c | 0x6b) & ~common is c ^ 0x6b, and adding twice common gives counter + 107.
        int sum = ((current | 0x6b) & ~common) + (common << 1);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            DiagnosticLogger.warnThrowable(instance.delegate, message, throwable);
            throw null;
        }
        DiagnosticLogger.warnThrowable(instance.delegate, message, throwable);
    }

    /**
     * Expects {logger, marker, message, Object[]} from warn(Marker, String, Object...).
     */
    public static void logMarkerWarnArgs(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Object[] parameters = (Object[]) payload[3];
        int current = sequence;
        // (s & 2) + (s | 2) - 1 is sequence + 1; from sequence 0 that is 1, which is odd, so the
        // final call runs.
        int sum = (current & 2) + (current | 2) - 1;
        counter = sum % 128;
        if (sum % 2 == 0) {
            DiagnosticLogger.warn(instance.delegate, message, parameters);
            throw null;
        }
        DiagnosticLogger.warn(instance.delegate, message, parameters);
    }

    /**
     * Expects {logger, marker, message, throwable} from info(Marker, String, Throwable).
     */
    public static void logMarkerInfoThrowable(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Throwable throwable = (Throwable) payload[3];
        int current = counter;
        int common = current & 0x5d;
        // Xor written as (c | 0x5d) & ~common plus twice common is counter + 93; from counter 1
        // that is 94, which is even, so the else branch logs.
        int sum = ((current | 0x5d) & ~common) + (common << 1);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            DiagnosticLogger.infoThrowable(instance.delegate, message, throwable);
            int trap = 57 / 0;
        } else {
            DiagnosticLogger.infoThrowable(instance.delegate, message, throwable);
        }
    }

    /**
     * Expects {logger, marker, message, Object[]} from error(Marker, String, Object...).
     */
    public static void logMarkerErrorArgs(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Object[] parameters = (Object[]) payload[3];
        int current = counter;
        // ((c | 0x72) << 1) - (c ^ 0x72) - 1 is counter + 113, and the update after the call is
        // counter + 0x7e - 1 = counter + 125.
        int sum = ((current | 0x72) << 1) - (current ^ 0x72) - 1;
        sequence = sum % 128;
        if (sum % 2 != 0) {
            DiagnosticLogger.error(instance.delegate, message, parameters);
            throw null;
        }
        DiagnosticLogger.error(instance.delegate, message, parameters);
        int next = counter;
        int nextSum = (next ^ 0x7e) + ((next & 0x7e) << 1) - 1;
        sequence = nextSum % 128;
        if (nextSum % 2 != 0) {
            throw null;
        }
    }

    /**
     * Expects {logger, marker, message, argument} from warn(Marker, String, Object) and wraps the
     * argument in a one-slot array.
     */
    public static void logMarkerWarnSingle(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        final Marker marker = (Marker) payload[1];
        final String message = (String) payload[2];
        final Object[] parameters = new Object[]{payload[3]};
        int current = counter;
        int sum = (current ^ 0x72) + ((current & 0x72) << 1);
        // sum is counter + 0x72, and ~sum + (sum << 1) is sum - 1, so sequence = counter + 113.
        sequence = (~sum + (sum << 1)) % 128;
        DiagnosticLogger.warn(instance.delegate, message, parameters);
        int next = sequence;
        int common = next & 0x31;
        // -(-(x)) is x and ~x is -x - 1, so common - ~x - 1 is common + x with x = s | 0x31,
        // giving counter = sequence + 49.
        int nextSum = common - ~-(-(next ^ 0x31 | common)) - 1;
        counter = nextSum % 128;
        if (nextSum % 2 == 0) {
            throw null;
        }
    }

    /**
     * Expects {logger} from getName(); the returned value is the name field read before the final
     * parity check.
     */
    public static String readName(final Object[] payload) {
        final NamedLogger instance = (NamedLogger) payload[0];
        int current = counter;
        // sequence is set to counter + 31 here, then replaced below using the same earlier counter
        // value.
        sequence = ((current & 0x1f) + (current | 0x1f)) % 128;
        String nameResult = instance.name;
        int doubled = (current ^ 0x6f | current & 0x6f) << 1;
        int negated = -(~current & 0x6f | current & ~0x6f);
        // doubled = 2(c | 0x6f) and negated = -(c ^ 0x6f), and xor plus doubled carry adds them,
        // so sequence = counter + 111; from counter 1 that is 112, which is even, and the name is
        // returned.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return nameResult;
    }
}
