/*
 * Collects form values through setters and hands them to the sending code as a name-to-value map,
 * with the image path kept apart. Fields start null, so a form carries only what its caller set.
 * Call toHashMap after all the setters, because it copies the values at the moment it runs.
 */
package com.norvodex.thefinal.pojo;

import java.util.HashMap;
import java.util.Map;

/**
 * The form of the multipart posts to login.php, signup.php, fb_register.php and edit_profile.php.
 * Each field is sent under its own name as a text part; fields left unset (null) are not sent.
 * image is the path of a local picture file, which the tasks send as the "profile_image" file
 * part, so it is not one of the text parts.
 */
public class User {

    /**
     * Each field's name matches the key toHashMap writes for it, e.g. fb_id under "fb_id"; rename
     * the two together.
     */
    String email;
    String username;
    String name;
    String password;
    String fb_id;
    String login_type;
    String device_token;
    String device_type;
    String country_id;
    String city;
    String age_group_year;
    String language_id;
    String image;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * The city's id.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setAge_group_year(String age_group_year) {
        this.age_group_year = age_group_year;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    /**
     * Not in toHashMap's output, so whoever sends the form must read the picture path here.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The text parts of the form, keyed by field name, e.g. "email", "fb_id", "age_group_year".
     */
    public Map<String, String> toHashMap() {
        // A new HashMap is built on every call. Its order is unspecified, and later changes to
        // this User do not reach a map already returned.
        Map<String, String> map = new HashMap<>();
        put(map, "email", email);
        put(map, "username", username);
        put(map, "name", name);
        put(map, "password", password);
        put(map, "fb_id", fb_id);
        put(map, "login_type", login_type);
        put(map, "device_token", device_token);
        put(map, "device_type", device_type);
        put(map, "country_id", country_id);
        put(map, "city", city);
        put(map, "age_group_year", age_group_year);
        put(map, "language_id", language_id);
        return map;
    }

    /**
     * Skips only null; an empty string is still put into the map and so is still sent as an empty
     * part.
     */
    private void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
