/*
 * Formats the image width given at construction into a log message.
 */
package app.booking;

public final class ImageWidthLogger implements kotlin.jvm.functions.Function0 {
    public final int imageWidth;

    public ImageWidthLogger(int i) {
        this.imageWidth = i;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // e.g. 480 gives "updateDetails: imageWidth = 480".
        return "updateDetails: imageWidth = " + this.imageWidth;
    }
}
