package com.meldalio.beans;

/**
 * Bean class which represents the user and its properties
 * 
 */
public class UserInfoBean extends User {
 
}
