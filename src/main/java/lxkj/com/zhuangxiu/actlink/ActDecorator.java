/*
 * Two hooks that a screen runs around setting its content view.
 */
package lxkj.com.zhuangxiu.actlink;

public interface ActDecorator {

    /**
     * 界面创建画面之前调用
     */
    void beforeContentView();

    /**
     * 在页面创建内容后调用
     */
    void afterContentView();

}
