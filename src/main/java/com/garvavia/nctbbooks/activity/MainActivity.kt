/*
 * Hosts the navigation graph behind a toolbar and a side drawer and routes drawer menu taps to
 * screens, dialogs and share/rate actions. onCreate applies the theme before super, then inflates
 * the views, installs a destination listener and starts watching connectivity to set up ads. The
 * drawer can be swiped open only on the start destination. Back on that destination either
 * finishes the activity or, once, shows a rate prompt. The "asked_to_rate" flag in PreferenceStore
 * is shared state: either prompt button sets it, and onBackPressed reads it.
 */
package com.garvavia.nctbbooks.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.prefs.PreferenceStore
import app.network.ConnectivityLiveData
import app.network.NetworkHelper
import app.network.ProgressDialogHolder
import app.shared.prompt.AboutDialogFragment
import app.prompt.PromptDialogFragment
import app.prompt.PromptListener
import com.garvavia.ads.AdUtil
import com.garvavia.feedbacksender.activity.MailSenderActivity
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.fragment.MainFragmentDirections
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val contextLazy  = lazy { this }
    private val appContext: Context get() = contextLazy.value

    /**
     * Resolved on first use from the inflated layout, so it must not be read before setContentView
     * in setupViews.
     */
    private val navControllerLazy = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
    private val navigationController: NavController get() = navControllerLazy.value

    /**
     * The tag lookup keeps a second prompt from stacking on one already shown. Both buttons set
     * "asked_to_rate", so back never prompts again. laterAction runs only on Later, not on Rate.
     */
    private fun showRateDialog(laterAction: () -> Unit = {}) {
        if (isFinishing) return
        val dialog = supportFragmentManager.findFragmentByTag("rate_us")
        if (dialog == null) {
            PromptDialogFragment().showPrompt(supportFragmentManager, "rate_us", object : PromptListener {
                override fun onRate() {
                    PreferenceStore.put("asked_to_rate", true)
                    ProgressDialogHolder.rateApp(appContext)
                }

                override fun onLater() {
                    PreferenceStore.put("asked_to_rate", true)
                    laterAction()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before any view is created.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        setupNoop()
        // setupViews must run before addDestinationListener and observeAds, because both use the
        // navigation controller or views from the inflated layout.
        setupViews()
        addDestinationListener()
        observeAds()
    }

    override fun onBackPressed() {
        // Back checks in order: close an open drawer, then handle the start destination, then
        // navigate up.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        val controller = navigationController
        if (controller.currentDestination?.id == controller.graph.startDestination) {
            val asked = PreferenceStore.getBoolean("asked_to_rate", false)
            if (asked) {
                finish()
            } else {
                // Choosing Later finishes the activity. Choosing Rate leaves it open.
                showRateDialog { finish() }
            }
            return
        }

        navigationController.navigateUp()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.nav_my_class -> {
                if (NetworkHelper.isConnected()) {
                    // A class_id of -1 means no class has been chosen, so a hint dialog is shown
                    // instead of navigating.
                    if (PreferenceStore.getInt("class_id", -1) != -1) {
                        val action = MainFragmentDirections.actionMainFragmentToMyClass(
                            PreferenceStore.getString("my_class_layer_name"),
                            PreferenceStore.getInt("class_id"),
                            PreferenceStore.getString("my_class_name")
                        )
                        // The action is defined from the main fragment. From any destination
                        // lacking it, the tap does nothing.
                        navigationController.currentDestination?.getAction(action.actionId)?.let {
                            navigationController.navigate(action)
                        }
                    } else ProgressDialogHolder.show(
                        appContext,
                        "যেকোনো ক্লাসের মেনু থেকে আমার ক্লাস নির্বাচন করুন।",
                        "আমার ক্লাস নির্বাচন করা হ\u09dfনি"
                    )
                } else NetworkHelper.showNoConnection(appContext)
            }
            R.id.nav_download -> {
                navigationController.navigate(R.id.action_mainFragment_to_downloadListFragment)
                AdUtil.countInterstitial()
            }
            R.id.nav_bookmark -> {
                navigationController.navigate(R.id.action_mainFragment_to_bookmarkFragment)
                AdUtil.countInterstitial()
            }
            R.id.nav_more -> {
                ProgressDialogHolder.moreApps(appContext)
            }
            R.id.nav_rate -> {
                showRateDialog()
            }
            R.id.nav_share -> {
                ProgressDialogHolder.shareApp(appContext)
            }
            R.id.nav_feedback -> {
                startActivity(Intent(appContext, MailSenderActivity::class.java))
            }
            R.id.nav_about -> {
                val dialog = supportFragmentManager.findFragmentByTag("about")
                if (dialog == null) {
                    AboutDialogFragment().show(supportFragmentManager, "about")
                }
            }
        }
        // The drawer closes after any item. Returning true marks the item as handled.
        findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * This always returns false. Up on the start destination opens the drawer instead of
     * navigating.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
            return false
        }

        if (navigationController.currentDestination?.id == navigationController.graph.startDestination) {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
            return false
        }
        navigationController.navigateUp()

        return false
    }

    private fun setupViews() {
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Passing the drawer layout makes the start destination show the drawer icon in place of
        // an up arrow.
        NavigationUI.setupActionBarWithNavController(this, navigationController, findViewById<DrawerLayout>(R.id.drawerLayout))
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    private fun setupNoop() {}

    private fun addDestinationListener() {
        navigationController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                // if current fragment is not class details then clear the title
                if (destination.id != R.id.classDetailsFragment) supportActionBar?.title = ""

                // Locking the drawer closed off the start destination stops swipe-open on inner
                // screens, which matches the Up handling above.
                if (destination.id == navigationController.graph.startDestination)
                    findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                else findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        })
    }

    private fun observeAds() {
        // setupAds runs on every true emission, so each reconnect calls it again. False emissions
        // are ignored.
        ConnectivityLiveData.observe(this, Observer {connected ->
            if (connected) {
                val adLayout = findViewById<FrameLayout>(R.id.adLayout)
                AdUtil.setupAds(adLayout)
            }
        })
    }
}
