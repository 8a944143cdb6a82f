/*
 * Declares a runtime-retained field annotation whose values array lists the values a request field
 * may take.
 */
package com.velravio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数的可用值
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AvailableValues {
    String[] values();
}
