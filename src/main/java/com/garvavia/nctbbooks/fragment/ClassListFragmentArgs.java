/*
 * Reads the class list screen's arguments from a Bundle: a non-null array of classes under
 * class_list and a non-null layer name under layer_name. fromBundle checks both and stores them in
 * a map that the getters cast back; ClassListFragment.readArguments is where they are consumed.
 */
package com.garvavia.nctbbooks.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvavia.nctbbooks.data.response.LayerResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class ClassListFragmentArgs {
  private final HashMap values = new HashMap<>();
  @SuppressWarnings("unused")
  private ClassListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ClassListFragmentArgs fromBundle(Bundle bundle) {
    ClassListFragmentArgs __result = new ClassListFragmentArgs();
    bundle.setClassLoader(ClassListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("class_list")) {
      LayerResponse.Layer.Class[] classList;
      // getParcelableArray returns a Parcelable[] that cannot be cast to the element type, so its
      // elements are copied into a new typed array. System.arraycopy throws ArrayStoreException if
      // any element is not a class entry, and an empty array is accepted.
      Parcelable[] __array = bundle.getParcelableArray("class_list");
      if (__array != null) {
        classList = new LayerResponse.Layer.Class[__array.length];
        System.arraycopy(__array, 0, classList, 0, __array.length);
      } else {
        classList = null;
      }
      // A null stored under the key fails here with IllegalArgumentException, the same as a
      // missing key below.
      if (classList == null) {
        throw new IllegalArgumentException("Argument \"class_list\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("class_list", classList);
    } else {
      throw new IllegalArgumentException("Required argument \"class_list\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("layer_name")) {
      String layerName;
      layerName = bundle.getString("layer_name");
      if (layerName == null) {
        throw new IllegalArgumentException("Argument \"layer_name\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("layer_name", layerName);
    } else {
      throw new IllegalArgumentException("Required argument \"layer_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public LayerResponse.Layer.Class[] getClassList() {
    return (LayerResponse.Layer.Class[]) values.get("class_list");
  }

  @SuppressWarnings("unchecked")
  public String getLayerName() {
    return (String) values.get("layer_name");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
      ClassListFragmentArgs that = (ClassListFragmentArgs) object;
      return (values.containsKey("class_list") == that.values.containsKey("class_list")) &&
              (getClassList() != null ? getClassList().equals(that.getClassList()) : that.getClassList() == null) &&
              (values.containsKey("layer_name") == that.values.containsKey("layer_name")) &&
               (getLayerName() != null ? getLayerName().equals(that.getLayerName()) : that.getLayerName() == null);
  }

  @Override
  public int hashCode() {

      // The array is hashed by its contents through Arrays.hashCode, and the result is then
      // combined with the layer name.
      return Objects.hash(Arrays.hashCode(getClassList()), getLayerName());
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "ClassListFragmentArgs{"
        + "classList=" + getClassList()
        + ", layerName=" + getLayerName()
        + "}";
  }

}
