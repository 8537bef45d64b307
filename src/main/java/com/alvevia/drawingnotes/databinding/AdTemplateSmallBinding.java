/*
 * Wraps the ad_template_small layout, whose root view is itself a TemplateView, in a typed binding
 * object. Callers either use one of the inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which checks for null and casts the root.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alvevia.drawingnotes.R;

public final class AdTemplateSmallBinding implements ViewBinding {
  @NonNull
  private final TemplateView rootView;

  @NonNull
  public final TemplateView adTemplateSm;

  /**
   * When built through bind, both arguments are the same TemplateView instance, because bind
   * passes the root for both.
   */
  private AdTemplateSmallBinding(@NonNull TemplateView rootView,
      @NonNull TemplateView adTemplateSm) {
    this.rootView = rootView;
    this.adTemplateSm = adTemplateSm;
  }

  @Override
  @NonNull
  public TemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTemplateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTemplateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attach to false lets the root take layout parameters from
    // parent, and the inflater still returns the inflated root. Attaching it by hand afterwards
    // means bind always receives that root, not parent.
    View root = inflater.inflate(R.layout.ad_template_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTemplateSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TemplateView.
    TemplateView adTemplateSm = (TemplateView) rootView;

    return new AdTemplateSmallBinding((TemplateView) rootView, adTemplateSm);
  }
}
