package app.shared.books;

import com.garvavia.nctbbooks.R;

public final class AppIds {
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int nav_view = R.id.nav_view;
    public static final int pdfView = R.id.pdfView;
}
