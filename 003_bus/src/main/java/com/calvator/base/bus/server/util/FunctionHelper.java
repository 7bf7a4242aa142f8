package com.calvator.base.bus.server.util;

import java.lang.reflect.InvocationTargetException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.util.MethodInvoker;

/**
 * 按bean名称和方法名称调用Spring容器中的bean
 */
@Component
public class FunctionHelper implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    /**
     * Clears the context of an earlier start; the new one is set when this bean is created.
     */
    public static void init() {
        applicationContext = null;
    }

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static Object invoke(String beanName, String methodName, Object[] args) {
        try {
            MethodInvoker invoker = new MethodInvoker();
            invoker.setTargetObject(applicationContext.getBean(beanName));
            invoker.setTargetMethod(methodName);
            invoker.setArguments(args);
            invoker.prepare();
            return invoker.invoke();
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            // Only the message goes back: on Java 17 the caller failed to deserialize a cause.
            throw new RuntimeException("bus call " + beanName + "." + methodName + " failed: " + cause);
        }
    }
}
