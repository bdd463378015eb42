/*
 * Holds the plan screen's root FrameLayout and its five child views, each looked up by id once
 * when inflate builds the binding. A fragment takes getRoot as its view and reaches the children
 * through the public fields.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

/**
 * The binding of res/layout/component_fragment_plan.xml, as view binding generates it.
 */
public final class ComponentFragmentPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Takes a configured background image; a background gradient goes on the root instead.
   */
  @NonNull
  public final ImageView bg;

  /**
   * Shown while there are no plans, and made invisible once rows exist.
   */
  @NonNull
  public final TextView group;

  /**
   * Starts the add screen.
   */
  @NonNull
  public final Button planIvNullAdd;

  /**
   * Starts the sort screen.
   */
  @NonNull
  public final Button planIvNullSort;

  @NonNull
  public final RecyclerView planRecycler;

  private ComponentFragmentPlanBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById gives null for an id the layout lacks, so these @NonNull fields rely on the
    // layout keeping every one of these ids.
    this.bg = rootView.findViewById(R.id.bg);
    this.group = rootView.findViewById(R.id.group);
    this.planIvNullAdd = rootView.findViewById(R.id.planIvNullAdd);
    this.planIvNullSort = rootView.findViewById(R.id.planIvNullSort);
    this.planRecycler = rootView.findViewById(R.id.planRecycler);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached root for the caller to attach. The
    // cast needs the layout's root to be a FrameLayout.
    return new ComponentFragmentPlanBinding(
        (FrameLayout) inflater.inflate(R.layout.component_fragment_plan, null, false));
  }
}
