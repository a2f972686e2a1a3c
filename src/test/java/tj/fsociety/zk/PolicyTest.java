/*
 * Checks that Policy picks its title and page from the "position" extra, with "0" giving the
 * privacy policy and "1" the rights-holders page, both as UTF-8 HTML. Each test goes through
 * start, which keeps the built activity in a field for the title checks.
 */
package tj.fsociety.zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import apk.zk.fm.R;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    private Policy policy;

    /**
     * Passes position as a String extra, builds and sets up the activity, and returns what the
     * WebView last loaded.
     */
    private ShadowWebView.LoadData start(String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Policy.class)
                .putExtra("position", position);
        policy = Robolectric.buildActivity(Policy.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadData();
    }

    @Test
    public void positionZeroShowsPrivacyPolicy() {
        ShadowWebView.LoadData page = start("0");
        assertEquals("Политика конфиденциальности", policy.getTitle().toString());
        // Matches a fragment of the HTML rather than the whole page, so edits elsewhere in it do
        // not break the test.
        assertTrue(page.data.contains("<title>PRIVACY</title>"));
        assertEquals("text/html; charset=UTF-8", page.mimeType);
    }

    @Test
    public void otherPositionShowsRightsHoldersPage() {
        ShadowWebView.LoadData page = start("1");
        assertEquals("Правообладателям", policy.getTitle().toString());
        assertTrue(page.data.contains("<h2>Правообладателям:</h2>"));
        assertEquals("text/html; charset=UTF-8", page.mimeType);
    }
}
