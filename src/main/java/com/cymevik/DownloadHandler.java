/*
 * Builds a DownloadManager request for each download. The file is named from a quoted filename in
 * Content-Disposition, else from the URL's last path segment, and is saved in the public Downloads
 * directory.
 */
package com.cymevik;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;

/**
 * Hands each download from the page to the system's DownloadManager.
 */
final class DownloadHandler implements DownloadListener {

    private Context context;

    DownloadHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {

        Uri source = Uri.parse(url);

        // This may be null, for example for a URL with no path.
        String fileName = source.getLastPathSegment();

        if (contentDisposition != null) {
            final String marker = "filename=\"";
            // Only the quoted form is read. For attachment; filename="report.pdf" the index moves
            // past the marker and the text up to the next quote gives report.pdf. An unquoted
            // filename=report.pdf, or empty quotes, keeps the URL's segment.
            int markerIndex = contentDisposition.indexOf(marker);
            if (markerIndex != -1) {
                markerIndex += marker.length();
                int markerEnd = contentDisposition.indexOf('\"', markerIndex);
                if (markerEnd > markerIndex) {
                    fileName = contentDisposition.substring(markerIndex, markerEnd);
                }
            }
        }

        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setMimeType(mimetype);
        // Without a name the system names the file itself.
        if (fileName != null) request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

}
