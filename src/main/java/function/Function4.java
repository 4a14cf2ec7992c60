/*
 * Empty generic interface over T and R; declares no methods.
 */
package function;

public interface Function4<T,R>
{
}
