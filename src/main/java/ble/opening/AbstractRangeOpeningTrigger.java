/*
 * Adds a range-based trigger to AbstractOpeningTrigger. The inner RangeOpeningTriggerImpl is built
 * with 10000L, OpeningType.PROXIMITY and a controller whose createAction makes the action for each
 * scanned reader. Every overridden callback goes through one static dispatch that picks a branch
 * from left + right. Lifecycle branches call the superclass methods and the base class's static
 * helpers. isInRange yields Boolean.TRUE, and the scan branch wraps the reader in a ReaderInfo.
 * Each branch also steps the inner class's own counters modulo 128.
 */
package ble.opening;

import com.assaabloy.mobilekeys.api.ble.BleScanner;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.lorvotor.api.ble.RangeBasedOpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import app.lorvotor.MathUtil;

/**
 * The abstract createTrigger and createAction are still left to subclasses.
 */
public abstract class AbstractRangeOpeningTrigger extends AbstractOpeningTrigger
{
    /**
     * A RangeBasedOpeningTrigger whose callbacks, isInRange included, all go through the static
     * dispatch below.
     */
    public final class RangeOpeningTriggerImpl extends RangeBasedOpeningTrigger
    {
        /**
         * Own counter pair, shadowing the base class's static fields of the same names; dispatch's
         * unqualified reads and writes use these.
         */
        public static int sequenceValue;
        public static int sequenceIndex = 1;
        /**
         * Must be non-null before onScanReceived runs, since the default branch calls its
         * createAction; no other branch reads it.
         */
        public final OpeningTriggerController delegate;

        public RangeOpeningTriggerImpl( OpeningTriggerController delegate )
        {
            // 10000L and OpeningType.PROXIMITY go unchanged to the RangeBasedOpeningTrigger
            // constructor.
            super( 10000L, OpeningType.PROXIMITY );
            this.delegate = delegate;
        }

        // Routes each callback to its handler by the selector derived from the arguments.
        public static Object dispatch( Object[] args, int left, int right, int hash )
        {
            // Branches that break fall through to the final return null, so only case 8, the
            // isInRange branch, returns this initial TRUE.
            Object result = Boolean.TRUE;
            final int notLeft = ~left;
            final int notRight = ~right;
            // As in the base class, the selector equals left + right for any hash, checked bit by
            // bit over the 69-weighted terms. For example, isInRange passes 1245832496 and
            // −1245832488, giving 8.
            switch( ~( left | notRight ) * 69 + ( ( ~( right | hash ) | ( ~( notLeft | hash ) | ~( notLeft | right ) ) ) * -69
                    + ( ( ~( notLeft | notRight | hash ) | ~( left | right | hash ) ) * 69 + ( right * -68 + left * 70 ) ) ) )
            {
                // Returns RangeBasedOpeningTrigger's own onScanReceived result for the reader,
                // stepping the index by 0x61 and the value by 85. The parity is taken before the
                // superclass call and tested after it.
                case 1:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final Reader reader = (Reader) args[1];
                    final int index = sequenceIndex;
                    final int next = ( ( index | 0x61 ) << 1 ) - ( index ^ 0x61 );
                    sequenceValue = next % 128;
                    final int parity = next % 2;
                    final OpeningTriggerAction action = trigger.superOnScanReceived( reader );
                    if( parity != 0 )
                    {
                        final int fault = 38 / 0;
                    }
                    result = action;
                    sequenceIndex = ( sequenceValue + 85 ) % 128;
                    return result;
                }
                // onCreate lands here (214113685 − 214113683 = 2); the superclass onCreate runs
                // before advanceSequence steps the base counters.
                case 2:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final int value = sequenceValue;
                    // (value ^ 0x32) + 2·(value & 0x32) − 1 is value + 49, so from 0 next is 49.
                    final int next = ( value ^ 0x32 ) + ( ( value & 0x32 ) << 1 ) - 1;
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        trigger.superOnCreate();
                        AbstractOpeningTrigger.advanceSequence();
                        throw null;
                    }
                    trigger.superOnCreate();
                    AbstractOpeningTrigger.advanceSequence();
                    break;
                }
                // onStop lands here (1086342727 − 1086342724 = 3). index + 0x23 goes to the value,
                // then mixState and the superclass onStop run, then value + 0x47 goes to the
                // index.
                case 3:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final int index = sequenceIndex;
                    sequenceValue = ( ( index & 0x23 ) + ( index | 0x23 ) ) % 128;
                    AbstractOpeningTrigger.mixState();
                    trigger.superOnStop();
                    final int value = sequenceValue;
                    final int both = value & 0x47;
                    final int either = value ^ 0x47 | both;
                    sequenceIndex = ( ( both & either ) + ( either | both ) ) % 128;
                    break;
                }
                // onDestroy lands here (−182624442 + 182624446 = 4); rewindSequence runs before
                // the superclass onDestroy.
                case 4:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final int index = sequenceIndex;
                    final int both = index & 0x67;
                    final int either = index ^ 0x67 | both;
                    sequenceValue = ( ( both & either ) + ( either | both ) ) % 128;
                    AbstractOpeningTrigger.rewindSequence();
                    trigger.superOnDestroy();
                    final int current = sequenceIndex;
                    // current ^ 2 and 2·(current & 2) are the xor and carry parts of current + 2;
                    // IntMath.addSub combines them with 1 and 128 as defined there.
                    sequenceValue = com.assaabloy.lorvotor.api.analytics.device.IntMath.addSub( current ^ 2, ( current & 2 ) << 1, 1, 128 );
                    break;
                }
                // onSessionFinished lands here (1897894439 − 1897894434 = 5). Status and type come
                // from slots 2 and 3, and the service UUID string is not read. The index steps by
                // 5 before shiftState and the value by 17 after it.
                case 5:
                {
                    final OpeningStatus status = (OpeningStatus) args[2];
                    final OpeningType type = (OpeningType) args[3];
                    final int value = sequenceValue;
                    sequenceIndex = ( ( value & ~5 | ~value & 5 ) + ( ( value & 5 ) << 1 ) ) % 128;
                    OrigoOpeningStatus.openingStatus( status );
                    OrigoOpeningType.openingType( type );
                    AbstractOpeningTrigger.shiftState();
                    sequenceValue = ( sequenceIndex + 17 ) % 128;
                    break;
                }
                // onStart lands here (−1879048104 + 1879048110 = 6); both arms call the superclass
                // onStart and then updateFromTable.
                case 6:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final int index = sequenceIndex;
                    final int both = index & 0x4D;
                    final int either = -( -( index ^ 0x4D | both ) );
                    final int next = ( both & either ) + ( either | both );
                    sequenceValue = next % 128;
                    if( next % 2 != 0 )
                    {
                        trigger.superOnStart();
                        AbstractOpeningTrigger.updateFromTable();
                        throw null;
                    }
                    trigger.superOnStart();
                    AbstractOpeningTrigger.updateFromTable();
                    break;
                }
                // onNoReadersInRange lands here (1056534780 − 1056534773 = 7) and touches only
                // counters. MathUtil.combine sets the index, resetCounter steps the base pair,
                // then value + 0x7B becomes the index.
                case 7:
                {
                    final int value = sequenceValue;
                    sequenceIndex = MathUtil.combine( ( value | 0x24 ) << 1, value ^ 0x24, 1, 128 );
                    AbstractOpeningTrigger.resetCounter();
                    final int current = sequenceValue;
                    final int next = ( current ^ 0x7B ) + ( ( current & 0x7B ) << 1 );
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        final int fault = 50 / 0;
                    }
                    break;
                }
                // isInRange lands here. The reader is not read, so the result is the Boolean.TRUE
                // set at the top whatever reader is passed; the currentTimeMillis value is
                // discarded.
                case 8:
                {
                    final int index = sequenceIndex;
                    // (index & 0x74) + (index | 0x74) − 1 is index + 115; from 1 that is 116.
                    final int next = ( index & 0x74 ) + ( index | 0x74 ) - 1;
                    sequenceValue = next % 128;
                    final int parity = next % 2;
                    System.currentTimeMillis();
                    if( parity != 0 )
                    {
                        throw null;
                    }
                    final int value = sequenceValue;
                    final int toggled = value ^ 0x7B;
                    final int doubled = ( value & 0x7B | toggled ) << 1;
                    final int negated = -toggled;
                    final int after = ( ( doubled | negated ) << 1 ) - ( doubled ^ negated );
                    sequenceIndex = after % 128;
                    if( after % 2 == 0 )
                    {
                        final int fault = 91 / 0;
                    }
                    return result;
                }
                // Returns the superclass's BleScanner. The index written before the call is
                // overwritten after it with value + 0x15, reached via 2·(value | 0x15) − (value ^
                // 0x15).
                case 9:
                {
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    sequenceIndex = ( sequenceValue + 93 ) % 128;
                    result = trigger.superGetBleScanner();
                    final int value = sequenceValue;
                    final int doubled = ( value | 0x15 ) << 1;
                    final int negated = -( ~value & 0x15 | value & ~0x15 );
                    sequenceIndex = ( ( ( doubled | negated ) << 1 ) - ( negated ^ doubled ) ) % 128;
                    return result;
                }
                // onReadersInRange lands here (2086385030 − 2086385020 = 10). It adds 0x57 to the
                // value and calls skipStep, which writes the base class's index.
                case 10:
                {
                    final int index = sequenceIndex;
                    final int both = index & 0x57;
                    final int either = -( -( index | 0x57 ) );
                    final int next = ( ( both | either ) << 1 ) - ( either ^ both );
                    sequenceValue = next % 128;
                    if( next % 2 != 0 )
                    {
                        AbstractOpeningTrigger.skipStep();
                        final int fault = 66 / 0;
                        break;
                    }
                    AbstractOpeningTrigger.skipStep();
                    break;
                }
                // onScanReceived lands here, since 492285726 − 492285726 = 0 matches no case. The
                // delegate's createAction builds the action from a new ReaderInfo, the one-slot
                // holder goes to a, and a's result is returned.
                default:
                {
                    final Object[] actionHolder = new Object[1];
                    final RangeOpeningTriggerImpl trigger = (RangeOpeningTriggerImpl) args[0];
                    final Reader reader = (Reader) args[1];
                    // identityHashCode only forces the assignment into the holder; its value is
                    // dropped.
                    System.identityHashCode( actionHolder[0] = trigger.delegate.createAction( new ReaderInfo( reader ) ) );
                    result = OrigoOpeningTriggerAction.a( actionHolder );
                    final int next = sequenceValue + 67;
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        final int fault = 84 / 0;
                    }
                    return result;
                }
            }
            // Reached by every branch that breaks, cases 2 to 7 and 10, so those callbacks yield
            // null.
            return null;
        }

        @Override
        public final boolean isInRange( Reader reader )
        {
            return (Boolean) dispatch( new Object[] { this, reader }, 1245832496, -1245832488, System.identityHashCode( this ) );
        }

        @Override
        public final OpeningTriggerAction onScanReceived( Reader reader )
        {
            return (OpeningTriggerAction) dispatch( new Object[] { this, reader }, 492285726, -492285726,
                    System.identityHashCode( this ) );
        }

        @Override
        public final void onReadersInRange()
        {
            dispatch( new Object[] { this }, 2086385030, -2086385020, System.identityHashCode( this ) );
        }

        @Override
        public final void onNoReadersInRange()
        {
            dispatch( new Object[] { this }, 1056534780, -1056534773, System.identityHashCode( this ) );
        }

        @Override
        public final void onSessionFinished( String serviceUuid, OpeningStatus openingStatus, OpeningType openingType )
        {
            dispatch( new Object[] { this, serviceUuid, openingStatus, openingType }, 1897894439, -1897894434, System.identityHashCode( this ) );
        }

        @Override
        public final void onCreate()
        {
            dispatch( new Object[] { this }, 214113685, -214113683, System.identityHashCode( this ) );
        }

        @Override
        public final void onStart()
        {
            dispatch( new Object[] { this }, -1879048104, 1879048110, System.identityHashCode( this ) );
        }

        @Override
        public final void onStop()
        {
            dispatch( new Object[] { this }, 1086342727, -1086342724, System.identityHashCode( this ) );
        }

        @Override
        public final void onDestroy()
        {
            dispatch( new Object[] { this }, -182624442, 182624446, System.identityHashCode( this ) );
        }

        /**
         * These private bridges let the static dispatch call RangeBasedOpeningTrigger's own
         * implementations, which the overrides above replace.
         */
        private OpeningTriggerAction superOnScanReceived( Reader reader )
        {
            return super.onScanReceived( reader );
        }

        private void superOnCreate()
        {
            super.onCreate();
        }

        private void superOnStop()
        {
            super.onStop();
        }

        private void superOnDestroy()
        {
            super.onDestroy();
        }

        private void superOnStart()
        {
            super.onStart();
        }

        private BleScanner superGetBleScanner()
        {
            return super.getBleScanner();
        }
    }
}
