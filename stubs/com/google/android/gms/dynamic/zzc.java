// Stand-in for the Play services remote fragment interface, which is not served here: what a
// caller reads from and drives on a wrapped fragment (see zzb).
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Bundle;

public interface zzc {

    IObjectWrapper a();

    Bundle b();

    int c();

    zzc d();

    IObjectWrapper e();

    boolean f();

    String g();

    zzc h();

    int i();

    boolean j();

    IObjectWrapper k();

    boolean l();

    boolean m();

    boolean n();

    boolean o();

    boolean p();

    boolean q();

    boolean r();

    void a(IObjectWrapper wrapper);

    void a(boolean hasMenu);

    void b(boolean menuVisible);

    void c(boolean retain);

    void d(boolean isVisibleToUser);

    void a(Intent intent);

    void a(Intent intent, int requestCode);

    void b(IObjectWrapper wrapper);

    abstract class zza implements zzc {
    }
}
