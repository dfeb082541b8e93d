/*
 * Carries the JSON body of a registration request; any field missing from the JSON stays null.
 */
package com.user.register.payload;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserRequestDto {
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String gender;
}
