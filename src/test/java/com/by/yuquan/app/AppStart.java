package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the stub server and the launcher under Robolectric, or with
 * -Dgoods=ID the goods detail of that goods. Prints the screen's texts and leaves a picture of it
 * in target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Without the property, the test waits until the user config has loaded and a home view
     * exists. With it, the test waits until the goods name has been filled from the stub. Then it
     * prints the visible texts and tries to draw the screen.
     */
    @Test
    public void start() throws Exception {
        String goods = System.getProperty("goods");
        Activity activity;
        if (goods == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> AppApplication.USER_CONFIG != null && activity.findViewById(R.id.tv_ljygsy) != null);
        } else {
            // The goods id is passed as the "id" extra, as the detail screen reads it.
            Intent intent = new Intent(app, ShopPddInfoactivity.class).putExtra("id", goods);
            activity = Robolectric.buildActivity(ShopPddInfoactivity.class, intent).setup().get();
            await(() -> ((TextView) activity.findViewById(R.id.goodName)).length() > 0);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Server: " + stub.url());
        print(root);
        try {
            // The decor view is measured and laid out at a fixed 1080×1920 so that it fills the
            // bitmap of the same size when drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } catch (Throwable e) {
            System.out.println("No picture on this machine: " + e);
        }
    }

    /**
     * The walk is depth-first. A view that is not VISIBLE ends the walk for its whole subtree, so
     * texts under a hidden parent are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
