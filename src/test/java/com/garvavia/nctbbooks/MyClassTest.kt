/*
 * Covers the saved "my class": the checkbox and button inside class details, the dialog that
 * replaces another saved class, and the grid tile and drawer item that open the saved class. The
 * state lives in PreferenceStore under three keys. saveMyClass writes these keys before each
 * launch, so a test starts from a known choice, with -1 as the id for no class. Opening Class One
 * of Primary saves id 101. Id 201, saved with the default name and layer, opens class details for
 * Class Nine under Secondary.
 */
package com.garvavia.nctbbooks

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.fragment.ClassDetailsFragment
import com.garvavia.nctbbooks.fragment.SubTypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyClassTest {
    /**
     * Expected text of the message dialog when no class is saved.
     */
    private val notChosen = "যেকোনো ক্লাসের মেনু থেকে আমার ক্লাস নির্বাচন করুন।"

    /**
     * Writes the three keys the app reads. Only the name and the layer have defaults, so every
     * call must give the id.
     */
    private fun saveMyClass(id: Int, name: String = "Class Nine", layer: String = "Secondary") {
        PreferenceStore.put("class_id", id)
        PreferenceStore.put("my_class_name", name)
        PreferenceStore.put("my_class_layer_name", layer)
    }

    /**
     * Waits for the box because class details fill in only after the class is tapped.
     */
    private fun MainActivity.myClassBox(): CheckBox = waitFor { findViewById(R.id.cbMyClass) }

    private fun MainActivity.tapMyClassButton() {
        findViewById<View>(R.id.btnMyClass).performClick()
        // Idling lets the click's work finish before the test checks the box or the stored keys.
        Device.idle()
    }

    /** Waits for class details to show class Nine's sub-type tabs under its layer's name. */
    private fun MainActivity.showsClassNine() {
        val details = waitFor { screen() as? ClassDetailsFragment }
        waitFor { details.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? SubTypeFragment }
        assertEquals("Secondary", supportActionBar!!.title)
    }

    @Test
    fun theMenuCheckboxSavesAndClearsThisClassAsMyClass() {
        // Saving -1 clears any class, so the box for Class One must start unchecked.
        saveMyClass(-1)
        val activity = launchGrid()
        activity.openClass("Primary", "Class One")
        val box = activity.myClassBox()
        assertFalse(box.isChecked)

        activity.tapMyClassButton()
        assertTrue(box.isChecked)
        assertEquals(101, PreferenceStore.getInt("class_id"))
        assertEquals("Class One", PreferenceStore.getString("my_class_name"))
        assertEquals("Primary", PreferenceStore.getString("my_class_layer_name"))

        // A second tap clears the choice. Only class_id is checked afterwards, where it must be
        // back at -1.
        activity.tapMyClassButton()
        assertFalse(box.isChecked)
        assertEquals(-1, PreferenceStore.getInt("class_id"))

        // Restoring 101 by hand and opening the class in a fresh activity shows that the box is
        // set from the stored id, not from state left in the old views.
        saveMyClass(101, "Class One", "Primary")
        val again = launchGrid()
        again.openClass("Primary", "Class One")
        assertTrue(again.myClassBox().isChecked)
    }

    @Test
    fun anotherSavedClassIsReplacedOnlyAfterChangeInTheDialog() {
        // With 201 saved, tapping the button asks first. Dismissing the dialog must leave 201
        // stored and the box unchecked. Only btnAction replaces it with 101.
        saveMyClass(201)
        val activity = launchGrid()
        activity.openClass("Primary", "Class One")
        activity.tapMyClassButton()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("'আমার ক্লাস' পরিবর্তন", dialog.findViewById<TextView>(R.id.tvTitle).text)
        dialog.dismiss()
        Device.idle()
        assertEquals(201, PreferenceStore.getInt("class_id"))
        assertFalse(activity.myClassBox().isChecked)

        activity.tapMyClassButton()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        Device.idle()
        assertEquals(101, PreferenceStore.getInt("class_id"))
        assertTrue(activity.myClassBox().isChecked)
    }

    @Test
    fun theMyClassTileAndDrawerItemOpenTheSavedClass() {
        saveMyClass(201)
        val fromTile = launchGrid()
        fromTile.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "আমার ক্লাস")
        fromTile.showsClassNine()

        val fromDrawer = launchGrid()
        fromDrawer.drawer(R.id.nav_my_class)
        fromDrawer.showsClassNine()
    }

    @Test
    fun withoutASavedClassBothSayNotChosenAndTheDrawerItemNeedsAConnection() {
        // With -1 saved, both the tile and the drawer item must show the not-chosen message, and
        // each dialog is dismissed before the next check.
        saveMyClass(-1)
        val activity = launchGrid()
        activity.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "আমার ক্লাস")
        Device.idle()
        assertEquals(notChosen, shownMessage())
        ShadowDialog.getLatestDialog().dismiss()

        activity.drawer(R.id.nav_my_class)
        assertEquals(notChosen, shownMessage())
        ShadowDialog.getLatestDialog().dismiss()

        // With a class saved but no connection, the drawer item must show no_internet_message
        // instead of opening the class.
        saveMyClass(201)
        Device.setOnline(false)
        activity.drawer(R.id.nav_my_class)
        assertEquals(activity.getString(R.string.no_internet_message), shownMessage())
    }
}
