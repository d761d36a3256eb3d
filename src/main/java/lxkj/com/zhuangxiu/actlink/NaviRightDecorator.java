/*
 * Lets a screen adjust the right action-bar TextView it is given.
 */
package lxkj.com.zhuangxiu.actlink;

import android.widget.TextView;

public interface NaviRightDecorator {
    void decorRightBtn(TextView tv_action_bar_right);
}
