/*
 * Holds the custom JPush message permission name as a string constant.
 */
package lxkj.com.zhuangxiu;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "lxkj.com.zhuangxiu.permission.JPUSH_MESSAGE";

        public permission() {
        }
    }
}
