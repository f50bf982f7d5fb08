package com.telrero.hospital.utils;

import android.content.Context;
import android.util.Log;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

/**
 * Runs a piece of JavaScript with Rhino: the script defines functions, one of which is then
 * called with the given arguments.
 */
public class JSUtils {

    /**
     * Evaluates script, calls its function functionName with args and returns the result as
     * text; "" when the script fails or defines no such function.
     */
    public static String runScript(String script, String functionName, Object[] args, Context context) {
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        try {
            // interpreted mode: Android cannot load the classes Rhino would compile
            rhino.setOptimizationLevel(-1);
            Scriptable scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, script, functionName, 1, null);
            Object function = scope.get(functionName, scope);
            if (!(function instanceof Function)) {
                return "";
            }
            Object result = ((Function) function).call(rhino, scope, scope, args);
            return org.mozilla.javascript.Context.toString(result);
        } catch (RhinoException e) {
            Log.e("JSUtils", "script failed: " + e.getMessage());
            return "";
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
}
