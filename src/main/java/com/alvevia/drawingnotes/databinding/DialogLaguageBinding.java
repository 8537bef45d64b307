/*
 * Binds the dialog_laguage layout into one object with a public field for each of its twenty-one
 * named child views: sixteen RadioButtons, two Buttons, the RadioGroup rgLanguageGroup, the
 * ScrollView scrvLanguage and a TextView. Both inflate overloads hand the inflated LinearLayout
 * root to bind. bind looks the children up one at a time, in the order the fields are declared. It
 * stops at the first one that is absent and throws with that ID's resource name, so a binding is
 * only ever built with all twenty-one views present.
 */
package com.alvevia.drawingnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevia.drawingnotes.R;

public final class DialogLaguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ar;

  @NonNull
  public final Button btnCancelLanguage;

  @NonNull
  public final Button btnOkLanguage;

  @NonNull
  public final RadioButton de;

  @NonNull
  public final RadioButton en;

  @NonNull
  public final RadioButton es;

  @NonNull
  public final RadioButton fil;

  @NonNull
  public final RadioButton fr;

  @NonNull
  public final RadioButton hi;

  @NonNull
  public final RadioButton in;

  @NonNull
  public final RadioButton it;

  @NonNull
  public final RadioButton ja;

  @NonNull
  public final RadioButton ko;

  @NonNull
  public final RadioButton pt;

  /**
   * The RadioGroup is found from the root by its own ID, like each RadioButton. Nothing here
   * records or checks which buttons sit inside it.
   */
  @NonNull
  public final RadioGroup rgLanguageGroup;

  @NonNull
  public final RadioButton ru;

  @NonNull
  public final ScrollView scrvLanguage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RadioButton th;

  @NonNull
  public final RadioButton vi;

  @NonNull
  public final RadioButton zh;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. Parameters follow the same order as the lookups.
   */
  private DialogLaguageBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ar,
      @NonNull Button btnCancelLanguage, @NonNull Button btnOkLanguage, @NonNull RadioButton de,
      @NonNull RadioButton en, @NonNull RadioButton es, @NonNull RadioButton fil,
      @NonNull RadioButton fr, @NonNull RadioButton hi, @NonNull RadioButton in,
      @NonNull RadioButton it, @NonNull RadioButton ja, @NonNull RadioButton ko,
      @NonNull RadioButton pt, @NonNull RadioGroup rgLanguageGroup, @NonNull RadioButton ru,
      @NonNull ScrollView scrvLanguage, @NonNull TextView textView, @NonNull RadioButton th,
      @NonNull RadioButton vi, @NonNull RadioButton zh) {
    this.rootView = rootView;
    this.ar = ar;
    this.btnCancelLanguage = btnCancelLanguage;
    this.btnOkLanguage = btnOkLanguage;
    this.de = de;
    this.en = en;
    this.es = es;
    this.fil = fil;
    this.fr = fr;
    this.hi = hi;
    this.in = in;
    this.it = it;
    this.ja = ja;
    this.ko = ko;
    this.pt = pt;
    this.rgLanguageGroup = rgLanguageGroup;
    this.ru = ru;
    this.scrvLanguage = scrvLanguage;
    this.textView = textView;
    this.th = th;
    this.vi = vi;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. Attaching by hand after inflating lets bind receive the
    // inflated root instead of parent, which inflate with attach set to true would return.
    View root = inflater.inflate(R.layout.dialog_laguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaguageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it holds the ID whose view was not found.
    int id;
    // A labeled block serves as the single exit for all twenty-one failed-lookup cases. For
    // example, if both zh and ar are missing, the first check breaks with id set to R.id.ar, and
    // zh is never looked up.
    missingId: {
      id = R.id.ar;
      RadioButton ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) {
        break missingId;
      }

      id = R.id.btnCancelLanguage;
      Button btnCancelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLanguage == null) {
        break missingId;
      }

      id = R.id.btnOkLanguage;
      Button btnOkLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLanguage == null) {
        break missingId;
      }

      id = R.id.de;
      RadioButton de = ViewBindings.findChildViewById(rootView, id);
      if (de == null) {
        break missingId;
      }

      id = R.id.en;
      RadioButton en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) {
        break missingId;
      }

      id = R.id.es;
      RadioButton es = ViewBindings.findChildViewById(rootView, id);
      if (es == null) {
        break missingId;
      }

      id = R.id.fil;
      RadioButton fil = ViewBindings.findChildViewById(rootView, id);
      if (fil == null) {
        break missingId;
      }

      id = R.id.fr;
      RadioButton fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = R.id.hi;
      RadioButton hi = ViewBindings.findChildViewById(rootView, id);
      if (hi == null) {
        break missingId;
      }

      id = R.id.in;
      RadioButton in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }

      id = R.id.it;
      RadioButton it = ViewBindings.findChildViewById(rootView, id);
      if (it == null) {
        break missingId;
      }

      id = R.id.ja;
      RadioButton ja = ViewBindings.findChildViewById(rootView, id);
      if (ja == null) {
        break missingId;
      }

      id = R.id.ko;
      RadioButton ko = ViewBindings.findChildViewById(rootView, id);
      if (ko == null) {
        break missingId;
      }

      id = R.id.pt;
      RadioButton pt = ViewBindings.findChildViewById(rootView, id);
      if (pt == null) {
        break missingId;
      }

      // Looked up from the root like the buttons around it. Its position in the order decides
      // which ID is reported when several views are missing.
      id = R.id.rgLanguageGroup;
      RadioGroup rgLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguageGroup == null) {
        break missingId;
      }

      id = R.id.ru;
      RadioButton ru = ViewBindings.findChildViewById(rootView, id);
      if (ru == null) {
        break missingId;
      }

      id = R.id.scrvLanguage;
      ScrollView scrvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (scrvLanguage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.th;
      RadioButton th = ViewBindings.findChildViewById(rootView, id);
      if (th == null) {
        break missingId;
      }

      id = R.id.vi;
      RadioButton vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.zh;
      RadioButton zh = ViewBindings.findChildViewById(rootView, id);
      if (zh == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups. A missing child is therefore reported
      // before a wrong root type causes ClassCastException.
      return new DialogLaguageBinding((LinearLayout) rootView, ar, btnCancelLanguage, btnOkLanguage,
          de, en, es, fil, fr, hi, in, it, ja, ko, pt, rgLanguageGroup, ru, scrvLanguage, textView,
          th, vi, zh);
    }
    // getResourceName turns the stored ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
