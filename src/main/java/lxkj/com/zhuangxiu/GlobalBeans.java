/*
 * Lazily creates one shared instance whose single EventCenter every caller reaches.
 */
package lxkj.com.zhuangxiu;

import lxkj.com.zhuangxiu.biz.EventCenter;

/**
 * Holds the app-wide objects that screens and adapters share.
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final EventCenter eventCenter = new EventCenter();

    /**
     * Synchronized so two first calls at once cannot create two instances.
     */
    public static synchronized GlobalBeans getSelf() {
        if (self == null) {
            self = new GlobalBeans();
        }
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
