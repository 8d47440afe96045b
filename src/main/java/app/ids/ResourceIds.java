/*
 * Holds a fixed array of two integer resource ids.
 */
package app.ids;

public final class ResourceIds {
   public static final int[] ids = new int[]{2130903665, 2130903666};
}
