package app.location2;

import com.telmeno.helpers.Log;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

/**
 * Turns DFU library callbacks into controller cleanup and beacon-client notifications; only
 * terminal and progress events reach the beacon client.
 */
public final class DfuProgressListener extends DfuProgressListenerAdapter
{
    private static final String TAG = "DfuServiceController";

    /**
     * @param controller the owning controller
     */
    public DfuProgressListener(DfuServiceController2 controller)
    {
        super();
        this.controller = controller;
    }

    public final DfuServiceController2 controller;

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onDeviceConnecting(final String deviceAddress)
    {
        Log.restricted(TAG, "onDeviceConnecting : " + deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onDeviceDisconnecting(final String deviceAddress)
    {
        Log.restricted(TAG, "onDeviceDisconnecting : " + deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onDfuAborted(final String deviceAddress)
    {
        Log.alwaysWarn(TAG, "onDfuAborted : " + deviceAddress);
        // Pass false because the transfer already ended; the entry is only released, not aborted
        // again.
        controller.stopExecution(deviceAddress, false);

        // An abort is reported to the beacon client as an error, the same as onError.
        controller.beaconClient.onDfuError(deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onDfuCompleted(final String deviceAddress)
    {
        Log.alwaysWarn(TAG, "onDfuCompleted : " + deviceAddress);
        // Release the service class before reporting completion, so a follow-up job started from
        // the callback can reuse it.
        controller.stopExecution(deviceAddress, false);

        controller.beaconClient.onDfuComplete(deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onDfuProcessStarting(final String deviceAddress)
    {
        Log.alwaysWarn(TAG, "onDfuProcessStarting : " + deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onEnablingDfuMode(final String deviceAddress)
    {
        Log.restricted(TAG, "onEnablingDfuMode : " + deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     * @param errorCode     error code containing the error type (@see DfuBaseService#ERROR_TYPE_MASK) and the error number.
     *                      To obtain the real error number use <code>error & ~(DfuBaseService.ERROR_TYPE_MASK)</code>
     * @param errorType     the error type
     * @param message       detail description
     */
    @Override
    public void onError(final String deviceAddress, final int errorCode, final int errorType, final String message)
    {
        Log.alwaysError(TAG, "onError : " + deviceAddress + " --> " + message);
        // Cleanup runs before the report; errorCode and errorType are only logged through the
        // message, not passed on.
        controller.stopExecution(deviceAddress, false);

        controller.beaconClient.onDfuError(deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     */
    @Override
    public void onFirmwareValidating(final String deviceAddress)
    {
        Log.restricted(TAG, "onFirmwareValidating : " + deviceAddress);
    }

    /**
     * @param deviceAddress the target device address
     * @param percent       the total progress, A value between 0 and 100.
     * @param speed         the current speed in bytes/millisecond.
     * @param avgSpeed      the average speed in bytes/millisecond.
     * @param currentPart   the index of the currently transferred part (useful only in case of ZIP
     * @param partsTotal    the total number of parts (applies to ZIP files)
     */
    @Override
    public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal)
    {
        Log.restricted(TAG, "onProgressChanged : " + deviceAddress + "(" + percent + "%)");
        // Every progress tick is forwarded; beaconClient must be set before any DFU starts or this
        // throws.
        controller.beaconClient.onDfuProgress(deviceAddress, percent);
    }
}
