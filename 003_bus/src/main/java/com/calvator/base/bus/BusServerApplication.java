/*
 * Starts the bus server as a Spring Boot application, scanning components from this package
 * downward.
 */
package com.calvator.base.bus;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * BUS服务启动
 */
@SpringBootApplication
public class BusServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(BusServerApplication.class, args);
    }
}
