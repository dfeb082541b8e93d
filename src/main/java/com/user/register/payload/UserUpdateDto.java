/*
 * Carries the JSON body of an update, where id picks the user and any absent field stays null.
 */
package com.user.register.payload;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserUpdateDto {
    private Long id;
    private String email;
    private String gender;
    private String firstName;
    private String lastName;
}
