// Stand-in for the Play services object wrapper, which is not served here: wraps any object as an
// IObjectWrapper and unwraps it again.
package com.google.android.gms.dynamic;

public final class zzd implements IObjectWrapper {

    private final Object wrapped;

    private zzd(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper a(Object object) {
        return new zzd(object);
    }

    public static Object a(IObjectWrapper wrapper) {
        return ((zzd) wrapper).wrapped;
    }
}
