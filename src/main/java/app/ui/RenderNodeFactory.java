/*
 * Creates a new RenderNode named "graphicsLayer" on each call; RenderNode needs API level 29.
 */
package app.ui;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createGraphicsLayer() {
        return new RenderNode("graphicsLayer");
    }
}
