/*
 * Immutable value for one list entry. The constructor fixes all five fields, and the getters only
 * read them.
 */
package com.teltavel.mcpe.skyblocks.model;

/**
 * One mod in the list. The assets name is a zip in the app's assets, installed according to tipo.
 */
public class Mod
{
    private final String name;
    /**
     * A drawable resource id, which ModAdapter passes to setImageResource.
     */
    private final int picture;
    private final String description;
    private final String tipo;
    private final String assets;

    public Mod(String name, int picture, String description, String tipo, String assets)
    {
        this.name = name;
        this.picture = picture;
        this.description = description;
        this.tipo = tipo;
        this.assets = assets;
    }

    public String getName()
    {
        return name;
    }

    public int getPicture()
    {
        return picture;
    }

    public String getDescription()
    {
        return description;
    }

    public String getTipo()
    {
        return tipo;
    }

    public String getAssets()
    {
        return assets;
    }
}
