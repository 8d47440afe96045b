// Stand-in for the PDF view library (a renderer, not rebuilt): it reads the document with PDFBox and reports its pages, drawing none.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public final class PDFView extends View {
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> Loader.loadPDF(file));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(() -> Loader.loadPDF(bytes));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Turns to the given page, as the reader's scrolling does. */
    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    interface DocumentSource {
        PDDocument open() throws IOException;
    }

    public final class Configurator {
        private final DocumentSource source;
        private int defaultPage;
        private OnPageChangeListener pageChangeListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        /**
         * The scroll handle is ignored in this stub, while the library attaches it to the view.
         */
        public Configurator setScrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        /** Reads the document and opens it at the default page; a document that can't be read is a page error. */
        public void load() {
            // This stub loads at once on the calling thread and sends an unreadable document to
            // the page-error listener. The library instead decodes in the background and reports a
            // failed load to its onError listener.
            try (PDDocument document = source.open()) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                pageCount = 0;
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(defaultPage, e);
                } else {
                    Log.e("PDFView", "load failed", e);
                }
                return;
            }
            onPageChangeListener = pageChangeListener;
            jumpTo(defaultPage);
        }
    }
}
