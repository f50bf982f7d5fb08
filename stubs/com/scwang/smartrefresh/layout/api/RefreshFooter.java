/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: a view
   shown below the content while it is pulled up or loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
