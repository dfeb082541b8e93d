/*
 * Writes a start banner to the log after Spring Boot has refreshed the context and runs each
 * CommandLineRunner bean; the command-line arguments are ignored.
 */
package com.user.register;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class ApplicationStartupRunner implements CommandLineRunner {
    private static final Logger logger = LoggerFactory.getLogger(ApplicationStartupRunner.class);

    @Override
    public void run(String... args) throws Exception {
        logger.info("\n\n\n=== APPLICATION STARTED ===\n\n\n");
    }
}
