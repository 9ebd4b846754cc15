package jalbenix;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app's launcher screen under Robolectric (the host) and
 * writes what it shows to target/screen-top.png. Left out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The absolute path is printed so the written image can be found from the console.
        System.out.println("top screen: " + writeScreen(startApp(), "top").getAbsolutePath());
    }
}
