/*
 * Drives e-ink refresh behaviour on a View by calling methods looked up by name through
 * ReflectUtils, passing enum codes narrowed to short. Every setter returns at once on a null view,
 * and every method prints and swallows any exception from the lookup or call, so failures never
 * reach the caller. The lookup method returns null instead of throwing.
 */
package com.synero.eink;

import android.graphics.Rect;
import android.view.EinkPWInterface;
import android.view.View;

public class EinkUtils {

    /**
     * Only a result that is an EinkPWInterface is returned; any other type, a null result or an
     * exception gives null.
     */
    public static EinkPWInterface getEinkPWInterfaceWithView(View view) {

        try {

            Object object = ReflectUtils
                    .reflect(view)
                    .method("getPWInterFace")
                    .get();
            if (object instanceof EinkPWInterface)
                return (EinkPWInterface)object;

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void setEinkUpdateModeWithView(View view, EinkDataMode dataMode, EinkShowMode showMode) {
        if (view == null) return;
        try {

                // Both codes are cast to short before the call; a null enum argument throws inside
                // the try and is only printed.
                ReflectUtils
                        .reflect(view)
                        .method("setEinkUpdateMode",
                                (short)dataMode.getDataMode(),
                                (short)showMode.getShowMode()
                        );
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setEinkUpdateModeWithView(View view, EinkShowMode showMode) {
        if (view == null) return;
        try {

            // Same call with the show mode code alone as one short argument.
            ReflectUtils
                    .reflect(view)
                    .method("setEinkUpdateMode", (short)showMode.getShowMode());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void enablePressedWithView(View view) {
        if (view == null)  return;
        try {
            ReflectUtils
                    .reflect(view)
                    .method("setPressedState");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void forceEinkFullUpdateWithView(View view) {
        if (view == null)  return;
        try {
            ReflectUtils.reflect(view)
                    .method("forceEinkFullUpdate");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The invalidate overloads append the show mode code as a trailing short after the standard
     * invalidate arguments: none, a dirty Rect, or four edge coordinates.
     */
    public static void invalidateWithView(View view, EinkShowMode showMode) {
        if (view == null)  return;
        try {
            ReflectUtils.reflect(view)
                    .method("invalidate", (short)showMode.getShowMode());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void invalidateWithView(View view, Rect dirty, EinkShowMode showMode) {
        if (view == null)  return;
        try {
            ReflectUtils.reflect(view)
                    .method("invalidate", dirty, (short)showMode.getShowMode());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void invalidateWithView(View view, int left, int top, int right, int bottom, EinkShowMode showMode) {
        if (view == null)  return;
        try {
            ReflectUtils.reflect(view)
                    .method("invalidate", left, top, right, bottom, (short)showMode.getShowMode());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
