/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: called
   when a pull-up, or reaching the end of the list, starts loading more. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
