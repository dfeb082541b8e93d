/*
 * Writes a stop banner to the log when Spring destroys this singleton bean as the application
 * context shuts down.
 */
package com.user.register;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

@Component
public class ApplicationShutdownLogger implements DisposableBean {
    private static final Logger logger = LoggerFactory.getLogger(ApplicationShutdownLogger.class);

    @Override
    public void destroy() throws Exception {
        logger.info("\n\n\n=== APPLICATION STOPPED ===\n\n\n");
    }
}
