package com.norvodex.thefinal.pojo;

/**
 * Gson response of signup.php and edit_profile.php. It has the shape of LoginHeader.
 */
public class SignupHader extends LoginHeader {
}
