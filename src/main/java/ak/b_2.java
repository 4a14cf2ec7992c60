package ak;

import androidx.compose.runtime.c4_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import jk.g_2;
import jk.h_2;
import jk.i_2;
import jk.k_2;
import jk.u_2;
import jk.x_2;
import jk.y_2;

import zj.j_2;
import zj.l_2;
import zj.n_2;

/**
 * ECDSA signature verification.
 */
public class b_2 implements jk.b_2
{
    // key parameters; cast to the public key type when verifying
    public l_2 h;
    public SecureRandom i;
    public final f_2 g = new f_2();

    /**
     * Returns true only if r and s both lie in [1, n-1] and the x coordinate of R matches r modulo
     * n. Anything out of range returns false before any point arithmetic.
     */
    public final boolean a(byte[] signedDigest, BigInteger r, BigInteger s)
    {
        j_2 ec = this.h.b;
        BigInteger n = ec.i;
        int orderBitLength = n.bitLength();
        int inputBitLength = signedDigest.length * 8;

        // Truncate the hash to the bitlength of the curve order
        BigInteger e = new BigInteger(1, signedDigest);
        if (orderBitLength < inputBitLength)
        {
            // For example, a 512-bit digest against a 256-bit order is shifted right by 256. A
            // shorter digest is used whole.
            e = e.shiftRight(inputBitLength - orderBitLength);
        }

        BigInteger one = jk.b_2.b;
        if (r.compareTo(one) >= 0 && r.compareTo(n) < 0
                && (s.compareTo(one) >= 0 && s.compareTo(n) < 0))
        {
            // w = s^-1 (mod n)
            BigInteger w = hl.b_2.h(n, s);
            // u1 = e*w (mod n)
            BigInteger u1 = e.multiply(w).mod(n);
            // u2 = r * w (mod n)
            BigInteger u2 = r.multiply(w).mod(n);

            g_2 q = ((n_2) this.h).c;
            g_2 gPoint = ec.h;
            jk.d_2 generatorCurve = gPoint.a;
            // Q must lie on the generator's curve; it is then mapped onto that curve object so
            // both points can be combined.
            if (!generatorCurve.h(q.a))
            {
                throw new IllegalArgumentException("Point must be on the same curve");
            }
            g_2 mappedQ = generatorCurve.l(q);

            // R = [u1]G + [u2]Q
            g_2 R;
            if (generatorCurve instanceof jk.d_2.a_2 && ((jk.d_2.a_2) generatorCurve).q())
            {
                R = gPoint.l(u1).a(mappedQ.l(u2));
            }
            else
            {
                kk.c_2 endomorphism = generatorCurve.g;
                if (endomorphism != null)
                {
                    // split both scalars with the endomorphism and combine the four wNAF expansions
                    g_2[] points = {gPoint, mappedQ};
                    BigInteger[] scalars = {u1, u2};
                    BigInteger order = points[0].a.d;

                    BigInteger[] ab = new BigInteger[4];
                    int j = 0;
                    for (int k = 0; k < 2; k++)
                    {
                        // Each scalar is split into two halves: u1 fills ab[0] and ab[1], and u2
                        // fills ab[2] and ab[3]. Both loops below rely on this order.
                        BigInteger[] split = endomorphism.a(scalars[k].mod(order));
                        int next = j + 1;
                        ab[j] = split[0];
                        j += 2;
                        ab[next] = split[1];
                    }

                    int[] windowSizeCutoffs = y_2.a;
                    boolean[] negs = new boolean[4];
                    u_2[] infoTable = new u_2[4];
                    byte[][] wnafs = new byte[4][];

                    for (int k = 0; k < 2; k++)
                    {
                        int neg0 = k << 1;
                        int neg1 = neg0 + 1;

                        BigInteger a = ab[neg0];
                        negs[neg0] = a.signum() < 0;
                        BigInteger aAbs = a.abs();

                        BigInteger b = ab[neg1];
                        negs[neg1] = b.signum() < 0;
                        BigInteger bAbs = b.abs();

                        // Both halves of a scalar share one width, taken from the longer half and
                        // capped at 8.
                        int width = y_2.d(Math.max(aAbs.bitLength(), bAbs.bitLength()), 8, windowSizeCutoffs);

                        g_2 p = points[k];
                        u_2 infoP = y_2.g(p, width);
                        g_2 mapped = c4_2.j(endomorphism, p);
                        // The table for the mapped point is derived from infoP and cached under
                        // "bc_wnaf".
                        u_2 infoMapped = (u_2) mapped.a.o(mapped, "bc_wnaf", new x_2(infoP, endomorphism.b));

                        // Capping at 8 keeps every wNAF digit within a byte.
                        int widthP = Math.min(8, infoP.f);
                        int widthMapped = Math.min(8, infoMapped.f);

                        infoTable[neg0] = infoP;
                        infoTable[neg1] = infoMapped;
                        wnafs[neg0] = y_2.a(widthP, aAbs);
                        wnafs[neg1] = y_2.a(widthMapped, bAbs);
                    }

                    int count = wnafs.length;
                    int wnafsMaxLen = 0;
                    for (int k = 0; k < count; k++)
                    {
                        wnafsMaxLen = Math.max(wnafsMaxLen, wnafs[k].length);
                    }

                    g_2 infinity = infoTable[0].c[0].a.k();
                    int zeroes = 0;
                    R = infinity;

                    // Starts at the most significant position; positions past the end of a shorter
                    // expansion count as digit 0.
                    for (int pos = wnafsMaxLen - 1; pos >= 0; pos--)
                    {
                        g_2 sum = infinity;

                        for (int k = 0; k < count; k++)
                        {
                            byte[] wnafPos = wnafs[k];
                            byte digit;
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
                                u_2 table = infoTable[k];
                                // The positive table is used when the digit's sign agrees with the
                                // half's sign. Digits are odd, so abs >>> 1 indexes the table: a
                                // digit of ±5 uses entry 2.
                                sum = sum.a((digit < 0 == negs[k] ? table.c : table.d)[abs >>> 1]);
                            }
                        }

                        // Runs of all-zero positions are counted and passed to v in one call, just
                        // before the next nonzero sum.
                        if (sum == infinity)
                        {
                            zeroes++;
                        }
                        else
                        {
                            if (zeroes > 0)
                            {
                                R = R.v(zeroes);
                                zeroes = 0;
                            }

                            R = R.x(sum);
                        }
                    }

                    // Trailing zero positions must still be applied, or R is short by that many
                    // steps.
                    if (zeroes > 0)
                    {
                        R = R.v(zeroes);
                    }
                }
                else
                {
                    boolean negU1 = u1.signum() < 0;
                    boolean negU2 = u2.signum() < 0;

                    BigInteger absU1 = u1.abs();
                    BigInteger absU2 = u2.abs();

                    int[] windowSizeCutoffs = y_2.a;
                    int widthU1 = y_2.d(absU1.bitLength(), 8, windowSizeCutoffs);
                    int widthU2 = y_2.d(absU2.bitLength(), 8, windowSizeCutoffs);

                    u_2 infoG = y_2.g(gPoint, widthU1);
                    u_2 infoQ = y_2.g(mappedQ, widthU2);

                    jk.d_2 combCurve = gPoint.a;
                    int combSize = k_2.a(combCurve);
                    // The comb path needs both scalars non-negative, no longer than combSize bits,
                    // and both a fields at most 0.
                    if (!negU1 && !negU2 && u1.bitLength() <= combSize && u2.bitLength() <= combSize
                            && infoG.a <= 0 && infoQ.a <= 0)
                    {
                        // both points use fixed-point comb tables
                        int size = k_2.a(combCurve);
                        if (u1.bitLength() > size || u2.bitLength() > size)
                        {
                            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
                        }

                        jk.d_2 curveG = gPoint.a;
                        i_2 infoFixedG = (i_2) curveG.o(gPoint, "bc_fixed_point", new jk.j_2(curveG, gPoint));
                        jk.d_2 curveQ = mappedQ.a;
                        i_2 infoFixedQ = (i_2) curveQ.o(mappedQ, "bc_fixed_point", new jk.j_2(curveQ, mappedQ));

                        y_2 lookupG = infoFixedG.b;
                        y_2 lookupQ = infoFixedQ.b;

                        int width = infoFixedG.c;
                        // Tables of different widths cannot share columns, so each product is
                        // computed separately with h_2 and the results are added.
                        if (width != infoFixedQ.c)
                        {
                            c4_2 multiplier = new h_2();
                            R = multiplier.k(gPoint, u1).a(multiplier.k(mappedQ, u2));
                        }
                        else
                        {
                            // Number of columns, rounded up: size 256 with width 5 gives d = 52
                            // and fullComb = 260.
                            int d = (size + width - 1) / width;

                            g_2 sum = combCurve.k();

                            int fullComb = width * d;
                            int[] kBits = BaseCodecAccess.toWords(fullComb, u1);
                            int[] lBits = BaseCodecAccess.toWords(fullComb, u2);

                            int top = fullComb - 1;
                            for (int col = 0; col < d; col++)
                            {
                                int secretIndexK = 0;
                                int secretIndexL = 0;

                                // Column col gathers the bits top-col, top-col-d, and so on, one
                                // bit per comb tooth. XOR-ing the unmasked word in this way
                                // appends only its lowest bit to the index.
                                for (int bit = top - col; bit >= 0; bit -= d)
                                {
                                    // word = bit / 32 and shift = bit % 32 over the 32-bit words
                                    // from toWords.
                                    int word = bit >>> 5;
                                    int wordK = kBits[word];
                                    int shift = bit & 0x1f;
                                    int secretBitK = wordK >>> shift;
                                    secretIndexK = (secretIndexK ^ secretBitK >>> 1) << 1 ^ secretBitK;
                                    int secretBitL = lBits[word] >>> shift;
                                    secretIndexL = (secretIndexL ^ secretBitL >>> 1) << 1 ^ secretBitL;
                                }

                                sum = sum.x(lookupG.f(secretIndexK).a(lookupQ.f(secretIndexL)));
                            }

                            // The a offsets of both fixed-point entries are added after the loop.
                            R = sum.a(infoFixedG.a).a(infoFixedQ.a);
                        }
                    }
                    else
                    {
                        // interleaved wNAF (Shamir's trick)
                        int widthP = Math.min(8, infoG.f);
                        int widthQ = Math.min(8, infoQ.f);

                        // A negative scalar swaps the positive and negative tables, so its
                        // absolute value can be expanded.
                        g_2[] predsG = negU1 ? infoG.d : infoG.c;
                        g_2[] predsQ = negU2 ? infoQ.d : infoQ.c;
                        g_2[] predsNegG = negU1 ? infoG.c : infoG.d;
                        g_2[] predsNegQ = negU2 ? infoQ.c : infoQ.d;

                        R = jk.a_2.b(predsG, predsNegG, y_2.a(widthP, absU1), predsQ, predsNegQ, y_2.a(widthQ, absU2));
                    }
                }
            }

            // normalize and compare
            jk.a_2.a(R);
            // A true R.j() rejects the signature.
            if (R.j())
            {
                return false;
            }

            jk.d_2 curve = R.a;
            if (curve != null)
            {
                BigInteger cofactor = curve.e;
                // Only cofactors up to jk.b_2.f take the projective comparison. Other cofactors,
                // and coordinate codes the switch does not list, fall through to the normalized
                // comparison.
                if (cofactor != null && cofactor.compareTo(jk.b_2.f) <= 0)
                {
                    jk.f_2 fe;
                    switch (curve.f)
                    {
                        case 1:
                            fe = R.h();
                            break;
                        case 2:
                        case 3:
                        case 4:
                            fe = R.h().n();
                            break;
                        case 6:
                        case 7:
                            fe = R.h();
                            break;
                        default:
                            fe = null;
                            break;
                    }

                    if (fe != null && !fe.h())
                    {
                        // compare in projective coordinates without normalizing
                        for (BigInteger candidate = r; curve.m(candidate); candidate = candidate.add(n))
                        {
                            if (curve.i(candidate).i(fe).equals(R.b))
                            {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }

            // Fallback: normalize R and compare its x coordinate mod n with r.
            g_2 normalized = R.n();
            normalized.b();
            return normalized.b.s().mod(n).equals(r);
        }
        return false;
    }

    private static final class BaseCodecAccess
    {
        /**
         * Returns the value as 32-bit words covering the given bit count, indexed by bit >>> 5 in
         * the comb loop.
         */
        static int[] toWords(int bits, BigInteger value)
        {
            return app.sensing.BaseCodec.o(bits, value);
        }
    }
}
