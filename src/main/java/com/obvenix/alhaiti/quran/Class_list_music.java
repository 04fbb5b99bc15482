package com.obvenix.alhaiti.quran;

/**
 * One entry of the list: url holds the raw resource id of the track as a decimal string.
 */
public class Class_list_music {

    public String url;
    public String name;

    public Class_list_music(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
