/*
 * Holds a list entry's display name and drawable id; the year argument is ignored.
 */
package com.telvafen.sniperguns;

public class Composer {
    public String name;
    int image;
	public static final String TAG = Composer.class.getSimpleName();

    public Composer(String name, String year, int image) {
        this.name = name;
        this.image = image;
    }

}
