/*
 * Robolectric tests that start MainActivity and drive the WebView's clients and listeners
 * directly. They check the layout, link handling, certificate errors, the progress bar, fullscreen
 * video, the file chooser round trip through BaseActivity, and download requests. Each test gets a
 * fresh activity from start, and the WebWidget is reached through the WebView's tag so that its
 * package-private fields can be asserted on.
 */
package com.cymevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webView;
    private WebWidget widget;

    @Before
    public void start() {
        // setupActivity runs the lifecycle through onCreate, so the start page is loaded and the
        // toast is shown before any test body runs. The WebView is found by id 1, and its tag is
        // expected to hold the WebWidget.
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(1);
        widget = (WebWidget) webView.getTag();
    }

    @Test
    public void startShowsTheStartPageAndTheToast() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AbsoluteLayout root = (AbsoluteLayout) content.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().height);
        assertSame(webView, root.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, webView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().height);
        // The start page and the toast text are compared as literals, so a change to either in
        // MainActivity must be matched here.
        assertEquals("https://s.game-host.example/lg4PAr", shadowOf(webView).getLastLoadedUrl());
        assertEquals("666", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLinksLoadInPlaceAndOtherSchemesAreDropped() {
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Both calls return true, so the client always takes over navigation. An http URL is
        // loaded into the same WebView, while mailto is consumed without loading, so the last
        // loaded URL stays the http one.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://s.game-host.example/next"));
        assertEquals("http://s.game-host.example/next", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@b.example"));
        assertEquals("http://s.game-host.example/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void certificateErrorsCancelTheLoad() {
        List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() { calls.add("proceed"); }

            @Override
            public void cancel() { calls.add("cancel"); }
        };

        // The SslError passed in is null, so the client must decide without reading it. The list
        // proves that cancel is called once and proceed never.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);

        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void progressBarShowsBelowOneHundredAndHidesAtIt() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, widget.progressBar.getVisibility());
        assertEquals(40, widget.progressBar.getProgress());

        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, widget.progressBar.getVisibility());

        // Progress below 100 after a finished load shows the bar again, so visibility follows each
        // value rather than latching at the first 100.
        chrome.onProgressChanged(webView, 10);
        assertEquals(View.VISIBLE, widget.progressBar.getVisibility());
        assertEquals(10, widget.progressBar.getProgress());
    }

    @Test
    public void fullscreenVideoShowsOverTheWindowAndHideRestoresIt() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // A known portrait orientation and low-profile flag are set first, so the test can check
        // that hiding restores exactly these values.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        View video = new View(activity);
        int[] hidden = new int[1];
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;

        chrome.onShowCustomView(video, callback);

        assertSame(decor, video.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        // Showing replaces the decor's flags with the full immersive set; it does not combine them
        // with the earlier low-profile flag.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(video, widget.customView);
        assertSame(callback, widget.customViewCallback);
        // The page's callback is not called on show; it fires once, on hide.
        assertEquals(0, hidden[0]);

        chrome.onHideCustomView();

        assertNull(video.getParent());
        assertNull(widget.customView);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(1, hidden[0]);
        // The WebView must be visible again after hide, whatever the widget did to it while the
        // video was shown.
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void secondShowHidesTheFirstAndHideWithNothingShownDoesNothing() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        View first = new View(activity);
        View second = new View(activity);
        int[] hidden = new int[2];
        chrome.onShowCustomView(first, () -> hidden[0]++);

        // A show while another view is shown ends with neither view attached and both callbacks
        // called once, so the widget holds no custom view afterwards.
        chrome.onShowCustomView(second, () -> hidden[1]++);

        assertNull(first.getParent());
        assertNull(second.getParent());
        assertNull(widget.customView);
        assertEquals(1, hidden[0]);
        assertEquals(1, hidden[1]);
        int flags = decor.getSystemUiVisibility();
        int orientation = activity.getRequestedOrientation();

        // With nothing shown, hide leaves the flags and orientation as it found them and calls no
        // callback again.
        chrome.onHideCustomView();

        assertEquals(flags, decor.getSystemUiVisibility());
        assertEquals(orientation, activity.getRequestedOrientation());
        assertEquals(1, hidden[0]);
        assertEquals(1, hidden[1]);
    }

    @Test
    public void pickedFileReachesThePage() {
        List<Uri[]> received = new ArrayList<>();
        // The chooser returns true to tell the WebView that it will answer the callback later.
        assertTrue(showFileChooser(received::add));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5174, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Uri picked = Uri.parse("content://files.example/photo.png");
        // receiveResult calls the activity's onActivityResult with request code 5174. This
        // exercises the BaseActivity path that wraps the picked Uri in a one-element array and
        // clears the static callback.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, received.size());
        assertArrayEquals(new Uri[] { picked }, received.get(0));
        assertNull(WebWidget.fileUploadCallback);
    }

    @Test
    public void cancelledOrReplacedChooserGivesThePageNull() {
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        showFileChooser(first::add);

        // Opening a second chooser while the first is pending answers the first with null at once,
        // so that page is never left waiting.
        showFileChooser(second::add);
        assertEquals(1, first.size());
        assertNull(first.get(0));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with no Intent reaches the second callback as null through the same
        // BaseActivity branch.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.size());
        assertNull(second.get(0));
        assertNull(WebWidget.fileUploadCallback);
    }

    private boolean showFileChooser(ValueCallback<Uri[]> callback) {
        // The anonymous params give an ACTION_GET_CONTENT intent, which the tests expect as the
        // started intent, and neutral values for everything else.
        return shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback,
            new WebChromeClient.FileChooserParams() {
                public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return null; }
                public boolean isCaptureEnabled() { return false; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
            });
    }

    @Test
    public void downloadIsHandedToTheDownloadManager() {
        // The content disposition is null, so the file name must come from the URL's last path
        // segment.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://files.example/pub/report.pdf",
            "agent", null, "application/pdf", 100);

        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(0);
        assertEquals(Uri.parse("https://files.example/pub/report.pdf"), shadowOf(request).getUri());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        // The destination is the public Downloads directory plus the derived name, compared as a
        // file Uri.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(Uri.fromFile(new File(downloads, "report.pdf")), shadowOf(request).getDestination());
    }

    @Test
    public void downloadNameComesFromQuotedFilenameElseTheUrl() {
        // Each row holds a URL, a content disposition and the expected name. A quoted filename
        // wins over the URL, an empty quoted name falls back to the URL's last segment, and a URL
        // with no path gives a request with no destination at all.
        String[][] cases = {
            { "https://files.example/get?id=7", "attachment; filename=\"notes.txt\"", "notes.txt" },
            { "https://files.example/pub/data.csv", "attachment; filename=\"\"", "data.csv" },
            { "https://files.example", null, null },
        };
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < cases.length; i++) {
            // Requests are read back by index, so each case must add exactly one request, in
            // order.
            shadowOf(webView).getDownloadListener().onDownloadStart(cases[i][0], "agent", cases[i][1], "text/plain", 1);

            Uri destination = shadowOf(manager.getRequest(i)).getDestination();
            // A null destination is mapped to null so the third row can compare against its null
            // expectation.
            assertEquals(cases[i][2], destination == null ? null : destination.getLastPathSegment());
        }
    }

}
