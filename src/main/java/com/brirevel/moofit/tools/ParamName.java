/*
 * Field annotation kept at runtime, so reflection can read the name given as value.
 */
package com.brirevel.moofit.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务器返回字段名；Gson 按字段名解析，值与字段名相同
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamName {
    String value();
}
