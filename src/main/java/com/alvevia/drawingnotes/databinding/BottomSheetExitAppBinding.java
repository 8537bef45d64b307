/*
 * Binds the bottom_sheet_exit_app layout, whose ConstraintLayout root holds a TemplateView, two
 * Buttons and a LinearLayout. Inflation passes the root to bind. bind finds the four children by
 * ID in order and stops at the first missing one with an exception naming it. The root is exposed
 * twice: through getRoot and through the public field bottomSheetExitApp.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alvevia.drawingnotes.R;

public final class BottomSheetExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplateMe;

  @NonNull
  public final Button agreeExit;

  /**
   * This is the same object as the root. bind fills it by casting rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetExitApp;

  @NonNull
  public final Button cancelExit;

  @NonNull
  public final LinearLayout linearLayout;

  private BottomSheetExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplateMe, @NonNull Button agreeExit,
      @NonNull ConstraintLayout bottomSheetExitApp, @NonNull Button cancelExit,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.adTemplateMe = adTemplateMe;
    this.agreeExit = agreeExit;
    this.bottomSheetExitApp = bottomSheetExitApp;
    this.cancelExit = cancelExit;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching by hand keeps bind working on the inflated
    // root.
    View root = inflater.inflate(R.layout.bottom_sheet_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExitAppBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left by a break, id keeps the ID of the lookup that failed, for the
    // message at the end.
    missingId: {
      id = R.id.ad_template_me;
      TemplateView adTemplateMe = ViewBindings.findChildViewById(rootView, id);
      if (adTemplateMe == null) {
        break missingId;
      }

      id = R.id.agreeExit;
      Button agreeExit = ViewBindings.findChildViewById(rootView, id);
      if (agreeExit == null) {
        break missingId;
      }

      // There is no lookup here, so id stays at agreeExit's value, but nothing can break before
      // the next assignment. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, and it does so before cancelExit is looked up.
      ConstraintLayout bottomSheetExitApp = (ConstraintLayout) rootView;

      id = R.id.cancelExit;
      Button cancelExit = ViewBindings.findChildViewById(rootView, id);
      if (cancelExit == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new BottomSheetExitAppBinding((ConstraintLayout) rootView, adTemplateMe, agreeExit,
          bottomSheetExitApp, cancelExit, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
