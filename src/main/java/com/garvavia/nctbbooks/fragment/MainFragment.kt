/*
 * Shows a two-column grid of layers fetched through MainViewModel, followed by one extra "my
 * class" entry that this fragment adds itself. The observer fills the shared layers list only
 * while it is empty, so recreating the view never adds a second copy. A tap on an ordinary layer
 * opens its class list and shows an interstitial ad. A tap on the last entry opens the class saved
 * in PreferenceStore, or explains that none is set. Errors show the lytNoInternet panel, and
 * NetworkHelper.isServerError decides both its look and what the retry button does.
 */
package com.garvavia.nctbbooks.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MenuAdapter
import app.prefs.PreferenceStore
import view.binding.FragmentMainBinding
import app.listener.ClickListener
import app.network.NetworkHelper
import app.network.ProgressDialogHolder
import books.app.core.viewmodel.MainViewModel
import com.bumptech.glide.Glide
import com.garvavia.ads.AdUtil
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.data.response.LayerResponse
import com.garvavia.nctbbooks.data.response.Resource
import com.google.android.material.button.MaterialButton

class MainFragment : BaseFragment() {

    private var _binding: FragmentMainBinding? = null
    private val contextLazy: Context by lazy { requireContext() }
    /**
     * Scoped to this fragment, so the fetched LiveData value outlives view recreation while the
     * fragment instance stays alive.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private val binding: FragmentMainBinding
        get() = _binding!!

    private lateinit var adapter: MenuAdapter
    /**
     * The adapter reads this same list, whose last element is always the synthetic entry added in
     * setupObservers.
     */
    private val layers = ArrayList<LayerResponse.Layer>()
    private lateinit var selectedLayerName: String

    /**
     * No request is issued here: the spinner shows for 1500 ms and then the error panel comes
     * back, its icon and text chosen again by isServerError.
     */
    private fun showLoadingState() {
        val stateContainer = requireView().findViewById<RelativeLayout>(R.id.lytNoInternet)
        stateContainer.visibility = View.GONE
        ProgressDialogHolder.show(contextLazy)
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here.
        Handler().postDelayed({
            // The view may be gone by then, e.g. after a configuration change.
            if (view != null) showErrorState()
            ProgressDialogHolder.hide()
        }, 1500L)
    }

    /**
     * The icon and message depend on whether NetworkHelper reports a server error rather than a
     * connectivity problem.
     */
    private fun showErrorState() {
        val stateContainer = requireView().findViewById<RelativeLayout>(R.id.lytNoInternet)
        stateContainer.visibility = View.VISIBLE

        if (NetworkHelper.isServerError()) {
            requireView().findViewById<ImageView>(R.id.ivError)
                .setImageResource(R.drawable.ic_error_outline)
            requireView().findViewById<TextView>(R.id.tvMessage)
                .text = getString(R.string.server_error_message)
        } else {
            requireView().findViewById<ImageView>(R.id.ivError)
                .setImageResource(R.drawable.ic_network_check)
            requireView().findViewById<TextView>(R.id.tvMessage)
                .text = getString(R.string.network_error_message_two_lines)
        }
    }

    override fun setupClickListeners() {
        adapter.setListener(
            object : ClickListener {
                override fun onItemClick(position: Int) {

                    selectedLayerName = layers[position].title
                    // The last item is the "my class" entry added after loading
                    if (position == layers.size - 1) {

                        // -1 is the default meaning no class has been saved yet; the details
                        // screen is opened only when an id exists.
                        val id = PreferenceStore.getInt("class_id", -1)

                        if (id != -1) {
                            navigateTo(
                                MainFragmentDirections.actionMainFragmentToClassDetailsFragment(
                                    PreferenceStore.getString("my_class_layer_name"),
                                    PreferenceStore.getInt("class_id"),
                                    PreferenceStore.getString("my_class_name")
                                )
                            )
                        } else {
                            // The second string is the dialog title and the first is its message.
                            ProgressDialogHolder.show(
                                contextLazy,
                                "যেকোনো ক্লাসের মেনু থেকে আমার ক্লাস নির্বাচন করুন।",
                                "আমার ক্লাস নির্বাচন করা হয়নি"
                            )
                        }
                    } else {
                        // The navigation argument is an array, so the layer's class list is copied
                        // into one.
                        val classes: Array<LayerResponse.Layer.Class> =
                            layers[position].classes.toTypedArray()

                        navigateTo(
                            MainFragmentDirections.actionMainFragmentToClassListFragment(
                                classes,
                                selectedLayerName
                            )
                        )

                        AdUtil.showInterstitial()
                    }
                }
            }
        )

        requireView().findViewById<MaterialButton>(R.id.btnRetry).setOnClickListener {
            // Only a server error triggers a real refetch; for a connectivity problem the button
            // just runs showLoadingState.
            if (NetworkHelper.isServerError()) {
                val container = requireView().findViewById<RelativeLayout>(R.id.lytNoInternet)

                container.visibility = View.GONE

                viewModel.fetchLayers()
            } else {
                showLoadingState()
            }
        }
    }

    override fun setupObservers() {
        // LiveData hands its latest value to each new observer, so returning from a child screen
        // redelivers the old SUCCESS. The isEmpty guard skips it instead of appending the layers
        // and the "my class" entry again.
        viewModel.layers.observe(viewLifecycleOwner) { response ->
            if (response != null && layers.isEmpty()) {
                // Runs for every status that arrives while the list is empty, so the progress
                // dialog follows loading, success and error.
                ProgressDialogHolder.handleStatus(
                    contextLazy,
                    response.status
                )
                if (response.status == Resource.Status.SUCCESS) {
                    val layerResponse = response.data

                    if (layerResponse != null) {
                        layers.addAll(layerResponse.layers)
                        // Id -1 and an empty class list mark this entry; the tap handler finds it
                        // by its position, not by these values.
                        layers.add(
                            LayerResponse.Layer(
                                -1,
                                getString(R.string.action_my_class),
                                emptyList()
                            )
                        )
                        adapter.notifyDataSetChanged()
                    }
                } else if (response.status == Resource.Status.ERROR) {
                    // Emits the panel that the retry button in setupClickListeners acts on.
                    showErrorState()
                }
            }
        }
    }

    override fun readArguments() {
        // Glide's request manager is tied to the fragment's context and is used for the menu item
        // images.
        adapter = MenuAdapter(layers, Glide.with(contextLazy))
    }

    override fun setupRecyclerView(view: View) {
        binding.rvMainMenu.setHasFixedSize(true)
        binding.rvMainMenu.layoutManager = GridLayoutManager(contextLazy, 2)
        binding.rvMainMenu.adapter = adapter

        // Fetches only on the first view; later views reuse the filled list, so there is no second
        // network call.
        if (layers.isEmpty()) viewModel.fetchLayers()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy; the layers list and the adapter
        // stay on the fragment.
        _binding = null
    }
}
