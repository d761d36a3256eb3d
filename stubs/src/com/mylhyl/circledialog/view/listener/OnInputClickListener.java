// Stand-in for the CircleDialog library: called with the input text when the positive button is hit.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
