/*
 * RecyclerView holder that only wraps a page's item view, with a default view type constant of 0.
 */
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public PageViewHolder(View i) {
        super(i);
    }
}
