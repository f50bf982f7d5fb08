/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: how a
   footer follows the pull: Scale grows its drawing with the revealed height. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
