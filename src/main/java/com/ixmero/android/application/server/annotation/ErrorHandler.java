/*
 * Runtime-visible type annotation naming the Retrofit ErrorHandler class that APIBuilder.with
 * instantiates for an API interface.
 */
package com.ixmero.android.application.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ErrorHandler {
    Class<? extends retrofit.ErrorHandler> value();
}
