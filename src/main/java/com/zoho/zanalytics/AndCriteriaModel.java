/*
 * Mutable holder for one AND group of criteria: score settings, String-keyed integer maps for
 * sessions and screens, a long-keyed map for events, and optional anchor screens and events.
 */
package com.zoho.zanalytics;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

class AndCriteriaModel {
    public boolean isScoreBased = false;
    public int totalScore = -1;
    public HashMap<String, Integer> sessionsCriteria = new HashMap<>();
    public HashMap<String, Integer> screensCriteria = new HashMap<>();
    public LongSparseArray<Integer> eventsCriteria = new LongSparseArray<>();
    public boolean isAnchorAvailable = false;
    public ArrayList<String> anchorScreens = new ArrayList<>();
    public ArrayList<Long> anchorEvents = new ArrayList<>();

    public AndCriteriaModel() {}
}
