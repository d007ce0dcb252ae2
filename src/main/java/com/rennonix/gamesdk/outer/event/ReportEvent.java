/*
 * Holds the untyped map that ReportListener sends as report data.
 */
package com.rennonix.gamesdk.outer.event;

import java.util.Map;

public class ReportEvent {

    public static class ReportEventParam {
        public Map data;
    }
}
