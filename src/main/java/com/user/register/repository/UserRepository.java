/*
 * Spring Data JPA repository for User entities keyed by Long, with a derived lookup by email.
 */
package com.user.register.repository;

import com.user.register.entity.User;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UserRepository extends JpaRepository<User,Long> {
User findByEmail(String email);

}
