// Stand-in for the BeeCloud payment SDK: marker for results passed to a BCCallback.
package cn.beecloud.async;

public interface BCResult {
}
