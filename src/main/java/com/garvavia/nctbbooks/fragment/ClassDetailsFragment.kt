/*
 * Loads the details of one class and shows, in a child container, the first level of its type,
 * subtype and version tree that offers more than one choice. When every level has a single entry,
 * it shows the book list instead. readArguments reads the class id and names and starts the load.
 * setupRecyclerView sets the title and shows a progress dialog, and the classDetailsLive observer
 * swaps in the child fragment and hides that dialog. The options menu adds a checkbox that saves
 * this class as "my class" in PreferenceStore, or clears it.
 */
package com.garvavia.nctbbooks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import app.network.ProgressDialogHolder
import app.prefs.PreferenceStore
import app.viewmodel.ClassViewModel

class ClassDetailsFragment : BaseFragment() {

    private var classId = 0
    private var className = ""
    /**
     * Set only in readArguments when arguments exist; setupRecyclerView and the checkbox listener
     * read it and throw if it was never set.
     */
    private lateinit var selectedLayerName: String

    /**
     * Assigned in onCreateOptionsMenu, so showChangeClassDialog depends on the menu having been
     * built.
     */
    private lateinit var cbMyClass: AppCompatCheckBox

    private val classViewModelLazy: Lazy<ClassViewModel> = lazy {
        ViewModelProvider(this)[ClassViewModel::class.java]
    }

    private val classViewModel get() = classViewModelLazy.value

    private fun showChangeClassDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.view_common_dialog, null, false)
        builder.setView(dialogView)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)
        val btnAction = dialogView.findViewById<Button>(R.id.btnAction)
        tvTitle.text = "'আমার ক্লাস' পরিবর্তন"
        tvMessage.text = "'আমার ক্লাস' ইতোমধ্যেই সিলেক্ট করা হয়েছে, আপনি কি পরিবর্তন করতে ইচ্ছুক?"
        btnAction.text = "পরিবর্তন"
        val dialog = builder.create()
        dialog.show()
        // Checking the box fires the change listener set in onCreateOptionsMenu, which overwrites
        // the saved class with this one.
        btnAction.setOnClickListener {
            cbMyClass.isChecked = true
            dialog.dismiss()
        }
    }

    override fun setupClickListeners() {
    }

    override fun setupObservers() {
        classViewModel.classDetailsLive.observe(this@ClassDetailsFragment) {
            val classDetails = it?.classDetails
            // A null response or null details leaves the child container unchanged, but the
            // progress dialog is still hidden below.
            if (classDetails != null) {
                var fragment: Fragment? = null
                // Picks the first level with more than one entry, and lower levels are read at
                // index 0, so each list checked must be non-empty. Example: one type holding three
                // subtypes gives a SubTypeFragment with a "sub_types" array of three, while one
                // type, one subtype and one version give a BookListFragment with that version's
                // id.
                if (classDetails.types.size > 1) {
                    fragment = TypeFragment().apply {
                        this.arguments = Bundle().apply {
                            putParcelableArray(
                                "types",
                                classDetails.types.toTypedArray()
                            )
                        }
                    }
                } else if (classDetails.types[0].subTypes.size > 1) {
                    fragment = SubTypeFragment().apply {
                        this.arguments = Bundle().apply {
                            putParcelableArray(
                                "sub_types",
                                classDetails.types[0].subTypes.toTypedArray()
                            )
                        }
                    }
                } else if (classDetails.types[0].subTypes[0].versions.size > 1) {
                    fragment = VersionFragment().apply {
                        this.arguments = Bundle().apply {
                            putParcelableArray(
                                "versions",
                                classDetails.types[0].subTypes[0].versions.toTypedArray()
                            )
                        }
                    }
                } else {
                    fragment = BookListFragment().apply {
                        this.arguments = Bundle().apply {
                            putInt(
                                "version_id",
                                classDetails.types[0].subTypes[0].versions[0].id
                            )
                        }
                    }
                }
                // replace removes any earlier child, so each new emission swaps the shown screen
                // instead of stacking it.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit()
            }
            // Runs on every emission and hides the dialog that setupRecyclerView showed.
            ProgressDialogHolder.hide()
        }
    }

    override fun readArguments() {
        arguments?.let {
            val args = ClassDetailsFragmentArgs.fromBundle(it)
            classId = args.classId
            className = args.className
            selectedLayerName = args.selectedLayerName
            // The load starts only when arguments exist; without them classId stays 0 and nothing
            // is requested.
            classViewModel.loadClassDetails(classId)
        }
    }

    override fun setupRecyclerView(view: View) {
        (requireActivity() as MainActivity).supportActionBar?.title = selectedLayerName

        // The dialog stays up until the classDetailsLive observer hides it.
        ProgressDialogHolder.show(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the "my class" toggle is never
        // built.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_class, menu)
        val actionView = menu.findItem(R.id.action_my_class).actionView as RelativeLayout
        cbMyClass = actionView.findViewById(R.id.cbMyClass)
        val btnMyClass = actionView.findViewById<Button>(R.id.btnMyClass)

        // Checked only when the saved class_id equals this classId, e.g. saved 5 and classId 5.
        // This is set before the change listener below is attached, so it writes nothing.
        cbMyClass.isChecked = PreferenceStore.getInt("class_id") == classId

        btnMyClass.setOnClickListener {
            if (cbMyClass.isChecked) {
                cbMyClass.isChecked = false
            } else {
                // Shadows the field: this is the saved class id, with -1 when none is stored.
                val classId = PreferenceStore.getInt("class_id", -1)
                // Another class is already saved as "my class": ask before replacing it
                if (classId != -1) {
                    showChangeClassDialog()
                } else {
                    cbMyClass.isChecked = true
                }
            }
        }

        // Every change of the box, whether from the button, the dialog or a direct tap, is saved
        // here. Unchecking only resets class_id to -1 and keeps the saved names.
        cbMyClass.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PreferenceStore.put("class_id", classId)
                PreferenceStore.put("my_class_name", className)
                PreferenceStore.put("my_class_layer_name", selectedLayerName)
            } else {
                PreferenceStore.put("class_id", -1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_class_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
