// Stand-in for the Baidu map SDK: coordinate systems (only stored, no conversion is done).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
