/*
 * Three static factories return NavDirections objects, each pairing a navigation action id with a
 * Bundle of arguments. The class-list action stores the class array and the layer name. Both
 * class-details actions share ActionToClassDetails and store the layer name, class id and class
 * name; they differ only in the action id. Every object argument passes through requireArgument,
 * so a null is rejected while the directions are built.
 */
package com.garvavia.nctbbooks.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvavia.nctbbooks.R;
import com.garvavia.nctbbooks.data.response.LayerResponse;

/**
 * Builds the navigation from the main grid: to a layer's class list, and to class details (a
 * class, or the saved "my class"), with the argument keys that the Args classes read.
 */
public class MainFragmentDirections {

  public static ActionMainFragmentToClassListFragment actionMainFragmentToClassListFragment(
      LayerResponse.Layer.Class[] classList, String layerName) {
    return new ActionMainFragmentToClassListFragment(classList, layerName);
  }

  public static ActionToClassDetails actionMainFragmentToClassDetailsFragment(
      String selectedLayerName, int classId, String className) {
    // Takes the same arguments as actionMainFragmentToMyClass; only the action id differs.
    return new ActionToClassDetails(R.id.action_mainFragment_to_classDetailsFragment,
        selectedLayerName, classId, className);
  }

  public static ActionToClassDetails actionMainFragmentToMyClass(String selectedLayerName,
      int classId, String className) {
    return new ActionToClassDetails(R.id.action_mainFragment_to_myClass, selectedLayerName,
        classId, className);
  }

  /**
   * Returns the value unchanged so the check can wrap each put. The message quotes the argument
   * key, such as "class_list".
   */
  private static <T> T requireArgument(T value, String name) {
    if (value == null) {
      throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
    }
    return value;
  }

  public static class ActionMainFragmentToClassListFragment implements NavDirections {
    /**
     * Filled once in the constructor. getArguments returns this same Bundle rather than a copy.
     */
    private final Bundle arguments = new Bundle();

    private ActionMainFragmentToClassListFragment(LayerResponse.Layer.Class[] classList,
        String layerName) {
      // An empty array passes the check; only null is rejected.
      arguments.putParcelableArray("class_list", requireArgument(classList, "class_list"));
      arguments.putString("layer_name", requireArgument(layerName, "layer_name"));
    }

    @Override
    public Bundle getArguments() {
      return arguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_classListFragment;
    }
  }

  public static class ActionToClassDetails implements NavDirections {
    /**
     * The factory chooses this value and getActionId returns it, so one class serves two
     * navigation actions.
     */
    private final int actionId;
    private final Bundle arguments = new Bundle();

    private ActionToClassDetails(int actionId, String selectedLayerName, int classId,
        String className) {
      this.actionId = actionId;
      arguments.putString("selected_layer_name", requireArgument(selectedLayerName, "selected_layer_name"));
      // An int needs no null check, so any value is stored as is, 0 and negatives included.
      arguments.putInt("class_id", classId);
      arguments.putString("class_name", requireArgument(className, "class_name"));
    }

    @Override
    public Bundle getArguments() {
      return arguments;
    }

    @Override
    public int getActionId() {
      return actionId;
    }
  }
}
