/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: a view
   shown above the content while it is pulled down or refreshing. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
