/*
 * Builds the rifle list model: one titled section of entries, each with a display name and a
 * thumbnail drawable id. getAllData returns the sections as title-and-list pairs, while
 * getFlattenedData joins every section's entries into one list. Both loop over a single index
 * because getOneSection defines one title and one entry array.
 */
package com.telvafen.sniperguns;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Data {

    public static final String TAG = Data.class.getSimpleName();

    public static List<Pair<String, List<Composer>>> getAllData() {
        List<Pair<String, List<Composer>>> res = new ArrayList<Pair<String, List<Composer>>>();
        // The bound of 1 matches the single section; raising it needs matching titles and arrays
        // in getOneSection.
        for (int i = 0; i < 1; i++) {
            res.add(getOneSection(i));
        }
        return res;
    }

    public static List<Composer> getFlattenedData() {
        List<Composer> res = new ArrayList<Composer>();
        for (int i = 0; i < 1; i++) {
            res.addAll(getOneSection(i).second);
        }
        return res;
    }

    /**
     * Only index 0 is valid; any other index throws ArrayIndexOutOfBoundsException. Every call
     * builds new objects, and Arrays.asList wraps the array in a fixed-size list, so add or remove
     * on it throws.
     */
    public static Pair<String, List<Composer>> getOneSection(int index) {
        String[] titles = {"Sniper Rifles"};

        // The year argument is null here, and the Composer constructor ignores it.
        Composer[][] composerss = {
                new Composer[]{
                        new Composer("AS50", null, R.drawable.as50_thumb),
                        new Composer("Barret 50", null, R.drawable.barret50_thumb),
                        new Composer("Dragunov", null, R.drawable.dragunov_thumb),
                        new Composer("G3SG1", null, R.drawable.g3sg1_thumb),
                        new Composer("L118A", null, R.drawable.l118a_thumb),
                        new Composer("L96A1", null, R.drawable.l96a1_thumb),
                        new Composer("M39", null, R.drawable.m39_thumb),
                        new Composer("M40A5", null, R.drawable.m40a5_thumb),
                        new Composer("M82A3", null, R.drawable.m82a3_thumb),
                        new Composer("M98B", null, R.drawable.m98b_thumb),
                        new Composer("MK11", null, R.drawable.mk11_thumb),
                        new Composer("MSR", null, R.drawable.msr_thumb),
                        new Composer("PSG1", null, R.drawable.psg1_thumb),
                        new Composer("RSASS", null, R.drawable.rsass_thumb),
                        new Composer("SKS", null, R.drawable.sks_thumb),
                        new Composer("SSG08", null, R.drawable.ssg08_thumb),
                        new Composer("SV98", null, R.drawable.sv98_thumb),
                        new Composer("SVD", null, R.drawable.svd_thumb),
                        new Composer("WA2000", null, R.drawable.wa2000_thumb)
                }
        };
        return new Pair<String, List<Composer>>(titles[index], Arrays.asList(composerss[index]));
    }
}
