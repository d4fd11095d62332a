/*
 * Checks ThemeOverlays.wrapWithThemeOverlay. It returns the given context unchanged when the
 * attributes set no materialThemeOverlay. When they set one, it returns a ContextThemeWrapper
 * using that overlay's style. It does not wrap a second time a context that already carries that
 * overlay.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.view.ContextThemeWrapper;
import com.talvelor.screen.wallpapers.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {

    @Test
    public void wrapsOnceOnlyWhenAnOverlayIsSet() {
        // The base context is themed with AppTheme so that the material attributes resolve against
        // the app's theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSet plain = Robolectric.buildAttributeSet().build();
        // With no overlay attribute and both default ids 0, the same instance comes back.
        assertSame(context, ThemeOverlays.wrapWithThemeOverlay(context, plain, 0, 0));

        AttributeSet withOverlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();
        Context wrapped = ThemeOverlays.wrapWithThemeOverlay(context, withOverlay, 0, 0);
        assertNotSame(context, wrapped);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing the wrapped context again returns it as it is, so repeated calls do not stack
        // wrappers.
        assertSame(wrapped, ThemeOverlays.wrapWithThemeOverlay(wrapped, withOverlay, 0, 0));
    }
}
