package work;

/**
 * The fields are static but not final, so any code can reassign these values at run time.
 */
public final class WorkManagerDefaults {

    @SuppressWarnings("unused")
    public static int workmanager_test_configuration  = 2131034119;

    /**
     * Default boolean to enable {@code SystemAlarmService}.
     */
    public static int enable_system_alarm_service_default  = 2131034115;

    /**
     * Default boolean to enable {@code SystemJobService}.
     */
    public static int enable_system_job_service_default  = 2131034117;

    /**
     * Default boolean to enable {@code SystemForegroundService}.
     */
    public static int enable_system_foreground_service_default  = 2131034116;
}
