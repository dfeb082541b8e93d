/*
 * Starts the Spring Boot application, which picks up the controller, services and entity in this
 * package and the packages below it.
 */
package com.user.register;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RegisterApplication {
    public static void main(String[] args) {
        SpringApplication.run(RegisterApplication.class, args);
    }
}
