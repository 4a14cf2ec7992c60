/*
 * Marks a type as closable through Closeable, adding no members of its own.
 */
package app.io;

import java.io.Closeable;

public interface ResourceHandle extends Closeable {}
