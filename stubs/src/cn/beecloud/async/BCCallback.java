// Stand-in for the BeeCloud payment SDK: receives the answer of an asynchronous request
// (called on a background thread).
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
