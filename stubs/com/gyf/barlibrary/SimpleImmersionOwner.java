/* Stand-in for the ImmersionBar library (com.gyf.barlibrary), which no registry serves: a fragment
   that sets up its own status bar when it becomes visible. */
package com.gyf.barlibrary;

public interface SimpleImmersionOwner {
    boolean immersionBarEnabled();

    void initImmersionBar();
}
