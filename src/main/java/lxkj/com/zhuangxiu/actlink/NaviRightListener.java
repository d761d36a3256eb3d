/*
 * Gives the right navigation button an int text value and a click handler.
 */
package lxkj.com.zhuangxiu.actlink;

import android.view.View;

public interface NaviRightListener {
    int rightText();
    void onRightClicked(View rightBtn);
}
