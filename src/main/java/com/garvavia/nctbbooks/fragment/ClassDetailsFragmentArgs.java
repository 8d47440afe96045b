/*
 * Reads the arguments a class details screen receives: the selected layer name, a class id and a
 * class name, held in a key-to-value map. fromBundle is the only way to build an instance and it
 * requires all three keys, so the getters can assume each one is present. The keys match the ones
 * ClassListFragmentDirections writes in its getArguments.
 */
package com.garvavia.nctbbooks.fragment;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Objects;

public class ClassDetailsFragmentArgs {
  private final HashMap values = new HashMap();
  @SuppressWarnings("unused")
  private ClassDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ClassDetailsFragmentArgs fromBundle(Bundle bundle) {
    ClassDetailsFragmentArgs __result = new ClassDetailsFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(ClassDetailsFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException, and so does a key that is present with a null
    // string; no argument has a default.
    if (bundle.containsKey("selected_layer_name")) {
      String selectedLayerName;
      selectedLayerName = bundle.getString("selected_layer_name");
      if (selectedLayerName == null) {
        throw new IllegalArgumentException("Argument \"selected_layer_name\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("selected_layer_name", selectedLayerName);
    } else {
      throw new IllegalArgumentException("Required argument \"selected_layer_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("class_id")) {
      int classId;
      // An int cannot be null, so only the key's presence is checked; the value is stored boxed in
      // the map.
      classId = bundle.getInt("class_id");
      __result.values.put("class_id", classId);
    } else {
      throw new IllegalArgumentException("Required argument \"class_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("class_name")) {
      String className;
      className = bundle.getString("class_name");
      if (className == null) {
        throw new IllegalArgumentException("Argument \"class_name\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("class_name", className);
    } else {
      throw new IllegalArgumentException("Required argument \"class_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getClassId() {
    // Unboxes the stored Integer; fromBundle always stores it, so every instance has a value here.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ClassDetailsFragmentArgs that = (ClassDetailsFragmentArgs) object;
      // Two instances are equal when each key is present in both or in neither and the stored
      // values match, compared null-safely.
      return (values.containsKey("selected_layer_name") == that.values.containsKey("selected_layer_name")) &&
              (getSelectedLayerName() != null ? getSelectedLayerName().equals(that.getSelectedLayerName()) : that.getSelectedLayerName() == null) &&
              (values.containsKey("class_id") == that.values.containsKey("class_id")) &&
              (getClassId() == that.getClassId()) && (values.containsKey("class_name") == that.values.containsKey("class_name"))
              && (getClassName() != null ? getClassName().equals(that.getClassName()) : that.getClassName() == null);
  }

  @Override
  public int hashCode() {
   // Hashes the same three values that equals compares, so equal instances get equal hashes.
   return Objects.hash(getSelectedLayerName(), getClassId(), getClassName());
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "ClassDetailsFragmentArgs{"
        + "selectedLayerName=" + getSelectedLayerName()
        + ", classId=" + getClassId()
        + ", className=" + getClassName()
        + "}";
  }

}
