/*
 * Wraps the private SharedPreferences file "feedback_sender_prefs" with string reads and writes
 * and a full clear, reusing one Editor created in the constructor.
 */
package com.garvavia.feedbacksender.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class FeedbackPrefs
{
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public FeedbackPrefs(@NonNull Context context)
    {
        prefs = context.getSharedPreferences("feedback_sender_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final String getString(@NonNull String key, @NonNull String defValue)
    {
        return prefs.getString(key, defValue);
    }

    /**
     * apply updates the in-memory values at once, so a following getString sees the new value,
     * while the disk write happens in the background.
     */
    public final void putString(@NonNull String key, @NonNull String value)
    {
        editor.putString(key, value);
        editor.apply();
    }

    public final void clear()
    {
        editor.clear();
        editor.apply();
    }
}
