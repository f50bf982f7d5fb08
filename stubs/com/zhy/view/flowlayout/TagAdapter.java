/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves: makes one
   tag view per item of a live list; notifyDataChanged() has the TagFlowLayout showing it rebuild its
   tags. Apps subclass it anonymously and read their own getContext()/fields inside, so it keeps
   every member of its own package-private. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> items;
    TagFlowLayout shownIn;

    public TagAdapter(List<T> datas) {
        items = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (shownIn != null) {
            shownIn.rebuild();
        }
    }
}
