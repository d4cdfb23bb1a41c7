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
  private Fragment a;
  
  // Private so that every instance comes from a(Fragment) and always holds a non-null fragment.
  private zzb(Fragment fragment)
  {
    a = fragment;
  }
  
  // Returns null for a null fragment rather than wrapping it, so callers across the interface see
  // "no fragment" as null; d() and h() rely on this when there is no parent or target.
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
    // Activity, resources and view are passed back wrapped as IObjectWrapper; the view is null
    // before it is created or after it is destroyed.
    return zzd.a(a.getActivity());
  }
  
  @Override
  public Bundle b()
  {
    return a.getArguments();
  }
  
  @Override
  public int c()
  {
    return a.getId();
  }
  
  @Override
  public zzc d()
  {
    // A fragment with no parent yields null through a(Fragment), not a wrapper around null.
    return a(a.getParentFragment());
  }
  
  @Override
  public IObjectWrapper e()
  {
    return zzd.a(a.getResources());
  }
  
  @Override
  public boolean f()
  {
    return a.getRetainInstance();
  }
  
  @Override
  public String g()
  {
    return a.getTag();
  }
  
  @Override
  public zzc h()
  {
    return a(a.getTargetFragment());
  }
  
  @Override
  public int i()
  {
    return a.getTargetRequestCode();
  }
  
  @Override
  public boolean j()
  {
    return a.getUserVisibleHint();
  }
  
  @Override
  public IObjectWrapper k()
  {
    return zzd.a(a.getView());
  }
  
  @Override
  public boolean l()
  {
    return a.isAdded();
  }
  
  @Override
  public boolean m()
  {
    return a.isDetached();
  }
  
  @Override
  public boolean n()
  {
    return a.isHidden();
  }
  
  @Override
  public boolean o()
  {
    return a.isInLayout();
  }
  
  @Override
  public boolean p()
  {
    return a.isRemoving();
  }
  
  @Override
  public boolean q()
  {
    return a.isResumed();
  }
  
  @Override
  public boolean r()
  {
    return a.isVisible();
  }
  
  @Override
  public void a(IObjectWrapper wrapper)
  {
    // The wrapper must hold a View; anything else fails with ClassCastException here.
    View view = (View)zzd.a(wrapper);
    a.registerForContextMenu(view);
  }
  
  @Override
  public void a(boolean hasMenu)
  {
    a.setHasOptionsMenu(hasMenu);
  }
  
  @Override
  public void b(boolean menuVisible)
  {
    a.setMenuVisibility(menuVisible);
  }
  
  @Override
  public void c(boolean retain)
  {
    a.setRetainInstance(retain);
  }
  
  @Override
  public void d(boolean isVisibleToUser)
  {
    a.setUserVisibleHint(isVisibleToUser);
  }
  
  @Override
  public void a(Intent intent)
  {
    a.startActivity(intent);
  }
  
  @Override
  public void a(Intent intent, int requestCode)
  {
    a.startActivityForResult(intent, requestCode);
  }
  
  @Override
  public void b(IObjectWrapper wrapper)
  {
    View view = (View)zzd.a(wrapper);
    a.unregisterForContextMenu(view);
  }
}
