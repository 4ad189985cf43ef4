package co.kr.braterex.toptv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.kr.braterex.toptv.view.MainActivity;
import stubserver.StubServer;

/**
 * Starts the app the way its launcher icon does, under Robolectric (its host here), against the
 * local server stand-in, and prints the screens that open and what the main screen shows. Not a
 * test: run by tools/start.sh.
 */
public class Launcher {

    public static void main(String[] args) {
        // as surefire does for the tests: Retrofit then delivers its callbacks on the main looper
        System.setProperty("java.vm.name", "Dalvik");
        org.junit.runner.Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() {
            StubServer.start();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + main.getClass().getName());
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; )
                System.out.println("screen: " + next.getComponent().getClassName());
            System.out.println("title: " + ((TextView) main.findViewById(R.id.toolbar_title)).getText());
            System.out.println("page: " + shadowOf((WebView) main.findViewById(R.id.main_web_view)).getLastLoadedUrl());
            for (String item : main.getResources().getStringArray(R.array.menu_title_navigation))
                System.out.println("menu: " + item);
        }
    }
}
