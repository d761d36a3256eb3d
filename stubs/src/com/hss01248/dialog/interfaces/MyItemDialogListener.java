// Stand-in for the StyledDialog library: callbacks of the bottom item dialog.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(CharSequence text, int position);

    public abstract void onBottomBtnClick();
}
