/*
 * Declares the bus call: invoke a named method on a named Spring bean.
 */
package com.calvator.base.bus;

/**
 * 总线服务: 调用指定Spring bean的方法
 */
public interface Function {

    Object call(String beanName, String methodName, Object[] args);
}
