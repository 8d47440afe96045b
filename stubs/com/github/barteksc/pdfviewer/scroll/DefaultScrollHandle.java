// Stand-in for the PDF view library (a renderer, not rebuilt): it reads the document with PDFBox and reports its pages, drawing none.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public final class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
