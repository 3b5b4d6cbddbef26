/*
 * Adapts h_2.k to the h_2.a_2 parse interface through one shared stateless instance, and lets
 * anything h_2.k throws escape unchanged.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class a_2 implements h_2.a_2 {

  private static final a_2 a = new a_2();

  private a_2() {}

  public static h_2.a_2 lambdaFactory$() {
    return a;
  }

  @Override
  public Object parse(JsonReader reader) {
    try {
      return h_2.k(reader);
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased to Throwable, so this cast never fails at runtime and checked exceptions pass
    // through undeclared.
    throw (T) thrown;
  }
}
