// Stand-in for the Play services object wrapper type, which is not served here: an object handed
// across the zzc interface.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
