/*
 * Builds and shows a one-button information dialog from a custom layout, and checks whether the
 * device has a connected network. The single Helper instance holds both operations. showDialog
 * fills the title and message from string resources and hides the cancel button. Every way the
 * dialog can close goes through one dismiss listener, which runs the caller's callback.
 */
package com.garvavia.feedbacksender.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garvavia.nctbbooks.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a custom dialog with information for the user.
 */
public final class FeedbackDialog
{
    /**
     * The only Helper instance, because the constructor is private; callers reach both methods
     * through it.
     */
    public static final Helper Helper = new Helper();

    /**
     * Companion holding the dialog and connectivity helpers.
     */
    public static final class Helper
    {
        /**
         * @param context The context to use.
         * @param onDismissCallback Callback triggered, when the dialog is dismissed.
         */
        public final void showDialog(@Nullable final Context context, @Nullable final Function0<Unit> onDismissCallback)
        {
            // With a null context nothing is built or shown, and the dismiss callback is never
            // invoked.
            if (context != null)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog,
                                                                       null,
                                                                       false);
                builder.setView(view);

                TextView title = view.findViewById(R.id.tvTitle);
                title.setText(context.getString(R.string.feedback_dialog_title));

                TextView message = view.findViewById(R.id.tvMessage);
                message.setText(context.getString(R.string.feedback_dialog_message));

                // The dialog is created before the submit listener is attached because that
                // listener must capture this exact instance in order to dismiss it.
                final AlertDialog dialog = builder.create();

                final Button btnCancel = view.findViewById(R.id.btnCancel);
                // Only the submit button stays visible, and tapping it only dismisses the dialog.
                btnCancel.setVisibility(View.GONE);

                final Button btnSubmit = view.findViewById(R.id.btnSubmit);
                btnSubmit.setText(context.getString(R.string.feedback_submit));
                btnSubmit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View clickedView)
                    {
                        dialog.dismiss();
                    }
                });

                // The callback is tied to dismissal rather than to the button, so it also runs
                // when the dialog closes by back press or an outside touch; a null callback is
                // skipped.
                dialog.setOnDismissListener((DialogInterface dialogInterface) -> {
                    if (onDismissCallback != null)
                    {
                        onDismissCallback.invoke();
                    }
                });

                dialog.show();
            }
        }

        /**
         * Returns true only when a ConnectivityManager is available and reports an active network
         * that is connected; a missing service or no active network gives false.
         */
        public final boolean isOnline(@NonNull Context context)
        {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (service instanceof ConnectivityManager)
            {
                NetworkInfo info = ((ConnectivityManager) service).getActiveNetworkInfo();
                return info == null ? false : info.isConnected();
            }
            else
            {
                return false;
            }
        }

        private Helper()
        {
        }
    }
}
