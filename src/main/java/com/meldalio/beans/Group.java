package com.meldalio.beans;

/**
 * The group of a user with its quota: available is the free space, consumed the used space, both
 * in bytes. The same JSON object as GroupItemBean, whose fields and getters it takes.
 */
public class Group extends GroupItemBean {
}
