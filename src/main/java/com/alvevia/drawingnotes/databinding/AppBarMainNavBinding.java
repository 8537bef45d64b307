/*
 * Binds the app_bar_main_nav layout, rooted in a CoordinatorLayout, to typed fields for a Toolbar,
 * two ImageViews and the RelativeLayout rltMenuDelete. Both inflate overloads end in bind. bind
 * looks up the four children by ID and throws with the resource name of the first one missing, so
 * a returned binding has all fields set.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevia.drawingnotes.R;

public final class AppBarMainNavBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout rltMenuDelete;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainNavBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView btnDelete, @NonNull RelativeLayout rltMenuDelete,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.rltMenuDelete = rltMenuDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching by hand keeps the inflated
    // root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.app_bar_main_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainNavBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still holding the ID that failed. The checks run
    // btnCancel, btnDelete, rltMenuDelete, toolbar, so if toolbar and btnDelete are both absent
    // the error names btnDelete.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.rltMenuDelete;
      RelativeLayout rltMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (rltMenuDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the bound view is not a CoordinatorLayout. It
      // runs only after every child was found.
      return new AppBarMainNavBinding((CoordinatorLayout) rootView, btnCancel, btnDelete,
          rltMenuDelete, toolbar);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
