/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: the layout
   handed to the refresh and load-more listeners. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
