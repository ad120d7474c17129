/*
 * Supplies two fixed lists of integer codes, each built fresh on every call: twelve codes in a set
 * order, and fifty push-event codes. No value appears in both lists. Each list also borrows
 * download codes from Status, 8004 in the first and 8000 to 8002 in the second.
 */
package com.zoho.notebook.sync;

import java.util.ArrayList;
import java.util.List;

public class SyncPriority {

    /**
     * The values are not sorted, so insertion order is the only ordering this list carries; moving
     * a line changes any result that depends on an element's position.
     */
    public static List<Integer> getPriorities(){
        List<Integer> list = new ArrayList<>();
        list.add(600);
        list.add(613);
        list.add(606);
        list.add(200);
        list.add(100);
        list.add(900);
        list.add(313);
        list.add(Status.DOWNLOAD_NOT_YET_STARTED); //8004
        list.add(903);
        list.add(603);
        list.add(500);
        list.add(620);
        return list;
    }

    /**
     * Order is mostly ascending but not strict (618 precedes 617), so search this list with
     * contains rather than a binary search.
     */
    public static List<Integer> getPushEvents(){
        List<Integer> list = new ArrayList<>();
        list.add(101);
        list.add(102);
        list.add(103);
        list.add(104);
        list.add(105);
        list.add(106);
        list.add(206);
        list.add(207);
        list.add(208);
        list.add(209);
        list.add(301);
        list.add(302);
        list.add(303);
        list.add(304);
        list.add(305);
        list.add(306);
        list.add(311);
        list.add(314);
        list.add(315);
        list.add(316);
        list.add(317);
        list.add(401);
        list.add(402);
        list.add(501);
        list.add(502);
        list.add(503);
        list.add(504);
        list.add(505);
        list.add(506);
        list.add(507);
        list.add(508);
        list.add(601);
        list.add(604);
        list.add(614);
        list.add(615);
        list.add(616);
        list.add(618);
        list.add(617);
        list.add(700);
        list.add(701);
        list.add(702);
        list.add(703);
        list.add(704);
        list.add(705);
        list.add(707);
        list.add(708);
        list.add(709);
        list.add(Status.DOWNLOAD_STARTED);
        list.add(Status.DOWNLOAD_PENDING);
        list.add(Status.DOWNLOAD_FINISHED);
        return list;
    }
}
