/*
 * Callback invoked when a list should fetch its next page of items.
 */
package com.pellano.liveipl.liveline;

public interface OnLoadMoreListener {
    void onLoadMore();
}
