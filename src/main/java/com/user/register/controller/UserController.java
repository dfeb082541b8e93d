/*
 * Exposes user registration, login, password recovery, listing, lookup, update and deletion as
 * HTTP endpoints under /users. Each handler passes its input straight to UserService and returns
 * that service's result as the response body. Registration and update bind JSON bodies onto the
 * payload DTOs, while login, forgot-password and password reset take request parameters. A
 * UserNotFoundException thrown from any handler here becomes a 404 carrying the exception message.
 */
package com.user.register.controller;

import com.user.register.entity.User;
import com.user.register.exception.UserNotFoundException;
import com.user.register.payload.UserRequestDto;
import com.user.register.payload.UserUpdateDto;
import com.user.register.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/users")
public class UserController {
    @Autowired
    UserService userService;

    @PostMapping("/register")
    public User register(@RequestBody UserRequestDto userRequestDto) {
        return userService.saveRegister(userRequestDto);
    }

    @PostMapping("/login")
    public String login(@RequestParam String email, @RequestParam String password) {
        return userService.loginUser(email, password);
    }

    @PostMapping("/forgot-password")
    public String forgotPassword(@RequestParam String email) {
        return userService.forgetMail(email);
    }

    @GetMapping
    public List<User> getAll() {
        return userService.getAll();
    }

    @GetMapping("/{id}")
    public ResponseEntity<User> findById(@PathVariable Long id) {
        // ResponseEntity.of turns an empty Optional into a 404 with no body and a present one into
        // a 200 with the user, so a missing id does not raise an error here.
        return ResponseEntity.of(userService.findById(id));
    }

    @PutMapping
    public User update(@RequestBody UserUpdateDto userUpdateDto) {
        return userService.updateUser(userUpdateDto);
    }

    /**
     * Both passwords arrive as request parameters rather than JSON, and they are passed on in the
     * order old, new, then id, which differs from the parameter order of this method.
     */
    @PutMapping("/{id}/password")
    public String resetPassword(@PathVariable Long id, @RequestParam String oldPass, @RequestParam String newPass) {
        return userService.resetPass(oldPass, newPass, id);
    }

    @DeleteMapping("/{id}")
    public String deleteById(@PathVariable Long id) {
        return userService.deleteById(id);
    }

    /**
     * Spring applies this handler only to exceptions thrown from this controller's handlers, and
     * the message becomes the body as is. The tests expect "User not found 999999" when an update
     * names an unknown id.
     */
    @ExceptionHandler(UserNotFoundException.class)
    public ResponseEntity<String> notFound(UserNotFoundException e) {
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(e.getMessage());
    }
}
