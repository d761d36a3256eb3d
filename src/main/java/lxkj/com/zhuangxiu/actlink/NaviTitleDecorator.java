/*
 * Lets a screen adjust the title TextView it is given.
 */
package lxkj.com.zhuangxiu.actlink;

import android.widget.TextView;

public interface NaviTitleDecorator {
    void decorTitle(TextView tv_title);
}
