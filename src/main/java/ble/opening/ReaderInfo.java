/*
 * Wraps a scanned Reader and exposes its address, the reader itself, an enabled flag and its RSSI.
 * Each getter first advances the two static counters, shared by all instances, with additions
 * modulo 128, and then reads the wrapped reader or field. One getter's writes feed the next
 * getter's reads.
 */
package ble.opening;

import com.assaabloy.mobilekeys.api.ble.Reader;
import app.lorvotor.MathUtil;

public final class ReaderInfo
{
    public final Reader reader;
    /**
     * Starts false and is read here only by isEnabled; being public, callers set it directly.
     */
    public boolean enabled = false;
    /**
     * Static, so every ReaderInfo shares these two counters; each getter reads one and writes the
     * other.
     */
    public static int sequenceIndex = 1;
    public static int stepCounter;

    public final String getAddress()
    {
        final int counter = ReaderInfo.stepCounter;
        // 2·(counter | 0x51) − (counter ^ 0x51) is counter + 0x51; from 0 that gives 81.
        final int next = ( ( counter | 0x51 ) << 1 ) - ( counter ^ 0x51 );
        ReaderInfo.sequenceIndex = next % 128;
        final int parity = next % 2;
        final Reader reader = this.reader;
        if( parity == 0 )
        {
            reader.address();
            throw null;
        }
        final String address = reader.address();
        final int index = ReaderInfo.sequenceIndex;
        final int toggled = index ^ 0x57;
        final int after = ( ( index & 0x57 | toggled ) << 1 ) - toggled;

        ReaderInfo.stepCounter = after % 128;
        if( after % 2 != 0 )
        {
            final int fault = 7 / 0;
        }
        return address;
    }

    public final Reader getReader()
    {
        final int index = sequenceIndex;
        final int both = index & 0x5B;
        final int either = index ^ 0x5B | both;
        final int sum = ( both & either ) + ( either | both );
        final int counter = sum % 128;
        ReaderInfo.stepCounter = counter;
        if( sum % 2 != 0 )
        {
            final int fault = 79 / 0;
        }
        final int low = counter & 1;
        // Adds 1 either way. An even counter such as 92 becomes 93 through the or; an odd one such
        // as 93 loses its low bit and gains 2, giving 94.
        final int next = ( ( counter | 1 ) & ~low ) + ( low << 1 );
        ReaderInfo.sequenceIndex = next % 128;
        if( next % 2 == 0 )
        {
            throw null;
        }
        return reader;
    }

    public final boolean isEnabled()
    {
        final int counter = stepCounter;
        final int both = counter & 0x3;
        final int either = ( counter | 0x3 ) & ~both;
        final int carry = -( -( both << 1 ) );
        // either and carry are the xor and the doubled and of counter and 3, so next is counter +
        // 3.
        final int next = ( ( either | carry ) << 1 ) - ( either ^ carry );
        final int index = next % 128;
        sequenceIndex = index;
        if( next % 2 == 0 )
        {
            throw null;
        }
        final boolean enabled = this.enabled;

        stepCounter = ( ( index & 0x5D ) + ( index | 0x5D ) ) % 128;
        return enabled;
    }

    public final int getRssi()
    {
        final int index = ReaderInfo.sequenceIndex;
        final int both = index & 0x73;
        ReaderInfo.stepCounter = MathUtil.moduloDifference( both, ~-( -( index ^ 0x73 | both ) ), 1, 128 );

        final int rssi = reader.rssi();
        final int counter = ReaderInfo.stepCounter;
        final int common = counter & 0x67;
        final int next = common + ( counter ^ 0x67 | common );
        ReaderInfo.sequenceIndex = next % 128;
        if( next % 2 == 0 )
        {
            throw null;
        }
        return rssi;
    }

    public ReaderInfo( final Reader reader )
    {
        this.reader = reader;
    }
}
