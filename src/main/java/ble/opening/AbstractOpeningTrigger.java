/*
 * Lets a subclass answer BLE opening callbacks. The inner OpeningTriggerImpl overrides each
 * OpeningTrigger callback and hands it to one static dispatch method, which picks a branch from
 * the sum of two integer arguments. Lifecycle branches forward to the superclass implementations.
 * The scan branch asks the enclosing instance's createAction for an action, and the
 * session-finished branch passes status and type to static handlers. Each branch also steps a pair
 * of static counters modulo 128, with calls to the outer class's static helpers in between; those
 * helpers step a second pair.
 */
package ble.opening;

import com.assaabloy.mobilekeys.api.ble.BleScanner;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import app.lorvotor.MathUtil;

/**
 * Subclasses supply createTrigger and createAction; the static helpers below step the outer
 * counter pair.
 */
public abstract class AbstractOpeningTrigger
{
    public final class OpeningTriggerImpl extends OpeningTrigger
    {
        /**
         * The inner class's own counter pair. It shadows the outer fields of the same names, so
         * dispatch's unqualified reads and writes never touch the pair that the outer helpers
         * step.
         */
        public static int sequenceValue;
        public static int sequenceIndex = 1;

        // Routes each callback to its handler by the selector derived from the arguments.
        public static Object dispatch( Object[] args, int left, int right, int hash )
        {
            final int notRight = ~right;
            final int notHash = ~hash;
            final int rightOnly = ~( notRight | left );
            // Only cases 2 and 7 assign a value, so the lifecycle callbacks get null back from
            // here.
            Object result = null;
            // The selector equals left + right for every hash. Checked bit by bit, the three
            // 464-weighted terms come to 464·(right − left), and adding −463·right + 465·left
            // leaves left + right. Each callback below passes a pair of constants whose sum names
            // its case.
            switch( ( ~( left | hash ) | rightOnly ) * 464
                    + ( ( notRight | ( ~left | hash ) ) * -464 + ( ( ~( notHash | left ) | ( ~( notRight | notHash ) | rightOnly ) ) * 464 + ( right * -463 + left * 465 ) ) ) )
            {
                // onSessionFinished lands here (490035664 − 490035663 = 1). It reads status and
                // type from slots 2 and 3 and leaves the string in slot 1 unread.
                case 1:
                {
                    final OpeningStatus status = (OpeningStatus) args[2];
                    final OpeningType type = (OpeningType) args[3];
                    // both and either reduce to index & 0x51 and index | 0x51, and 2·(a | b) − (a
                    // ^ b) equals a + b, so next is sequenceIndex + 0x51; from the initial 1 that
                    // gives 82.
                    final int index = sequenceIndex;
                    final int both = index & 0x51;
                    final int either = index ^ 0x51 | both;
                    final int next = ( ( both | either ) << 1 ) - ( either ^ both );
                    sequenceValue = next % 128;
                    if( next % 2 == 0 )
                    {
                        OrigoOpeningStatus.openingStatus( status );
                        OrigoOpeningType.openingType( type );
                        AbstractOpeningTrigger.shiftState();
                        final int current = sequenceIndex;
                        final int after = ( ( current | 0x25 ) << 1 ) - ( current ^ 0x25 );
                        sequenceValue = after % 128;
                        if( after % 2 != 0 )
                        {
                            throw null;
                        }
                        break;
                    }
                    OrigoOpeningStatus.openingStatus( status );
                    OrigoOpeningType.openingType( type );
                    AbstractOpeningTrigger.shiftState();
                    throw null;
                }
                // onScanReceived lands here (−2005723079 + 2005723081 = 2). The reader is wrapped
                // in a new ReaderInfo, the enclosing instance's createAction builds the action,
                // and the one-slot holder carrying it goes to a, whose return value becomes the
                // callback's result.
                case 2:
                {
                    final Object[] actionHolder = new Object[1];
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    final Reader reader = (Reader) args[1];
                    // identityHashCode is called only to evaluate the assignment into the holder;
                    // its return value is dropped.
                    System.identityHashCode( actionHolder[0] = trigger.outer().createAction( new ReaderInfo( reader ) ) );
                    final OpeningTriggerAction action = OrigoOpeningTriggerAction.a( actionHolder );
                    final int value = sequenceValue;
                    // toggled plus carry, computed as xor plus shifted and, adds 0x3F to
                    // sequenceValue; from 0 that is 63.
                    final int toggled = value ^ 0x3F;
                    final int carry = -( -( ( value & 0x3F ) << 1 ) );
                    final int next = ( toggled ^ carry ) + ( ( carry & toggled ) << 1 );
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        throw null;
                    }
                    result = action;
                    break;
                }
                // onStart lands here (−981403218 + 981403221 = 3); in both arms the superclass
                // onStart runs before updateFromTable.
                case 3:
                {
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    final int value = sequenceValue;
                    // Since −~x equals x + 1, next is (value ^ 0x77) + 2·(value & 0x77), which is
                    // value + 0x77.
                    final int next = ( value ^ 0x77 ) - ~( ( value & 0x77 ) << 1 ) - 1;
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        trigger.superOnStart();
                        AbstractOpeningTrigger.updateFromTable();
                        final int fault = 71 / 0;
                    }
                    else
                    {
                        trigger.superOnStart();
                        AbstractOpeningTrigger.updateFromTable();
                    }
                    final int index = sequenceIndex;
                    final int both = index & 0x79;
                    sequenceValue = ( both + ( index ^ 0x79 | both ) ) % 128;
                    break;
                }
                // onNoReadersInRange lands here (1349516194 − 1349516190 = 4). There is no
                // superclass call, only counter steps and resetCounter.
                case 4:
                {
                    final int value = sequenceValue;
                    // toggled is value ^ 0x1F written with and/or, so sequenceIndex becomes value
                    // + 0x1F modulo 128.
                    final int toggled = value & ~0x1F | ~value & 0x1F;
                    final int carry = ( value & 0x1F ) << 1;
                    sequenceIndex = ( ( ( toggled | carry ) << 1 ) - ( carry ^ toggled ) ) % 128;
                    AbstractOpeningTrigger.resetCounter();
                    // This replaces the index just written with the inner sequenceValue plus 75.
                    // resetCounter writes the outer pair, so it has no effect on the value used
                    // here.
                    sequenceIndex = ( sequenceValue + 75 ) % 128;
                    break;
                }
                // onDestroy lands here (−306040128 + 306040133 = 5); in both arms rewindSequence
                // runs before the superclass onDestroy.
                case 5:
                {
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    final int index = sequenceIndex;
                    final int both = index & 0x75;
                    final int either = -( -( index ^ 0x75 | both ) );
                    final int next = ( both ^ either ) + ( ( either & both ) << 1 );
                    sequenceValue = next % 128;
                    if( next % 2 != 0 )
                    {
                        AbstractOpeningTrigger.rewindSequence();
                        trigger.superOnDestroy();
                        final int fault = 85 / 0;
                        break;
                    }
                    AbstractOpeningTrigger.rewindSequence();
                    trigger.superOnDestroy();
                    break;
                }
                // onStop lands here (−478500618 + 478500624 = 6); mixState runs before the
                // superclass onStop.
                case 6:
                {
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    // −2 − ~(x + 60) equals x + 59, so from sequenceIndex 1 next is 60.
                    final int next = -2 - ~( sequenceIndex + 60 );
                    sequenceValue = next % 128;
                    if( next % 2 != 0 )
                    {
                        AbstractOpeningTrigger.mixState();
                        trigger.superOnStop();
                        throw null;
                    }
                    AbstractOpeningTrigger.mixState();
                    trigger.superOnStop();
                    final int index = sequenceIndex;
                    final int both = index & 0x3B;
                    final int either = ( index | 0x3B ) & ~both;
                    final int carry = -( -( both << 1 ) );
                    final int after = ( ( either | carry ) << 1 ) - ( either ^ carry );
                    sequenceValue = after % 128;
                    if( after % 2 != 0 )
                    {
                        throw null;
                    }
                    break;
                }
                // Returns the BleScanner from OpeningTrigger.getBleScanner, stepping the value by
                // 99 before the call and the index by 0x57 after it.
                case 7:
                {
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    sequenceValue = ( sequenceIndex + 99 ) % 128;
                    result = trigger.superGetBleScanner();
                    final int value = sequenceValue;
                    sequenceIndex = ( ( value ^ 0x57 ) + ( ( value & 0x57 ) << 1 ) ) % 128;
                    break;
                }
                // onCreate lands here (1954821364 − 1954821356 = 8); the superclass onCreate runs
                // before advanceSequence.
                case 8:
                {
                    final OpeningTriggerImpl trigger = (OpeningTriggerImpl) args[0];
                    final int value = sequenceValue;
                    final int both = value & 0x4B;
                    final int either = value ^ 0x4B | both;
                    final int next = ( ( both | either ) << 1 ) - ( either ^ both );
                    sequenceIndex = next % 128;
                    if( next % 2 == 0 )
                    {
                        trigger.superOnCreate();
                        AbstractOpeningTrigger.advanceSequence();
                        final int fault = 60 / 0;
                    }
                    else
                    {
                        trigger.superOnCreate();
                        AbstractOpeningTrigger.advanceSequence();
                    }
                    final int index = sequenceIndex;
                    final int common = index & 0x2D;
                    final int only = ( index | 0x2D ) & ~common;
                    final int carry = -( -( common << 1 ) );
                    sequenceValue = ( ( only & carry ) + ( only | carry ) ) % 128;
                    break;
                }
                // onReadersInRange lands here, since 719338385 − 719338385 = 0 matches no case.
                default:
                {
                    final int index = sequenceIndex;
                    final int sum = ( index & 0x50 ) + ( index | 0x50 );
                    // With sum = index + 0x50, ~sum + 2·sum is sum − 1, so the value becomes index
                    // + 79; from 1 that is 80.
                    sequenceValue = ( ~sum + ( sum << 1 ) ) % 128;
                    AbstractOpeningTrigger.skipStep();
                    final int current = sequenceIndex;
                    final int doubled = ( current ^ 0x31 | current & 0x31 ) << 1;
                    final int negated = -( ~current & 0x31 | current & ~0x31 );
                    // doubled is 2·(current | 0x31) and negated is −(current ^ 0x31), so next is
                    // current + 0x31.
                    final int next = ( doubled & negated ) + ( negated | doubled );
                    sequenceValue = next % 128;
                    if( next % 2 != 0 )
                    {
                        throw null;
                    }
                    break;
                }
            }
            return result;
        }

        @Override
        public final OpeningTriggerAction onScanReceived( Reader reader )
        {
            return (OpeningTriggerAction) dispatch( new Object[] { this, reader }, -2005723079, 2005723081,
                    System.identityHashCode( this ) );
        }

        @Override
        public final void onReadersInRange()
        {
            dispatch( new Object[] { this }, 719338385, -719338385, System.identityHashCode( this ) );
        }

        @Override
        public final void onNoReadersInRange()
        {
            dispatch( new Object[] { this }, 1349516194, -1349516190, System.identityHashCode( this ) );
        }

        @Override
        public final void onSessionFinished( final String s, final OpeningStatus openingStatus, final OpeningType openingType )
        {
            dispatch( new Object[] { this, s, openingStatus, openingType }, 490035664, -490035663, System.identityHashCode( this ) );
        }

        @Override
        public final void onCreate()
        {
            dispatch( new Object[] { this }, 1954821364, -1954821356, System.identityHashCode( this ) );
        }

        @Override
        public final void onStart()
        {
            dispatch( new Object[] { this }, -981403218, 981403221, System.identityHashCode( this ) );
        }

        @Override
        public final void onStop()
        {
            dispatch( new Object[] { this }, -478500618, 478500624, System.identityHashCode( this ) );
        }

        @Override
        public final void onDestroy()
        {
            dispatch( new Object[] { this }, -306040128, 306040133, System.identityHashCode( this ) );
        }

        /**
         * dispatch is static, so it reaches the enclosing instance's createAction through this
         * accessor.
         */
        private AbstractOpeningTrigger outer()
        {
            return AbstractOpeningTrigger.this;
        }

        /**
         * Private bridges such as this one let the static dispatch call the OpeningTrigger
         * implementations that the overrides above replace.
         */
        private void superOnStart()
        {
            super.onStart();
        }

        private void superOnDestroy()
        {
            super.onDestroy();
        }

        private void superOnStop()
        {
            super.onStop();
        }

        private BleScanner superGetBleScanner()
        {
            return super.getBleScanner();
        }

        private void superOnCreate()
        {
            super.onCreate();
        }
    }
    /**
     * The outer counter pair, separate from the inner class's pair; the static helpers below read
     * and write these.
     */
    public static int sequenceValue;
    public static int sequenceIndex = 1;

    /**
     * Sets sequenceIndex to sequenceValue + 0x4D modulo 128, written as xor plus shifted and; from
     * 0 that is 77.
     */
    public static void advanceSequence( )
    {
        final int value = sequenceValue;
        final int toggled = value & ~0x4D | ~value & 0x4D;
        final int carry = ( value & 0x4D ) << 1;
        sequenceIndex = ( ( toggled & carry ) + ( carry | toggled ) ) % 128;
    }

    /**
     * (value & 0xC) + (value | 0xC) − 1 is value + 11, so from 0 the index becomes 11.
     */
    public static void rewindSequence( )
    {
        final int value = sequenceValue;
        final int next = ( value & 0xC ) + ( value | 0xC ) - 1;
        sequenceIndex = next % 128;
        if( next % 2 == 0 )
        {
            throw null;
        }
    }

    /**
     * doubled is 2·(index | 0x1F) and negated is −(index ^ 0x1F). The or/xor step adds them,
     * giving index + 31, so from 1 the value becomes 32.
     */
    public static void resetCounter( )
    {
        final int index = sequenceIndex;
        final int doubled = ( index ^ 0x1F | index & 0x1F ) << 1;
        final int negated = -( ~index & 0x1F | index & ~0x1F );
        final int next = ( ( doubled | negated ) << 1 ) - ( negated ^ doubled );
        sequenceValue = next % 128;
        if( next % 2 != 0 )
        {
            throw null;
        }
    }

    /**
     * Moves sequenceValue + 17 into sequenceIndex, for example 0 to 17.
     */
    public static void skipStep( )
    {
        final int next = sequenceValue + 17;
        sequenceIndex = next % 128;
        if( next % 2 == 0 )
        {
            final int fault = 51 / 0;
        }
    }

    public static void shiftState()
    {
        final int value = sequenceValue;
        final int masked = value & 0x17;
        // −~y − 1 equals y, so next is (value & 0x17) + (value | 0x17), which is value + 23.
        final int next = masked - ~( value ^ 0x17 | masked ) - 1;

        sequenceIndex = next % 128;
        if( next % 2 == 0 )
        {
            throw null;
        }
    }

    public static void updateFromTable( )
    {
        final int index = sequenceIndex;
        // The first two arguments are 2·(index | 0x28) and index ^ 0x28, whose difference is index
        // + 0x28. What combine makes of them with 1 and 128 is defined in MathUtil.
        sequenceValue = MathUtil.combine( ( index | 0x28 ) << 1, index ^ 0x28, 1, 128 );
    }

    public static void mixState( )
    {
        // Sets sequenceValue to sequenceIndex + 0xD modulo 128; from 1 that is 14.
        final int index = sequenceIndex;
        final int both = index & 0xD;
        final int either = ( index | 0xD ) & ~both;
        final int carry = both << 1;
        sequenceValue = ( ( ( either | carry ) << 1 ) - ( either ^ carry ) ) % 128;
    }

    /**
     * Creates an OpeningTriggerImpl with this instance as its enclosing object.
     */
    public AbstractOpeningTrigger( )
    {
        new OpeningTriggerImpl( );
    }

    public abstract OpeningTrigger createTrigger( );

    /**
     * dispatch case 2 calls this with a ReaderInfo wrapping the scanned reader. It hands the
     * returned action to a through a one-slot holder.
     */
    public abstract OrigoOpeningTriggerAction createAction( ReaderInfo readerInfo );
}
