package com.norvodex.thefinal.pojo;

/**
 * Gson response of fb_register.php. It has the shape of LoginHeader; sucess "1" carries the user in
 * "data", "2" means the Facebook account still has to sign up.
 */
public class FbRegisteHader extends LoginHeader {
}
