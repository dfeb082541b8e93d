/*
 * Contract for user account operations: listing and lookup, registration, login checks, password
 * recovery and reset, profile updates and deletion. Login, recovery, reset and deletion report
 * their outcome as status strings.
 */
package com.user.register.service;

import com.user.register.entity.User;
import com.user.register.payload.UserRequestDto;
import com.user.register.payload.UserUpdateDto;

import java.util.List;
import java.util.Optional;

public interface UserService {
    List<User> getAll();

    Optional<User> findById(Long id);

    String loginUser(String email, String password);

    User saveRegister(UserRequestDto userRequestDto) ;

    String forgetMail(String email);

    User updateUser(UserUpdateDto userUpdateDto);

    String resetPass(String oldPass, String newPass, Long id);

    String deleteById(Long id);
}
