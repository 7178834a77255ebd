// Stand-in for com.github.barteksc:android-pdf-viewer (not served here): the scroll handle that
// Act_EarningPresentation hands to PDFView. The stand-in viewer shows one page, so it holds nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
