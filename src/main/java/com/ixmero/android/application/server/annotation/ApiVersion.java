/*
 * Runtime-visible annotation that tags a type with an Api value, which can be read back through
 * reflection.
 */
package com.ixmero.android.application.server.annotation;

import com.ixmero.android.application.server.util.Api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ApiVersion {
    Api value();
}
