package eldetia.game.browser;

import org.json.JSONObject;

/**
 * Stand-in for the engine's reply path to the script: hands the class, the method and the value
 * on to the script through ConchJNI.
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        ConchJNI.RunJS("conch.callBackFromJava(" + JSONObject.quote(cls.getName()) + ","
                + JSONObject.quote(method) + "," + JSONObject.quote(String.valueOf(value)) + ")");
    }
}
