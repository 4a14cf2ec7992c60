/*
 * Checks an ECDSA signature (r, s) over a digest against the public key held in h, returning true
 * only when the recomputed point's x-coordinate matches r modulo the curve order. The digest is
 * truncated to the order's bit length, u1 and u2 are formed from the inverse of s, and R = u1·G +
 * u2·Q is then built by one of four routes. Those routes are the points' own multiply and add on
 * Koblitz curves, a four-way interleaved wNAF after a GLV endomorphism split, a fixed-point comb
 * over both points, or a two-way interleaved wNAF through shamirsTrickWNaf. The final comparison
 * skips normalizing R when the curve's cofactor and coordinate system allow it.
 */
package ak;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.RandomDSAKCalculator;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.FixedPointPreCompInfo;
import org.bouncycastle.math.ec.FixedPointUtil;
import org.bouncycastle.math.ec.WNafPreCompInfo;
import org.bouncycastle.math.ec.WNafUtil;
import org.bouncycastle.math.ec.endo.EndoUtil;
import org.bouncycastle.math.ec.endo.GLVEndomorphism;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.util.BigIntegers;

/**
 * ECDSA signature verification.
 */
public class b_2 implements ECConstants
{
    // key parameters; cast to the public key type when verifying
    public ECKeyParameters h;
    public SecureRandom i;
    public final RandomDSAKCalculator g = new RandomDSAKCalculator();

    /**
     * Returns false for r or s outside 1..n-1 or for an infinite R. It throws
     * IllegalArgumentException when Q and G lie on different curves. h must hold
     * ECPublicKeyParameters, or the cast below fails with ClassCastException.
     */
    public final boolean a(byte[] signedDigest, BigInteger r, BigInteger s)
    {
        ECDomainParameters ec = this.h.getParameters();
        BigInteger n = ec.getN();
        int orderBitLength = n.bitLength();
        // This is the digest length in bits; a 64-byte digest gives 512.
        int inputBitLength = signedDigest.length * 8;

        // Truncate the hash to the bitlength of the curve order
        BigInteger e = new BigInteger(1, signedDigest);
        // With a 256-bit order and a 512-bit digest the shift is 256, which keeps the leftmost 256
        // bits; a digest no longer than the order is used whole.
        if (orderBitLength < inputBitLength)
        {
            e = e.shiftRight(inputBitLength - orderBitLength);
        }

        BigInteger one = ONE;
        // Both parts must lie in [1, n-1]; anything else goes straight to the false at the end
        // with no point arithmetic.
        if (r.compareTo(one) >= 0 && r.compareTo(n) < 0
                && (s.compareTo(one) >= 0 && s.compareTo(n) < 0))
        {
            // w = s^-1 (mod n)
            BigInteger w = BigIntegers.modOddInverse(n, s);
            // u1 = e*w (mod n)
            BigInteger u1 = e.multiply(w).mod(n);
            // u2 = r * w (mod n)
            BigInteger u2 = r.multiply(w).mod(n);

            ECPoint q = ((ECPublicKeyParameters) this.h).getQ();
            ECPoint gPoint = ec.getG();
            ECCurve generatorCurve = gPoint.getCurve();
            // Curves are compared with equals, not identity, and a mismatch throws instead of
            // returning false.
            if (!generatorCurve.equals(q.getCurve()))
            {
                throw new IllegalArgumentException("Point must be on the same curve");
            }
            // importPoint re-expresses Q in the generator curve's own representation, so the two
            // points can be added directly.
            ECPoint mappedQ = generatorCurve.importPoint(q);

            // R = [u1]G + [u2]Q
            ECPoint R;
            // Koblitz binary curves use the points' own multiply and add instead of the routines
            // below.
            if (generatorCurve instanceof ECCurve.AbstractF2m && ((ECCurve.AbstractF2m) generatorCurve).isKoblitz())
            {
                R = gPoint.multiply(u1).add(mappedQ.multiply(u2));
            }
            else
            {
                // Only a GLV endomorphism enables the four-scalar branch; any other endomorphism,
                // or none, takes the two-scalar path.
                GLVEndomorphism endomorphism = generatorCurve.getEndomorphism() instanceof GLVEndomorphism
                        ? (GLVEndomorphism) generatorCurve.getEndomorphism() : null;
                if (endomorphism != null)
                {
                    // split both scalars with the endomorphism and combine the four wNAF expansions
                    ECPoint[] points = {gPoint, mappedQ};
                    BigInteger[] scalars = {u1, u2};
                    BigInteger order = points[0].getCurve().getOrder();

                    // After the loop, ab[0] and ab[1] are the two halves of u1 and ab[2] and ab[3]
                    // those of u2, because j runs 0 then 2 and next runs 1 then 3.
                    BigInteger[] ab = new BigInteger[4];
                    int j = 0;
                    for (int k = 0; k < 2; k++)
                    {
                        // decomposeScalar splits each reduced scalar into two shorter parts, one
                        // for the point and one for its endomorphism image, and either part may be
                        // negative.
                        BigInteger[] split = endomorphism.decomposeScalar(scalars[k].mod(order));
                        int next = j + 1;
                        ab[j] = split[0];
                        j += 2;
                        ab[next] = split[1];
                    }

                    boolean[] negs = new boolean[4];
                    WNafPreCompInfo[] infoTable = new WNafPreCompInfo[4];
                    byte[][] wnafs = new byte[4][];

                    for (int k = 0; k < 2; k++)
                    {
                        // neg0 and neg1 are the even and odd slots: 0 and 1 for G, 2 and 3 for Q.
                        int neg0 = k << 1;
                        int neg1 = neg0 + 1;

                        BigInteger a = ab[neg0];
                        negs[neg0] = a.signum() < 0;
                        // The wNAF is built from the absolute value, while the sign is kept in
                        // negs and applied when a table is chosen.
                        BigInteger aAbs = a.abs();

                        BigInteger b = ab[neg1];
                        negs[neg1] = b.signum() < 0;
                        BigInteger bAbs = b.abs();

                        // The window width grows with the longer half's bit length and is capped
                        // at 8.
                        int width = WNafUtil.getWindowSize(Math.max(aAbs.bitLength(), bAbs.bitLength()), 8);

                        ECPoint p = points[k];
                        // The true flag also builds the negated odd multiples, which the digit
                        // loop needs for signed digits.
                        WNafPreCompInfo infoP = WNafUtil.precompute(p, width, true);
                        ECPoint mapped = EndoUtil.mapPoint(endomorphism, p);
                        // The image's table is derived by mapping P's table through the
                        // endomorphism's point map, so it is not recomputed from scratch.
                        WNafPreCompInfo infoMapped = WNafUtil.precomputeWithPointMap(mapped, endomorphism.getPointMap(), infoP, true);

                        // Digits are generated with the width the table actually has, capped at 8,
                        // so every digit indexes within the table.
                        int widthP = Math.min(8, infoP.getWidth());
                        int widthMapped = Math.min(8, infoMapped.getWidth());

                        infoTable[neg0] = infoP;
                        infoTable[neg1] = infoMapped;
                        wnafs[neg0] = WNafUtil.generateWindowNaf(widthP, aAbs);
                        wnafs[neg1] = WNafUtil.generateWindowNaf(widthMapped, bAbs);
                    }

                    int count = wnafs.length;
                    int wnafsMaxLen = 0;
                    for (int k = 0; k < count; k++)
                    {
                        wnafsMaxLen = Math.max(wnafsMaxLen, wnafs[k].length);
                    }

                    // A single infinity object is shared, so sum == infinity can tell by reference
                    // whether any digit was added in a column.
                    ECPoint infinity = infoTable[0].getPreComp()[0].getCurve().getInfinity();
                    int zeroes = 0;
                    R = infinity;

                    // Digit positions are walked from most significant down, and each column's
                    // nonzero digits from all four expansions are summed.
                    for (int pos = wnafsMaxLen - 1; pos >= 0; pos--)
                    {
                        ECPoint sum = infinity;

                        for (int k = 0; k < count; k++)
                        {
                            byte[] wnafPos = wnafs[k];
                            byte digit;
                            // A shorter expansion reads as zero past its own length.
                            if (pos < wnafPos.length)
                            {
                                digit = wnafPos[pos];
                            }
                            else
                            {
                                digit = 0;
                            }

                            if (digit != 0)
                            {
                                int abs = Math.abs(digit);
                                WNafPreCompInfo table = infoTable[k];
                                // Index abs>>>1 maps the odd digits 1, 3, 5 to entries 0, 1, 2.
                                // The positive table is used when the digit's sign and the part's
                                // sign agree; for example, digit -3 on a negative part adds
                                // getPreComp()[1], which is +3P.
                                sum = sum.add((digit < 0 == negs[k] ? table.getPreComp() : table.getPreCompNeg())[abs >>> 1]);
                            }
                        }

                        // A column with no nonzero digit only counts one pending doubling.
                        if (sum == infinity)
                        {
                            zeroes++;
                        }
                        else
                        {
                            if (zeroes > 0)
                            {
                                // Pending doublings are applied in one timesPow2 call before the
                                // next addition.
                                R = R.timesPow2(zeroes);
                                zeroes = 0;
                            }

                            // twicePlus gives 2R + sum, which is this column's doubling plus its
                            // digits.
                            R = R.twicePlus(sum);
                        }
                    }

                    // Trailing zero columns still owe their doublings.
                    if (zeroes > 0)
                    {
                        R = R.timesPow2(zeroes);
                    }
                }
                else
                {
                    // Without an endomorphism, each scalar is split into sign and magnitude in the
                    // same way as above.
                    boolean negU1 = u1.signum() < 0;
                    boolean negU2 = u2.signum() < 0;

                    BigInteger absU1 = u1.abs();
                    BigInteger absU2 = u2.abs();

                    int widthU1 = WNafUtil.getWindowSize(absU1.bitLength(), 8);
                    int widthU2 = WNafUtil.getWindowSize(absU2.bitLength(), 8);

                    WNafPreCompInfo infoG = WNafUtil.precompute(gPoint, widthU1, true);
                    WNafPreCompInfo infoQ = WNafUtil.precompute(mappedQ, widthU2, true);

                    ECCurve combCurve = gPoint.getCurve();
                    int combSize = FixedPointUtil.getCombSize(combCurve);
                    // The comb is taken only when both scalars are nonnegative, both fit the comb
                    // size, and both wNAF precomputations report isPromoted.
                    if (!negU1 && !negU2 && u1.bitLength() <= combSize && u2.bitLength() <= combSize
                            && infoG.isPromoted() && infoQ.isPromoted())
                    {
                        // both points use fixed-point comb tables
                        int size = FixedPointUtil.getCombSize(combCurve);
                        if (u1.bitLength() > size || u2.bitLength() > size)
                        {
                            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
                        }

                        FixedPointPreCompInfo infoFixedG = FixedPointUtil.precompute(gPoint);
                        FixedPointPreCompInfo infoFixedQ = FixedPointUtil.precompute(mappedQ);

                        ECLookupTable lookupG = infoFixedG.getLookupTable();
                        ECLookupTable lookupQ = infoFixedQ.getLookupTable();

                        int width = infoFixedG.getWidth();
                        // Both comb tables must share a width to walk the two scalars in lockstep.
                        // Otherwise FixedPointCombMultiplier multiplies each point separately and
                        // the two results are added.
                        if (width != infoFixedQ.getWidth())
                        {
                            ECMultiplier multiplier = new FixedPointCombMultiplier();
                            R = multiplier.multiply(gPoint, u1).add(multiplier.multiply(mappedQ, u2));
                        }
                        else
                        {
                            // d is the column count, the ceiling of size over width. For size 256
                            // and width 5, d is 52 and fullComb is 260, so the scalars are padded
                            // to 260 bits.
                            int d = (size + width - 1) / width;

                            ECPoint sum = combCurve.getInfinity();

                            int fullComb = width * d;
                            // Each scalar becomes a word array in which bit b sits in word b>>>5
                            // at position b&31.
                            int[] kBits = BaseCodecAccess.toWords(fullComb, u1);
                            int[] lBits = BaseCodecAccess.toWords(fullComb, u2);

                            int top = fullComb - 1;
                            // Each column gathers width bits spaced d apart, starting at top-col;
                            // for col 0 in the example these are bits 259, 207, 155, 103 and 51.
                            for (int col = 0; col < d; col++)
                            {
                                int secretIndexK = 0;
                                int secretIndexL = 0;

                                for (int bit = top - col; bit >= 0; bit -= d)
                                {
                                    int word = bit >>> 5;
                                    int wordK = kBits[word];
                                    int shift = bit & 0x1f;
                                    int secretBitK = wordK >>> shift;
                                    // This appends the bit's low bit to the index without
                                    // branching on it, because ((idx ^ (s>>>1)) << 1) ^ s equals
                                    // (idx << 1) | (s & 1). For example, idx 1 with s 0b110 gives
                                    // 0b010.
                                    secretIndexK = (secretIndexK ^ secretBitK >>> 1) << 1 ^ secretBitK;
                                    int secretBitL = lBits[word] >>> shift;
                                    secretIndexL = (secretIndexL ^ secretBitL >>> 1) << 1 ^ secretBitL;
                                }

                                // The running sum is doubled and both table entries for this
                                // column are added, so earlier columns end up with the higher
                                // weight.
                                sum = sum.twicePlus(lookupG.lookup(secretIndexK).add(lookupQ.lookup(secretIndexL)));
                            }

                            // Each fixed-point precomputation's offset is added once to finish the
                            // result.
                            R = sum.add(infoFixedG.getOffset()).add(infoFixedQ.getOffset());
                        }
                    }
                    else
                    {
                        // interleaved wNAF (Shamir's trick)
                        int widthP = Math.min(8, infoG.getWidth());
                        int widthQ = Math.min(8, infoQ.getWidth());

                        // For a negative scalar the positive and negated tables swap roles, so a
                        // wNAF of the magnitude still yields the signed multiple.
                        ECPoint[] predsG = negU1 ? infoG.getPreCompNeg() : infoG.getPreComp();
                        ECPoint[] predsQ = negU2 ? infoQ.getPreCompNeg() : infoQ.getPreComp();
                        ECPoint[] predsNegG = negU1 ? infoG.getPreComp() : infoG.getPreCompNeg();
                        ECPoint[] predsNegQ = negU2 ? infoQ.getPreComp() : infoQ.getPreCompNeg();

                        R = shamirsTrickWNaf(predsG, predsNegG, WNafUtil.generateWindowNaf(widthP, absU1), predsQ, predsNegQ,
                                WNafUtil.generateWindowNaf(widthQ, absU2));
                    }
                }
            }

            // normalize and compare
            ECAlgorithms.validatePoint(R);
            // An infinite R rejects the signature.
            if (R.isInfinity())
            {
                return false;
            }

            ECCurve curve = R.getCurve();
            if (curve != null)
            {
                BigInteger cofactor = curve.getCofactor();
                // Only cofactors up to FOUR take the projective comparison. Other cofactors,
                // and coordinate codes the switch does not list, fall through to the normalized
                // comparison.
                if (cofactor != null && cofactor.compareTo(FOUR) <= 0)
                {
                    ECFieldElement fe;
                    // Code 1 (homogeneous, where X = x·Z) uses Z. Codes 2 to 4 (the Jacobian
                    // forms, where X = x·Z²) use Z squared. Codes 6 and 7 use Z.
                    switch (curve.getCoordinateSystem())
                    {
                        case 1:
                            fe = R.getZCoord(0);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            fe = R.getZCoord(0).square();
                            break;
                        case 6:
                        case 7:
                            fe = R.getZCoord(0);
                            break;
                        default:
                            fe = null;
                            break;
                    }

                    // Since R's X equals x times fe, comparing candidate·fe with X tests x =
                    // candidate without a field inversion. A zero fe falls through to normalize.
                    if (fe != null && !fe.isZero())
                    {
                        // compare in projective coordinates without normalizing
                        for (BigInteger candidate = r; curve.isValidFieldElement(candidate); candidate = candidate.add(n))
                        {
                            if (curve.fromBigInteger(candidate).multiply(fe).equals(R.getXCoord()))
                            {
                                return true;
                            }
                        }
                        // No candidate within the field's range matched.
                        return false;
                    }
                }
            }

            // This is reached on large cofactors, unlisted coordinate codes or a zero fe; it does
            // one normalization, reduces x mod n and compares with r.
            ECPoint normalized = R.normalize();
            return normalized.getAffineXCoord().toBigInteger().mod(n).equals(r);
        }
        // This is reached only when r or s is out of range.
        return false;
    }

    /**
     * Interleaved wNAF sum of two multiples: the same digit walk as the endomorphism branch above,
     * over the precomputed (and negated) tables of both points.
     */
    private static ECPoint shamirsTrickWNaf(ECPoint[] preCompP, ECPoint[] preCompNegP, byte[] wnafP,
            ECPoint[] preCompQ, ECPoint[] preCompNegQ, byte[] wnafQ)
    {
        // The walk covers the longer expansion, and positions past the shorter one read as zero.
        int len = Math.max(wnafP.length, wnafQ.length);
        ECPoint infinity = preCompP[0].getCurve().getInfinity();
        ECPoint R = infinity;
        int zeroes = 0;
        for (int i = len - 1; i >= 0; --i)
        {
            int wiP = i < wnafP.length ? wnafP[i] : 0;
            int wiQ = i < wnafQ.length ? wnafQ[i] : 0;
            // A position where both digits are zero only adds a pending doubling and no point
            // addition.
            if ((wiP | wiQ) == 0)
            {
                ++zeroes;
                continue;
            }
            ECPoint r = infinity;
            if (wiP != 0)
            {
                // Odd digit d uses entry |d|>>>1; for example, -5 picks entry 2 of the negated
                // table.
                r = r.add((wiP < 0 ? preCompNegP : preCompP)[Math.abs(wiP) >>> 1]);
            }
            if (wiQ != 0)
            {
                r = r.add((wiQ < 0 ? preCompNegQ : preCompQ)[Math.abs(wiQ) >>> 1]);
            }
            if (zeroes > 0)
            {
                // Pending doublings collapse into one timesPow2 call before the addition.
                R = R.timesPow2(zeroes);
                zeroes = 0;
            }
            // twicePlus doubles R once for this position and adds the digits' sum.
            R = R.twicePlus(r);
        }
        if (zeroes > 0)
        {
            // Doublings owed by trailing zero positions are applied before returning.
            R = R.timesPow2(zeroes);
        }
        return R;
    }

    private static final class BaseCodecAccess
    {
        /**
         * Nat.fromBigInteger returns ceil(bits/32) 32-bit words with the lowest word first, so 260
         * bits gives 9 words.
         */
        static int[] toWords(int bits, BigInteger value)
        {
            return Nat.fromBigInteger(bits, value);
        }
    }
}
