/*
 * Binds the dialog_export layout, a LinearLayout holding two Buttons, a RadioGroup and the
 * RadioButtons rbPdf and rbPng, to one typed field each. The inflate overloads pass the inflated
 * root to bind. bind finds the five children by ID in a fixed order and either returns all of them
 * or throws naming the first ID not found.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevia.drawingnotes.R;

public final class DialogExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelExport;

  @NonNull
  public final Button btnOkExport;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioButton rbPng;

  @NonNull
  public final RadioGroup rbgExport;

  private DialogExportBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelExport,
      @NonNull Button btnOkExport, @NonNull RadioButton rbPdf, @NonNull RadioButton rbPng,
      @NonNull RadioGroup rbgExport) {
    this.rootView = rootView;
    this.btnCancelExport = btnCancelExport;
    this.btnOkExport = btnOkExport;
    this.rbPdf = rbPdf;
    this.rbPng = rbPng;
    this.rbgExport = rbgExport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. The root is attached by hand so that bind is given
    // the root rather than parent.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id holding the ID that failed. With the order
    // below, a layout missing both rbPng and btnOkExport reports btnOkExport.
    missingId: {
      id = R.id.btnCancelExport;
      Button btnCancelExport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExport == null) {
        break missingId;
      }

      id = R.id.btnOkExport;
      Button btnOkExport = ViewBindings.findChildViewById(rootView, id);
      if (btnOkExport == null) {
        break missingId;
      }

      id = R.id.rbPdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rbPng;
      RadioButton rbPng = ViewBindings.findChildViewById(rootView, id);
      if (rbPng == null) {
        break missingId;
      }

      id = R.id.rbgExport;
      RadioGroup rbgExport = ViewBindings.findChildViewById(rootView, id);
      if (rbgExport == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would raise
      // ClassCastException.
      return new DialogExportBinding((LinearLayout) rootView, btnCancelExport, btnOkExport, rbPdf,
          rbPng, rbgExport);
    }
    // Reached only by a break. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
