/*
 * Base for activities that show an up arrow in the action bar and handle up navigation as a back
 * press.
 */
package com.garvavia.nctbbooks.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Does nothing when getSupportActionBar returns null.
     */
    protected final void enableHomeUp()
    {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Runs the back-press handling first, then returns what the default up navigation reports.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
