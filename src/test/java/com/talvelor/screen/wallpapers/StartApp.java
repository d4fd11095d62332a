package com.talvelor.screen.wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import com.talvelor.screen.wallpapers.appopenads.LockMyApplication;
import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host (Robolectric, the real manifest): the Application, the launcher screen,
 * then the home screen it opens; prints what the home screen shows and saves it as target/home.png.
 * The host does not create the manifest's providers, so androidx.startup's is created here, as a device does.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Robolectric.setupContentProvider(InitializationProvider.class);
        LockHomeActivity home = AppScreensTest.home();
        View root = home.getWindow().getDecorView();
        for (int i = 0; i < 30; i++) { // Glide decodes the cells off the main thread
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        LockMyApplication app = (LockMyApplication) RuntimeEnvironment.getApplication();
        System.out.println("App-open ad loaded: " + app.appOpenManager.isAdAvailable());
        System.out.println("Home screen shows:");
        print(root, "  ");
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String items = v instanceof RecyclerView ? " (" + ((RecyclerView) v).getAdapter().getItemCount() + " items)" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text + items);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
