/*
 * Builds the navigation action from the class list to the class details screen. The static factory
 * checks and stores the three arguments, getArguments turns them into a Bundle under the keys
 * ClassDetailsFragmentArgs.fromBundle reads back, and getActionId names the action that
 * BaseFragment.navigateTo checks against the current destination. Equality and hashing cover the
 * arguments and the action id.
 */
package com.garvavia.nctbbooks.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvavia.nctbbooks.R;

import java.util.HashMap;
import java.util.Objects;

public class ClassListFragmentDirections {

  public static ActionClassListFragmentToClassDetailsFragment actionClassListFragmentToClassDetailsFragment(
      String selectedLayerName, int classId, String className) {
    return new ActionClassListFragmentToClassDetailsFragment(selectedLayerName, classId, className);
  }

  @SuppressWarnings("unused")
  public static class ActionClassListFragmentToClassDetailsFragment implements NavDirections {
    private final HashMap values = new HashMap<>();
    @SuppressWarnings("unused")
    private ActionClassListFragmentToClassDetailsFragment(String selectedLayerName, int classId,
        String className) {
      // A null name throws IllegalArgumentException here, so any built action carries both
      // strings; the int id needs no check.
      if (selectedLayerName == null) {
        throw new IllegalArgumentException("Argument \"selected_layer_name\" is marked as non-null but was passed a null value.");
      }
      this.values.put("selected_layer_name", selectedLayerName);
      this.values.put("class_id", classId);
      if (className == null) {
        throw new IllegalArgumentException("Argument \"class_name\" is marked as non-null but was passed a null value.");
      }
      this.values.put("class_name", className);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only if it is present, though the constructor always stores all three;
      // a new Bundle is built on each call.
      if (values.containsKey("selected_layer_name")) {
        String selectedLayerName = (String) values.get("selected_layer_name");
        __result.putString("selected_layer_name", selectedLayerName);
      }
      if (values.containsKey("class_id")) {
        // Unboxes the Integer stored by the constructor back to the int passed to putInt.
        int classId = (int) values.get("class_id");
        __result.putInt("class_id", classId);
      }
      if (values.containsKey("class_name")) {
        String className = (String) values.get("class_name");
        __result.putString("class_name", className);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // navigateTo looks this id up on the current destination and navigates only if it is found
      // there.
      return R.id.action_classListFragment_to_classDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getClassId() {
      return (int) values.get("class_id");
    }

    @SuppressWarnings("unchecked")
    public String getClassName() {
      return (String) values.get("class_name");
    }

    @SuppressWarnings("unchecked")
    public String getSelectedLayerName() {
      return (String) values.get("selected_layer_name");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
        ActionClassListFragmentToClassDetailsFragment that = (ActionClassListFragmentToClassDetailsFragment) object;
        // Unlike the args classes, equality here also requires the same action id.
        return (values.containsKey("selected_layer_name") == that.values.containsKey("selected_layer_name")) &&
                (getSelectedLayerName() != null ? getSelectedLayerName().equals(that.getSelectedLayerName()) : that.getSelectedLayerName() == null) &&
                (values.containsKey("class_id") == that.values.containsKey("class_id")) &&
                (getClassId() == that.getClassId()) && (values.containsKey("class_name") == that.values.containsKey("class_name"))
                && (getClassName() != null ? getClassName().equals(that.getClassName()) : that.getClassName() == null) &&
                (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      return Objects.hash(getSelectedLayerName(), getClassId(), getClassName(), getActionId());
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
      return "ActionClassListFragmentToClassDetailsFragment(actionId=" + getActionId() + "){"
          + "selectedLayerName=" + getSelectedLayerName()
          + ", classId=" + getClassId()
          + ", className=" + getClassName()
          + "}";
    }

  }
}
