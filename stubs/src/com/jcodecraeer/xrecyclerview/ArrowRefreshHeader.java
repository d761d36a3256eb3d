// Stand-in for the XRecyclerView library's refresh header: a plain TextView that is never shown
// (XRecyclerView has no pull gesture); setRefreshTimeVisible only toggles its visibility.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ArrowRefreshHeader extends TextView {

    public ArrowRefreshHeader(Context context) {
        super(context);
    }

    public void setRefreshTimeVisible(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
