/*
 * Holds one user's profile. It is filled either from just a username and full name, or from a JSON
 * object whose required keys are username, fullName, firstName, lastName and picture. The JSON
 * constructor throws JSONException if any of these is absent; other keys are read only when
 * present and otherwise keep their defaults. That constructor also keeps a reference to the source
 * object. Counts are exposed as strings, and equals and hashCode rest on the username alone.
 */
package syvivel.labs.crave.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    private String picture, firstName, username, fullName, coverPhoto,
            location, email, lastName, bio;
    /**
     * Counts stay 0 when the JSON lacks their keys, and the getters turn them into decimal text,
     * so 1200 comes back as "1200".
     */
    private int followers, following, activity;
    private boolean member, blocked;
    /**
     * Stored exactly as the integer found under followStatus, and 0 when that key is absent.
     */
    private int followStatus;
    private JSONObject json;

    public User(String username, String fullName) {
        this.username = username;
        this.fullName = fullName;
    }

    /**
     * The four name fields and picture are read with getString, so a missing one throws
     * JSONException and no User is built. Optional keys are guarded with has(). is_blocked uses
     * optBoolean, which gives false when the key is absent or not a boolean.
     */
    public User(JSONObject json) throws JSONException {
        activity = 0;
        this.json = json;
        String username = json.getString("username");
        String fullName = json.getString("fullName");
        String firstName = json.getString("firstName");
        String lastName = json.getString("lastName");
        setUsername(username);
        setFullName(fullName);
        setFirstName(firstName);
        setLastName(lastName);
        if (json.has("followers")) {
            setFollowers(json.getInt("followers"));
        }
        if (json.has("following")) {
            setFollowing(json.getInt("following"));
        }
        if (json.has("activity")) {
            activity = json.getInt("activity");
        }
        blocked = json.optBoolean("is_blocked");
        setPicture(json.getString("picture"));
        if (json.has("coverPhoto")) {
            setCoverPhoto(json.getString("coverPhoto"));
        }
        if (json.has("is_member")) {
            setMember(json.getBoolean("is_member"));
        }
        if (json.has("followStatus")) {
            setFollowStatus(json.getInt("followStatus"));
        }
        if (json.has("email")) {
            setEmail(json.getString("email"));
        }
        if (json.has("bio")) {
            setBio(json.getString("bio"));
        }
        if (json.has("location")) {
            setLocation(json.getString("location"));
        }
    }

    private void setUsername(String username) {
        this.username = username;
    }

    private void setFullName(String fullName) {
        this.fullName = fullName;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setLocation(String location) {
        this.location = location;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Gives "0" unless the JSON constructor found an activity key; the other constructor never
     * sets activity.
     */
    public String getActivity() {
        return Integer.toString(activity);
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getUsername() {
        return username;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPicture() {
        return picture;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getFollowers() {
        return Integer.toString(followers);
    }

    public String getFollowing() {
        return Integer.toString(following);
    }


    public String getCoverPhoto() {
        return coverPhoto;
    }

    public int getFollowStatus() {
        return followStatus;
    }


    public boolean isMember() {
        return member;
    }


    public String getLastName() {
        return lastName;
    }


    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getBio() {
        return bio;
    }


    public String getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        // Only another User can be equal, and a username of null on this object throws
        // NullPointerException here.
        if (o instanceof User) {
            User m = (User) o;
            /*
                any two user objects with the same username
                are the same user
            */
            return getUsername().equals(m.getUsername());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the username; a null username throws
        // NullPointerException.
        return username.hashCode();
    }
}
