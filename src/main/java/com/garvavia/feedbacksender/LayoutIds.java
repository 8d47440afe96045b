package com.garvavia.feedbacksender;

import com.garvavia.nctbbooks.R;

public final class LayoutIds {
    public static final int customDialog = R.layout.custom_dialog;
}
