package com.garvavia.nctbbooks.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Does nothing when the activity has no action bar.
     */
    protected final void enableHomeUp()
    {
        ActionBar supportActionBar = E();
        if (supportActionBar != null)
        {
            supportActionBar.s(true);
            supportActionBar.t(true);
        }
    }

    @Override
    public boolean J()
    {
        onBackPressed();
        return super.J();
    }
}
