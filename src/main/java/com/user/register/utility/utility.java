/*
 * Builds random alphanumeric strings with SecureRandom, drawing each character uniformly from 62
 * letters and digits; a length of 10, as used in password recovery, yields ten such characters.
 */
package com.user.register.utility;

import java.security.SecureRandom;

public class utility {

        private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        public static String generateRandomString(int length) {
            StringBuilder result = new StringBuilder(length);
            SecureRandom random = new SecureRandom();

            for (int i = 0; i < length; i++) {
                result.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
            }

            return result.toString();
        }
    }
