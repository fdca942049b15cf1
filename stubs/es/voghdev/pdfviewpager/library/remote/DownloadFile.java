/*
 * Stand-in for es.voghdev.pdfviewpager (PdfViewPager, not served on Maven Central): the callback
 * of a file download.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
