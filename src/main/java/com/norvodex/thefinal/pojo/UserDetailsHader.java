package com.norvodex.thefinal.pojo;

/**
 * Gson response of user_details. It has the shape of LoginHeader, with the requested user in
 * "data".
 */
public class UserDetailsHader extends LoginHeader {
}
