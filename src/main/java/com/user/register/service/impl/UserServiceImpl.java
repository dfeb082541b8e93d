/*
 * Implements the user service over the JPA repository, hashing stored passwords with one shared
 * PBKDF2 encoder and checking logins and resets through its matches method. Registration and
 * profile updates copy DTO fields onto User entities before saving. Password recovery generates a
 * random password, stores only its hash and mails the plain text through MailSenderService. Login,
 * recovery and reset report failures as status strings, while updateUser throws
 * UserNotFoundException.
 */
package com.user.register.service.impl;

import com.user.register.entity.User;
import com.user.register.exception.UserNotFoundException;
import com.user.register.payload.UserRequestDto;
import com.user.register.payload.UserUpdateDto;
import com.user.register.repository.UserRepository;
import com.user.register.service.UserService;
import com.user.register.utility.utility;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.Pbkdf2PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
    @Autowired
    UserRepository userRepository;
    @Autowired
    MailSenderService mailService;
    /**
     * The encoder adds a random salt on each encode, so two hashes of one password differ and must
     * be compared with matches, never with equals.
     */
    Pbkdf2PasswordEncoder encoder = Pbkdf2PasswordEncoder.defaultsForSpringSecurity_v5_8();


    @Override
    public User saveRegister(UserRequestDto userRequestDto) {
        User user = new User();
        user.setPassword(encoder.encode(userRequestDto.getPassword()));
        user.setGender(userRequestDto.getGender());
        user.setLastName(userRequestDto.getLastName());
        user.setFirstName(userRequestDto.getFirstName());
        user.setEmail(userRequestDto.getEmail());
        return userRepository.save(user);
    }
    @Override
    public String loginUser(String email, String password) {

        // The derived query returns null when no user has this email, and the branch below turns
        // that into a status string.
        User user = userRepository.findByEmail(email);
        if (user == null) {
            log.warn("Login attempt failed - User not found: {}", email);
            return "User Not Found ";
        }

        else if (encoder.matches(password, user.getPassword())) {
            log.info("Login successful for user: {}", user.getEmail());
            return "Login Success";
        } else {
            log.warn("Login attempt failed - Incorrect password for user: {}", user.getEmail());
            return "Incorrect Password";
        }
    }

    @Override
    public String forgetMail(String email) {
        User user = userRepository.findByEmail(email);
        if (user == null) {
            log.warn("Login attempt failed - User not found: {}", email);
            return "User Not Found ";
        }
        // Ten characters from the 62-symbol alphabet in utility; the plain value exists only in
        // this local variable and the mail body.
        String newPassword = utility.generateRandomString(10);
        user.setPassword(encoder.encode(newPassword));

        // The hash is saved before the mail goes out, so the mailed password is the one that login
        // will then accept.
        userRepository.save(user);
        mailService.sendNewMail(email, "Your new password", "Password  " + newPassword);
        log.info("Mailed User the Updated Password : Check you mail {}", email);
        return "Your new password has been sent to your mail";
    }




    @Override
    public String deleteById(Long id) {
        userRepository.deleteById(id);
        log.info("User with {} has been deleted ",id);
        return "User Deleted";
    }


    @Override
    public List<User> getAll() {
        return userRepository.findAll();
    }

    @Override
    public Optional<User> findById(Long id) {
        return userRepository.findById(id);
    }

    @Override
    public User updateUser(UserUpdateDto userUpdateDto) {
        Optional<User> userOptional = userRepository.findById(userUpdateDto.getId());
        // A missing id throws, and the message carries the id: id 7 gives "User not found 7".
        User oldUser = userOptional.orElseThrow(() -> new UserNotFoundException("User not found " + userUpdateDto.getId()));
        // Each field is copied only when it is non-null, so a DTO carrying only firstName "Ann"
        // changes just the first name and leaves the email, gender, last name and password hash as
        // stored.
        if (userUpdateDto.getEmail() != null) {
            oldUser.setEmail(userUpdateDto.getEmail());
        }
        if (userUpdateDto.getGender() != null) {
            oldUser.setGender(userUpdateDto.getGender());
        }
        if (userUpdateDto.getFirstName() != null) {
            oldUser.setFirstName(userUpdateDto.getFirstName());
        }
        if (userUpdateDto.getLastName() != null) {
            oldUser.setLastName(userUpdateDto.getLastName());
        }
        userRepository.save(oldUser);
        // Returns the in-memory entity with the changes applied, not the value returned by save.
        return oldUser;
    }


    @Override
    public String resetPass(String oldPass, String newPass, Long id) {
        Optional<User> oldUser = userRepository.findById(id);
        if (oldUser.isPresent()){
            // The old password must match the stored hash before the new one is encoded and saved;
            // on a mismatch the record stays unchanged.
            if (encoder.matches(oldPass ,oldUser.get().getPassword())){
                oldUser.get().setPassword(encoder.encode(newPass));
                userRepository.save(oldUser.get());
                log.info("Password for {} has been Updated Successfully", id);
                 return "New Password Updated";
            }
            log.warn("Your old Password didn't matched, try again..");
             return "Old Password Not Matched";
        }
        log.warn("User with ID {} not found", id);
        return "User not found";
    }}
