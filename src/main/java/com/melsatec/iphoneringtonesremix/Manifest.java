/*
 * Declares an empty nested permission class inside a final outer class.
 */
package com.melsatec.iphoneringtonesremix;

public final class Manifest {
  public static final class permission {
  }
}
