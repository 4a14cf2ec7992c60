package work;

import androidx.lifecycle.LiveData;

/**
 * SUCCESS and IN_PROGRESS are shared instances. Success and InProgress do not override equals, so
 * two of them are equal only if they are the same object.
 */
public interface WorkStates {

    /**
     * The {@link PeriodicWorkState} for successful work items.
     */
    PeriodicWorkState.Success SUCCESS = new PeriodicWorkState.Success();

    /**
     * The {@link PeriodicWorkState} for work items that are in progress.
     */
    PeriodicWorkState.InProgress IN_PROGRESS = new PeriodicWorkState.InProgress();

    /**
     * Returns a {@link LiveData} of {@link PeriodicWorkState} that reflect the execution states of
     * the work items.
     *
     * @return A {@link LiveData} of {@link PeriodicWorkState}
     */
    LiveData<PeriodicWorkState> getState();

    /**
     * The individual states for the WorkItems.  Successful work items will post
     * {@link WorkStates#SUCCESS}, and work items that fail publish a
     * {@link PeriodicWorkState.Failure} with an associated exception.
     */
    abstract class PeriodicWorkState {

        /** Indicates successful completion of work. */
        public static final class Success extends PeriodicWorkState {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        /** Indicates that work is currently being performed. */
        public static final class InProgress extends PeriodicWorkState {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        /** Indicates work performed has failed. */
        public static final class Failure extends PeriodicWorkState {

            public final Throwable throwable;

            /**
             * toString dereferences throwable, so it must be non-null.
             */
            public Failure(final Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public final String toString() {
                // A throwable with a null message prints as "FAILURE (null)".
                return "FAILURE ("+throwable.getMessage()+")";
            }
        }
    }
}
