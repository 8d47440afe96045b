/*
 * Shows a layer's classes in a RecyclerView and, on a tap, navigates to the details of the chosen
 * class. BaseFragment.onViewCreated drives the setup: readArguments fills selectedLayerName and
 * classes from the navigation bundle and builds the adapter, setupRecyclerView attaches it, and
 * setupClickListeners gives it a listener that turns a position into navigation directions. The
 * view binding lives from onCreateView to onDestroyView, and the context is fetched lazily on
 * first use.
 */
package com.garvavia.nctbbooks.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.data.response.LayerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.ClassAdapter;
import view.binding.FragmentClassListBinding;
import app.listener.ClickListener;
import app.network.SpaceItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Class List Fragment displays the list of classes in a particular layer.
 * It gets the list of classes from its navigation arguments.
 */
public final class ClassListFragment extends BaseFragment {
    private HashMap viewCache;
    private String selectedLayerName;
    private FragmentClassListBinding binding;
    private ClassAdapter adapter;
    /**
     * Holds requireContext() once it has been computed; the first access must happen while the
     * fragment is attached, or requireContext throws.
     */
    private final Lazy<Context> contextLazy;
    /**
     * Starts as an empty list in the constructor and is replaced from the arguments, so it is
     * never null before readArguments runs.
     */
    private List<LayerResponse.Layer.Class> classes;

    /**
     * Throws when called outside the view's lifetime, since binding is null before onCreateView
     * and after onDestroyView.
     */
    private final FragmentClassListBinding getBinding() {
        FragmentClassListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final Context getFragmentContext() {
        return contextLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void setupClickListeners() {
        ClassAdapter adapter = this.adapter;
        // The adapter is built in readArguments, which BaseFragment runs earlier; getting here
        // without it throws.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.setListener(new ClickListener() {
            // Uses position as an index into classes, the same list the adapter was built from in
            // readArguments, so the two must stay in step.
            @Override
            public void onItemClick(int position) {
                // Pass the selected layer name and the chosen class's id and title to the class details fragment
                ClassListFragmentDirections.ActionClassListFragmentToClassDetailsFragment directions = ClassListFragmentDirections.actionClassListFragmentToClassDetailsFragment(getSelectedLayerName(ClassListFragment.this),
                        getClasses(ClassListFragment.this).get(position).getId(),
                        getClasses(ClassListFragment.this).get(position).getTitle());
                Intrinsics.checkNotNullExpressionValue(directions, "ClassListFragmentDirecti\u2026                        )");
                // navigateTo follows the action only when the current destination declares it;
                // otherwise the tap does nothing.
                ClassListFragment.this.navigateTo(directions);
            }
        });
    }

    @Override
    public void readArguments() {
        Bundle bundle = this.getArguments();
        // Without a bundle, classes keeps the empty list from the constructor and
        // selectedLayerName stays unset.
        if (bundle != null) {
            // fromBundle throws IllegalArgumentException if class_list or layer_name is missing or
            // null.
            ClassListFragmentArgs safeArgs = ClassListFragmentArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(safeArgs, "ClassListFragmentArgs.fromBundle(it)");
            String layerName = safeArgs.getLayerName();
            Intrinsics.checkNotNullExpressionValue(layerName, "safeArgs.layerName");
            this.selectedLayerName = layerName;
            LayerResponse.Layer.Class[] classList = safeArgs.getClassList();
            Intrinsics.checkNotNullExpressionValue(classList, "safeArgs.classList");
            this.classes = kotlin.collections.ArraysKt.asList(classList);
        }

        // Runs whether or not a bundle was present, so the adapter always exists after this hook.
        this.adapter = new ClassAdapter(this.classes);
    }

    @Override
    public void setupRecyclerView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Declares that changes to the adapter's contents do not change the RecyclerView's own
        // size.
        this.getBinding().rvClassList.setHasFixedSize(true);
        RecyclerView recyclerView = this.getBinding().rvClassList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvClassList");
        // The lazy context is first read here, during view setup, while the fragment is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getFragmentContext()));
        this.getBinding().rvClassList.addItemDecoration(new SpaceItemDecoration());
        recyclerView = this.getBinding().rvClassList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvClassList");
        ClassAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentClassListBinding.inflate(inflater, container, false);
        RelativeLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held; getBinding throws until
        // onCreateView runs again.
        this.binding = null;
        this.clearViewCache();
    }

    @Override
    public void setupObservers() {
    }

    /**
     * These static accessors let the click listener read private fields; getSelectedLayerName
     * throws UninitializedPropertyAccessException if readArguments never set the name.
     */
    public static final List<LayerResponse.Layer.Class> getClasses(ClassListFragment fragment) {
        return fragment.classes;
    }

    public static final String getSelectedLayerName(ClassListFragment fragment) {
        String layerName = fragment.selectedLayerName;
        if (layerName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayerName");
        }

        return layerName;
    }

    /**
     * The provider defers requireContext until the first access, since a fragment has no context
     * while it is being constructed.
     */
    public ClassListFragment() {
        final class ContextProvider extends Lambda<Context> implements Function0<Context> {
            ContextProvider() {
                super(0);
            }

            @Override
            public Context invoke() {
                Context context = ClassListFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                return context;
            }
        }

        this.contextLazy = LazyKt.lazy(new ContextProvider());
        this.classes = new ArrayList<>();
    }
}
