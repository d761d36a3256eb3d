// Stand-in for the MPermissions library: marks the method a hand-written $$PermissionProxy calls
// when the permissions of a request code are granted (the stand-in reads it nowhere itself).
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionGrant {
    int value();
}
