package app;

import com.garvavia.nctbbooks.R;

public final class ViewIds {
    public static final int tvClassName = R.id.tvClassName;
    public static final int tvBookName = R.id.tvBookName;
    public static final int tvOrigin = R.id.tvOrigin;
    public static final int btnDelete = R.id.btnDelete;
    public static final int ivBook = R.id.ivBook;
    public static final int btnBookmark = R.id.btnBookmark;
}
