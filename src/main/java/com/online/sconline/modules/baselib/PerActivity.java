/*
 * Declares a custom injection scope annotation that is retained at runtime.
 */
package com.online.sconline.modules.baselib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
