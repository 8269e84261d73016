/*
 * A checked exception with only the default constructor, so it carries no message or cause.
 */
package com.meldalio.exeptions;

public class IOServiceProcessingException extends Exception {

}
