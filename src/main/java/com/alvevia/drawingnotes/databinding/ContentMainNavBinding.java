/*
 * Binds the content_main_nav layout, which exposes no child views, so the binding carries only its
 * ConstraintLayout root. Both inflate overloads end in bind.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevia.drawingnotes.R;

public final class ContentMainNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentMainNavBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters. The
    // manual addView then attaches it, and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.content_main_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainNavBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java. Without this check, a null root would be stored in the
    // binding with no error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentMainNavBinding((ConstraintLayout) rootView);
  }
}
