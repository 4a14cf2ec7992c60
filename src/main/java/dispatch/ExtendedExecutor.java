/*
 * Adds no members to Executor and serves only as a separate type.
 */
package dispatch;

import java.util.concurrent.Executor;

public interface ExtendedExecutor extends Executor {
}
