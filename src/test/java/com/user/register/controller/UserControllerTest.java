/*
 * Exercises every /users endpoint end to end through MockMvc against the full application context.
 * The context uses an in-memory H2 database and a local GreenMail SMTP server that receives
 * outgoing mail. The helper send posts JSON, register creates a user named Lee with password
 * "secret", registeredId pulls the generated id from that response, and login posts credentials as
 * parameters. Each test registers its own email address because all tests share one database, so
 * rows created by other tests stay visible.
 */
package com.user.register.controller;

import static org.hamcrest.Matchers.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The datasource URL selects the in-memory H2 database, and spring.mail.port sends the
 * application's mail to the GreenMail server declared below.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:test", "spring.mail.port=3026"})
@AutoConfigureMockMvc
class UserControllerTest {
    // This port must equal spring.mail.port above, or the forgot-password mail would never reach
    // the server the test reads from.
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.port(3026));

    @Autowired
    MockMvc mockMvc;

    private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mockMvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private ResultActions register(String email) throws Exception {
        // The body omits firstName and gender, so those stay null on the saved user. The lastName
        // Lee is what the update test later expects to survive.
        return send(post("/users/register"), "{\"lastName\":\"Lee\",\"email\":\"" + email + "\",\"password\":\"secret\"}");
    }

    private int registeredId(String email) throws Exception {
        // JsonPath.read infers its return type from the assignment target, so the numeric id is
        // returned as an Integer and unboxed.
        return JsonPath.read(register(email).andReturn().getResponse().getContentAsString(), "$.id");
    }

    private ResultActions login(String email, String password) throws Exception {
        // Credentials go as request parameters to match the controller's @RequestParam binding,
        // not as JSON.
        return mockMvc.perform(post("/users/login").param("email", email).param("password", password));
    }

    @Test
    void registerSavesUser() throws Exception {
        // The returned password must differ from the submitted "secret", so the stored value is
        // not the plain text.
        register("reg@example.com").andExpect(jsonPath("$.id").isNumber())
                .andExpect(jsonPath("$.password").value(not("secret")));
    }

    @Test
    void loginChecksEmailAndPassword() throws Exception {
        register("login@example.com");
        // The expected not-found text ends with a space, and content().string compares it exactly.
        login("login@example.com", "secret").andExpect(content().string("Login Success"));
        login("login@example.com", "nope").andExpect(content().string("Incorrect Password"));
        login("nobody@example.com", "secret").andExpect(content().string("User Not Found "));
    }

    @Test
    void forgotPasswordMailsNewPasswordThatLogsIn() throws Exception {
        register("forgot@example.com");
        mockMvc.perform(post("/users/forgot-password").param("email", "forgot@example.com"))
                .andExpect(content().string("Your new password has been sent to your mail"));
        // Reads the body of the first message GreenMail received for the registered address.
        String body = GreenMailUtil.getBody(greenMail.getReceivedMessagesForDomain("forgot@example.com")[0]);
        // Takes the second whitespace-separated word of the trimmed body as the new password, so
        // the test depends on the mail text placing the password there.
        login("forgot@example.com", body.trim().split("\\s+")[1]).andExpect(content().string("Login Success"));
        mockMvc.perform(post("/users/forgot-password").param("email", "nobody@example.com"))
                .andExpect(content().string("User Not Found "));
    }

    @Test
    void listAndFindById() throws Exception {
        int id = registeredId("list@example.com");
        mockMvc.perform(get("/users")).andExpect(jsonPath("$[*].email", hasItem("list@example.com")));
        mockMvc.perform(get("/users/" + id)).andExpect(jsonPath("$.email").value("list@example.com"));
    }

    @Test
    void updateChangesOnlyGivenFields() throws Exception {
        int id = registeredId("update@example.com");
        // Only id and firstName are sent. Expecting lastName to still be Lee from registration
        // means null DTO fields must leave the stored values unchanged.
        send(put("/users"), "{\"id\":" + id + ",\"firstName\":\"Bo\"}")
                .andExpect(jsonPath("$.firstName").value("Bo")).andExpect(jsonPath("$.lastName").value("Lee"));
        // An unknown id must give a 404 whose body is the exception message, through the
        // controller's UserNotFoundException handler.
        send(put("/users"), "{\"id\":999999}").andExpect(status().isNotFound())
                .andExpect(content().string("User not found 999999"));
    }

    @Test
    void resetPasswordNeedsOldPassword() throws Exception {
        int id = registeredId("reset@example.com");
        // oldPass comes last so one URL serves both attempts. The "bad" attempt must run first,
        // because after the successful reset "secret" no longer matches.
        String url = "/users/" + id + "/password?newPass=new1&oldPass=";
        mockMvc.perform(put(url + "bad")).andExpect(content().string("Old Password Not Matched"));
        mockMvc.perform(put(url + "secret")).andExpect(content().string("New Password Updated"));
        login("reset@example.com", "new1").andExpect(content().string("Login Success"));
        // Unlike update, an unknown id here is checked only by body text, and that text has no id
        // suffix.
        mockMvc.perform(put("/users/999999/password?newPass=a&oldPass=b")).andExpect(content().string("User not found"));
    }

    @Test
    void deleteRemovesUser() throws Exception {
        int id = registeredId("delete@example.com");
        mockMvc.perform(delete("/users/" + id)).andExpect(content().string("User Deleted"));
        // A lookup after delete must give 404, which ResponseEntity.of produces from an empty
        // Optional.
        mockMvc.perform(get("/users/" + id)).andExpect(status().isNotFound());
    }
}
