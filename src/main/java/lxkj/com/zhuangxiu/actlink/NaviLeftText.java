/*
 * Supplies the left navigation button's text as an int value.
 */
package lxkj.com.zhuangxiu.actlink;

public interface NaviLeftText {
    int leftText();
}
