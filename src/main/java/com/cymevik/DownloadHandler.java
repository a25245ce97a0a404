package com.cymevik;

import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadHandler implements DownloadListener {

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {

        Uri source = Uri.parse(url);

        // Falls back to the URL's last path segment, which may be null.
        String fileName = source.getLastPathSegment();

        // A quoted filename wins: filename="a.txt" yields a.txt, while empty quotes keep the
        // fallback.
        if (contentDisposition != null) {
            final String marker = "filename=\"";
            int markerIndex = contentDisposition.indexOf(marker);
            if (markerIndex != -1) {
                markerIndex += marker.length();
                int markerEnd = contentDisposition.indexOf('\"', markerIndex);
                if (markerEnd > markerIndex) {
                    fileName = contentDisposition.substring(markerIndex, markerEnd);
                }
            }
        }

    }

}
