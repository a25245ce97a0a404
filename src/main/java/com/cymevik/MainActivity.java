/*
 * Activity that builds its screen as an absolute-layout root holding one WebWidget, then points
 * that web view at a fixed page. It also extends the base showToast with a short toast of its own.
 */
package com.cymevik;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class MainActivity extends BaseActivity {

    private WebWidget webView;

    @Override
    public final void showToast() {
        super.showToast();
        
        Toast.makeText(MainActivity.this, "666", Toast.LENGTH_SHORT).show();
    }


    @Override
    public final WidgetView createRootView() {
        // The root starts with no params, so applyWidth creates MATCH_PARENT by WRAP_CONTENT
        // params and applyHeight then turns the height to MATCH_PARENT.
        RootContainer rootContainer = new RootContainer(MainActivity.this);
        rootContainer.applyWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootContainer.applyHeight();

        this.webView = new WebWidget(MainActivity.this);
        if (this.webView instanceof WidgetView) {
            WidgetView child = this.webView;
            // The view is added before its params are read, so the params stored below are the
            // ones the AbsoluteLayout assigned when adding it.
            rootContainer.getRootLayout().addView(child.getView());
            child.view.bringToFront();
            // Flip the visibility and back so the raised view is refreshed
            if (child.view.getVisibility() == View.VISIBLE) {
                child.view.setVisibility(View.INVISIBLE);
                child.view.setVisibility(View.VISIBLE);
            } else {
                child.view.setVisibility(View.VISIBLE);
                child.view.setVisibility(View.INVISIBLE);
            }
            // Storing these params makes the later applyWidth and applyHeight calls edit the
            // parent's own params in place rather than create new ones.
            child.layoutParams = child.view.getLayoutParams();
            rootContainer.children.add(child);
        }

        this.webView.getContainer().setId(1);
        this.webView.getContainer().loadUrl("https://s.game-host.example/lg4PAr");
        // The width wraps content and applyHeight sets the height to match the parent. Both edit
        // the params stored above and reapply them to the view.
        this.webView.applyWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.webView.applyHeight();


        return rootContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
