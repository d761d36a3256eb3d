// Stand-in for the MPermissions library: the per-class callback set, written by hand as
// <ClassName>$$PermissionProxy (no annotation processor).
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
