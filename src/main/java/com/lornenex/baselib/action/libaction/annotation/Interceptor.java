/*
 * Runtime-retained method annotation listing Valid classes, readable by reflection, empty by
 * default.
 */
package com.lornenex.baselib.action.libaction.annotation;

import com.lornenex.baselib.action.libaction.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 拦截器的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Interceptor {
    Class<? extends Valid>[] value() default {};
}
