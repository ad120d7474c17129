package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.log.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes a PrintDocumentAdapter's output (e.g. a WebView's) to a PDF file without the print
 * dialog. It lives in android.print because the layout and write result callbacks can only be
 * created from this package.
 */
public class PdfPrint {

    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * The PDF is written to {@code outputFile}, or to {@code fileName} inside it when it is an
     * existing directory. The listener gets the written file's path and {@code fileName}, or a
     * null path when layout or writing failed.
     */
    public void createPDF(final PrintDocumentAdapter printAdapter, final String fileName, final String filePath,
                          final File outputFile, final PdfConversionListener listener) {
        final File target = outputFile.isDirectory() ? new File(outputFile, fileName) : outputFile;
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor descriptor;
                try {
                    descriptor = ParcelFileDescriptor.open(target, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    Log.logException(e);
                    notifyListener(listener, null, fileName);
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(descriptor);
                                notifyListener(listener, target.getAbsolutePath(), fileName);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(descriptor);
                                notifyListener(listener, null, fileName);
                            }

                            @Override
                            public void onWriteCancelled() {
                                close(descriptor);
                                notifyListener(listener, null, fileName);
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                notifyListener(listener, null, fileName);
            }

            @Override
            public void onLayoutCancelled() {
                notifyListener(listener, null, fileName);
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.logException(e);
        }
    }

    private static void notifyListener(PdfConversionListener listener, String path, String fileName) {
        if (listener != null) {
            listener.pdfConversionCompleted(path, fileName);
        }
    }
}
