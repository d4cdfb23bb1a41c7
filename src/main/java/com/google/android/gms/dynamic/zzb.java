/*
 * Adapts a framework Fragment to the remote fragment interface it extends, so a caller holding
 * only that interface can query and drive the fragment. Getters read one fragment property apiece,
 * and setters and actions forward their argument to the matching Fragment call. Parent and target
 * fragments are wrapped through the same null-checking factory, and view arguments are unpacked
 * from IObjectWrapper and cast back to View before use.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// Exposes a framework Fragment through the remote fragment interface.
@SuppressLint({"NewApi"})
public final class zzb
  extends zzc.zza
{
  // Never null: the only constructor is private and reached only through the factory, which
  // rejects null.
  private Fragment fragment;
  
  private zzb(Fragment fragment)
  {
    this.fragment = fragment;
  }
  
  // Returns null rather than a wrapper for a null fragment, which lets d() and h() return a
  // missing parent or target fragment directly.
  public static zzb a(Fragment fragment)
  {
    if (fragment != null) {
      return new zzb(fragment);
    }
    return null;
  }
  
  @Override
  public IObjectWrapper a()
  {
    return zzd.a(fragment.getActivity());
  }
  
  @Override
  public Bundle b()
  {
    return fragment.getArguments();
  }
  
  @Override
  public int c()
  {
    return fragment.getId();
  }
  
  @Override
  public zzc d()
  {
    // Null when the fragment is not nested in a parent fragment.
    return a(fragment.getParentFragment());
  }
  
  @Override
  public IObjectWrapper e()
  {
    return zzd.a(fragment.getResources());
  }
  
  @Override
  public boolean f()
  {
    return fragment.getRetainInstance();
  }
  
  @Override
  public String g()
  {
    return fragment.getTag();
  }
  
  @Override
  public zzc h()
  {
    // Null when no target fragment has been set.
    return a(fragment.getTargetFragment());
  }
  
  @Override
  public int i()
  {
    return fragment.getTargetRequestCode();
  }
  
  @Override
  public boolean j()
  {
    return fragment.getUserVisibleHint();
  }
  
  @Override
  public IObjectWrapper k()
  {
    return zzd.a(fragment.getView());
  }
  
  @Override
  public boolean l()
  {
    return fragment.isAdded();
  }
  
  @Override
  public boolean m()
  {
    return fragment.isDetached();
  }
  
  @Override
  public boolean n()
  {
    return fragment.isHidden();
  }
  
  @Override
  public boolean o()
  {
    return fragment.isInLayout();
  }
  
  @Override
  public boolean p()
  {
    return fragment.isRemoving();
  }
  
  @Override
  public boolean q()
  {
    return fragment.isResumed();
  }
  
  @Override
  public boolean r()
  {
    return fragment.isVisible();
  }
  
  @Override
  public void a(IObjectWrapper wrapper)
  {
    // The cast assumes the unwrapped object is a View; any other non-null object throws
    // ClassCastException before registration.
    View view = (View)zzd.a(wrapper);
    fragment.registerForContextMenu(view);
  }
  
  @Override
  public void a(boolean hasMenu)
  {
    fragment.setHasOptionsMenu(hasMenu);
  }
  
  @Override
  public void b(boolean menuVisible)
  {
    fragment.setMenuVisibility(menuVisible);
  }
  
  @Override
  public void c(boolean retain)
  {
    fragment.setRetainInstance(retain);
  }
  
  @Override
  public void d(boolean isVisibleToUser)
  {
    fragment.setUserVisibleHint(isVisibleToUser);
  }
  
  @Override
  public void a(Intent intent)
  {
    fragment.startActivity(intent);
  }
  
  @Override
  public void a(Intent intent, int requestCode)
  {
    fragment.startActivityForResult(intent, requestCode);
  }
  
  @Override
  public void b(IObjectWrapper wrapper)
  {
    // Pass the same view given to a(IObjectWrapper) so the earlier registration is undone.
    View view = (View)zzd.a(wrapper);
    fragment.unregisterForContextMenu(view);
  }
}
