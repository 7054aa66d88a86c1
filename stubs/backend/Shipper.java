/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the shipper's side: publishing and editing goods sources, listing carriers, sending a source to carriers (order requests), placed-order records.
 */
package backend;

import java.util.Map;

public class Shipper extends BackendStandIn.Area {

    Shipper(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        default: return null;
        }
    }
}
