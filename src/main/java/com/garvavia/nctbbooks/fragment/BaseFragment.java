/*
 * Base for fragments that set themselves up through four abstract hooks, which onViewCreated runs
 * in a fixed order. navigateTo guards NavController navigation by checking the current destination
 * first, and the view cache is cleared when the view is destroyed.
 */
package com.garvavia.nctbbooks.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {
    private HashMap viewCache;

    public abstract void readArguments();

    public abstract void setupRecyclerView(View view);

    public abstract void setupClickListeners();

    public abstract void setupObservers();

    // Navigates only when the current destination knows the given action
    public final Unit navigateTo(NavDirections action) {
        Intrinsics.checkNotNullParameter(action, "action");
        NavController controller = FragmentKt.findNavController(this);
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null) {
            NavAction navAction = destination.getAction(action.getActionId());
            if (navAction != null) {
                controller.navigate(action);
                return Unit.INSTANCE;
            }
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because subclasses build state there that the later hooks use;
        // ClassListFragment creates its adapter in readArguments and then uses it in the next two
        // hooks.
        this.readArguments();
        this.setupRecyclerView(view);
        this.setupClickListeners();
        this.setupObservers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
