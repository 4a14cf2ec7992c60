/*
 * Empty generic interface over T1, T2 and R; declares no methods.
 */
package function;

public interface TriFunction<T1, T2, R> {
}
