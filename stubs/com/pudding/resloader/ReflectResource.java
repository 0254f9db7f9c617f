package com.pudding.resloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Small replacement for the resource loader library: finds each resource by its name in the
 * context's package.
 */
public class ReflectResource {
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public View getLayoutView(String name) {
        return LayoutInflater.from(context).inflate(id(name, "layout"), null);
    }

    public View getWidgetView(View root, String name) {
        return root.findViewById(id(name, "id"));
    }

    public String getString(String name) {
        return context.getString(id(name, "string"));
    }

    public Drawable getDrawable(String name) {
        return context.getResources().getDrawable(id(name, "drawable"));
    }
}
