// Stand-in for the PDF view library (a renderer, not rebuilt): it reads the document with PDFBox and reports its pages, drawing none.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
