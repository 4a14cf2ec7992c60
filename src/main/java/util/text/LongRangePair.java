package util.text;

import java.util.Objects;

/**
 * An immutable pair of objects.
 *
 * @param <F> the type parameter
 * @param <S> the type parameter
 */
public final class LongRangePair<F, S> {

    /**
     * first
     */
    public final F first;
    /**
     * second
     */
    public final S second;

    /**
     * Constructor for pair.
     *
     * @param first  the first
     * @param second the second
     */
    public LongRangePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        // Any LongRangePair can match, whatever its type arguments. A null argument fails
        // instanceof and returns false.
        if (!(o instanceof LongRangePair<?, ?>)) {
            return false;
        }

        LongRangePair<?, ?> p = (LongRangePair<?, ?>)o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public final int hashCode() {
        // This XORs the component hashes, with null counting as 0, which keeps it consistent with
        // equals. (a,b) and (b,a) hash alike, and (a,a) hashes to 0.
        return (null == first ? 0 : first.hashCode()) ^ (null == second ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        // Produces, for example, Pair{1 2}, and null components print as null.
        return "Pair{" + first + " " + second + "}";
    }
}
