package eldetia.game.browser;

/**
 * Stand-in for the engine's script bridge: each script call is printed on a line of its own.
 */
public class ConchJNI {
    public static void RunJS(String js) {
        System.out.println("RunJS: " + js);
    }
}
