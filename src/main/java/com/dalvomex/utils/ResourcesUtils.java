/*
 * Resolves resources by name and type in the package of DalvoMex's application context, so the
 * ids, layouts, strings and drawables must exist in the host app. Each lookup calls getIdentifier,
 * which answers 0 for an unknown name. The value getters pass that id on to Resources, which
 * throws NotFoundException for 0.
 */
package com.dalvomex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalvomex.DalvoMex;

/**
 * Looks up the app's resources by name, so the SDK needs no R class of its own.
 */
public final class ResourcesUtils {

    private ResourcesUtils() {
    }

    private static int identifier(String name, String type) {
        Context context = DalvoMex.getApplicationContext();
        // The lookup is done again on every call, and nothing is cached here.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int id(String name) {
        return identifier(name, "id");
    }

    public static int layout(String name) {
        return identifier(name, "layout");
    }

    public static int menu(String name) {
        return identifier(name, "menu");
    }

    public static int anim(String name) {
        return identifier(name, "anim");
    }

    public static int array(String name) {
        return identifier(name, "array");
    }

    public static int attr(String name) {
        return identifier(name, "attr");
    }

    /**
     * @return the dimension in whole pixels
     */
    public static int dimen(String name) {
        // getDimensionPixelSize converts the dimension to pixels and rounds it to a whole number,
        // and any nonzero size comes out as at least one pixel.
        return DalvoMex.getApplicationContext().getResources().getDimensionPixelSize(identifier(name, "dimen"));
    }

    public static String str(String name) {
        return DalvoMex.getApplicationContext().getString(identifier(name, "string"));
    }

    public static Drawable drawable(String name) {
        return DalvoMex.getApplicationContext().getResources().getDrawable(identifier(name, "drawable"));
    }

    public static View find(View view, String name) {
        // Searches the view and its children for the id that the name resolves to.
        return view.findViewById(id(name));
    }
}
