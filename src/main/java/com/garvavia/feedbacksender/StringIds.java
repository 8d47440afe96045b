package com.garvavia.feedbacksender;

import com.garvavia.nctbbooks.R;

public final class StringIds {
    public static final int dialogTitle = R.string.feedback_dialog_title;
    public static final int dialogMessage = R.string.feedback_dialog_message;
    public static final int submit = R.string.feedback_submit;
}
