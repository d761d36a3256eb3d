/*
 * Lets a screen react to a left navigation click, returning a boolean.
 */
package lxkj.com.zhuangxiu.actlink;

public interface NaviLeftListener {
    boolean onLeftClicked();
}
