/*
 * Holds a chat username and password given at construction. getFullname returns the constant set
 * in the constructor and getCraveId always returns null.
 */
package syvivel.labs.crave.chat.entities;

public class ChatUser {
    private String mUsername;
    private String mPassword;
    private String mFullname;

    public ChatUser(String username, String password) {
        mUsername = username;
        mPassword = password;
        mFullname = "testy test";
    }

    public String getCraveId() {
        return null;
    }

    public String getFullname() {
        return mFullname;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUsername() {
        return mUsername;
    }
}
