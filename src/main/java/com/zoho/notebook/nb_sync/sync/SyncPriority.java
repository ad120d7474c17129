/*
 * Supplies two fixed lists of integer codes. getPriorities returns 23 values and getPushEvents
 * returns 49. Each call builds a new ArrayList, so a caller can change its copy without affecting
 * later calls.
 */
package com.zoho.notebook.nb_sync.sync;

import java.util.ArrayList;
import java.util.List;

public class SyncPriority {

    /**
     * The values are added in a hand-written order that is not numeric (600 comes before 108, and
     * 10003 sits among three-digit values), so anything that relies on position depends on this
     * exact sequence of add calls.
     */
    public static List<Integer> getPriorities() {
        List<Integer> priorityList = new ArrayList<>();
        priorityList.add(600);
        priorityList.add(631);
        priorityList.add(632);
        priorityList.add(637);
        priorityList.add(606);
        priorityList.add(900);
        priorityList.add(901);
        priorityList.add(613);
        priorityList.add(108);
        priorityList.add(313);
        priorityList.add(624);
        priorityList.add(634);
        priorityList.add(630);
        priorityList.add(636);
        priorityList.add(638);
        priorityList.add(903);
        priorityList.add(200);
        priorityList.add(10003);
        priorityList.add(603);
        priorityList.add(500);
        priorityList.add(621);
        priorityList.add(339);
        priorityList.add(340);

        return priorityList;
    }

    /**
     * The values are mostly ascending, but 618 is added before 617. The last three, 8000 to 8002,
     * equal Status.DOWNLOAD_STARTED, DOWNLOAD_PENDING and DOWNLOAD_FINISHED only as literals, so
     * changing those constants would not change this list.
     */
    public static List<Integer> getPushEvents() {
        List<Integer> pushEvents = new ArrayList<>();
        pushEvents.add(101);
        pushEvents.add(102);
        pushEvents.add(103);
        pushEvents.add(104);
        pushEvents.add(105);
        pushEvents.add(106);
        pushEvents.add(206);
        pushEvents.add(207);
        pushEvents.add(208);
        pushEvents.add(209);
        pushEvents.add(301);
        pushEvents.add(302);
        pushEvents.add(303);
        pushEvents.add(304);
        pushEvents.add(305);
        pushEvents.add(306);
        pushEvents.add(311);
        pushEvents.add(314);
        pushEvents.add(315);
        pushEvents.add(316);
        pushEvents.add(317);
        pushEvents.add(401);
        pushEvents.add(402);
        pushEvents.add(501);
        pushEvents.add(502);
        pushEvents.add(503);
        pushEvents.add(504);
        pushEvents.add(505);
        pushEvents.add(506);
        pushEvents.add(507);
        pushEvents.add(508);
        pushEvents.add(601);
        pushEvents.add(604);
        pushEvents.add(614);
        pushEvents.add(615);
        pushEvents.add(616);
        pushEvents.add(618);
        pushEvents.add(617);
        pushEvents.add(700);
        pushEvents.add(701);
        pushEvents.add(702);
        pushEvents.add(703);
        pushEvents.add(704);
        pushEvents.add(705);
        pushEvents.add(707);
        pushEvents.add(708);
        pushEvents.add(8000);
        pushEvents.add(8001);
        pushEvents.add(8002);

        return pushEvents;
    }
}
