// Stand-in for the Baidu map SDK: base of everything that can be added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
