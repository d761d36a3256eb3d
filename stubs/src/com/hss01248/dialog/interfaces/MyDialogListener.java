// Stand-in for the StyledDialog library: callbacks of the two-button alert.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {
    public abstract void onFirst();

    public abstract void onSecond();
}
