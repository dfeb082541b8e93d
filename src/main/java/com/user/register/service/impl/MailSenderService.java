/*
 * Sends one plain-text email per call through the JavaMailSender that Spring configures from the
 * spring.mail settings.
 */
package com.user.register.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class MailSenderService {
    @Autowired
    JavaMailSender mailSender;

    public void sendNewMail(String to, String subject, String body) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setTo(to);
        message.setSubject(subject);
        message.setText(body);
        // JavaMailSender.send reports a delivery failure by throwing a Spring MailException, which
        // reaches the caller.
        mailSender.send(message);
    }
}
