/*
 * Produces a size log line only when invoke runs; for example size 2048 gives
 * "registerImageCropper: size: 2048".
 */
package account.ui;

import kotlin.jvm.functions.Function0;

public final class ImageCropperSizeLog implements Function0 {
    public final long size;

    public ImageCropperSizeLog(long size) {
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("registerImageCropper: size: ");
        sb.append(this.size);
        return sb.toString();
    }
}
