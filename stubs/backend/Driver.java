/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the driver's side: nearby sources, back-haul, reminders, pickup, signing, receipt photo, tracking, nearby drivers, freight lines.
 */
package backend;

import java.util.Map;

public class Driver extends BackendStandIn.Area {

    Driver(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        default: return null;
        }
    }
}
