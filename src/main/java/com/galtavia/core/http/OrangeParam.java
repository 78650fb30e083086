/*
 * One named request value; OrangeRestClient decides how to send it from its concrete class.
 */
package com.galtavia.core.http;

/**
 * 参数定义
 */
public interface  OrangeParam {
    public String getName();
    public Object getValue();
}
