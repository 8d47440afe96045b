package com.garvavia.feedbacksender;

import com.garvavia.nctbbooks.R;

public final class ViewIds {
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvMessage = R.id.tvMessage;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnSubmit = R.id.btnSubmit;
}
