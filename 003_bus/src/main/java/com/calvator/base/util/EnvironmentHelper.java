package com.calvator.base.util;

import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;

/**
 * 读取环境配置
 */
public class EnvironmentHelper {

    /**
     * Binds the settings under the prefix; null when nothing is set there.
     */
    public static <T> T get(String prefix, Class<T> clazz, Environment environment) {
        return Binder.get(environment).bind(prefix, clazz).orElse(null);
    }

    public static String getString(String key, Environment environment) {
        return environment.getProperty(key);
    }
}
