/*
 * Builds an intent for Policy from a system property, drives the activity through its lifecycle
 * under Robolectric, and reads back what its WebView last loaded.
 */
package tj.fsociety.zk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.zk.fm.R;

/**
 * The start of the screen, with Robolectric standing in for the phone:
 * {@code mvn -q test -Dtest=PolicyLauncher -Dposition=0}. Starts Policy the way a calling screen
 * would, with the "position" extra as given (none at all when -Dposition is left off), then prints
 * the activity's title and the HTML that the WebView was given. Plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyLauncher {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Policy.class);
        String position = System.getProperty("position");
        // The extra is added only when the property is set, so the activity can also be seen with
        // no position at all.
        if (position != null) {
            intent.putExtra("position", position);
        }
        // setup() runs create, start and resume, so the WebView has already been filled when it is
        // read below.
        Policy policy = Robolectric.buildActivity(Policy.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        System.out.println(policy.getTitle());
        System.out.println(shadowOf(webView).getLastLoadData().data);
    }
}
