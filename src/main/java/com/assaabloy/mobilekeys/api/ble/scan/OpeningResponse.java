package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;

/**
 * This class holds a reader response: a status code and an optional payload.
 */
public class OpeningResponse {

    /**
     * Reader status.
     */
    public final OpeningStatus status;

    /**
     * Reader payload data, the bytes following the status code. May be empty.
     */
    final byte[] payload;

    /**
     * Raw status code, the first response byte, or -1 if the response is empty.
     */
    public final byte statusCode;

    public OpeningResponse(byte[] responseBytes) {
        this.statusCode = responseBytes != null && responseBytes.length > 0 ? responseBytes[0] : (byte) -1;

        byte[] payloadCopy = new byte[0];
        if (responseBytes != null && responseBytes.length > 1) {
            payloadCopy = new byte[responseBytes.length - 1];

            for (int i = 1, j = 0; i < responseBytes.length; i++, j++) {
                payloadCopy[j] = responseBytes[i];
            }
        }

        this.payload = payloadCopy;

        switch (statusCode) {
        case 1:
            this.status = OpeningStatus.SUCCESS;
            break;
        case 2:
            this.status = OpeningStatus.REJECTED;
            break;
        case 3:
            this.status = OpeningStatus.READER_ANTI_PASSBACK;
            break;
        case 4:
            this.status = OpeningStatus.TIMED_OUT;
            break;
        case 5:
            this.status = OpeningStatus.TIMED_OUT;
            break;
        case 6:
            this.status = OpeningStatus.TIMED_OUT;
            break;
        case 7:
            this.status = OpeningStatus.READER_FAILURE;
            break;
        default:
            this.status = OpeningStatus.READER_FAILURE;
            break;
        }
    }

}
