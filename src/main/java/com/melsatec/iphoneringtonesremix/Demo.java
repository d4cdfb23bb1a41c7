/*
 * Declares an empty public class that has no fields or methods.
 */
package com.melsatec.iphoneringtonesremix;

public class Demo {
}
