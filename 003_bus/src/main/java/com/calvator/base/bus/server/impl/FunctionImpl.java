/*
 * Serves the bus call by passing the bean name, method name and arguments straight to
 * FunctionHelper.invoke.
 */
package com.calvator.base.bus.server.impl;

import com.calvator.base.bus.Function;
import com.calvator.base.bus.server.util.FunctionHelper;

public class FunctionImpl implements Function {

    @Override
    public Object call(String beanName, String methodName, Object[] args) {
        return FunctionHelper.invoke(beanName, methodName, args);
    }
}
