/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the carrier's orders and drivers: accepting, assigning, subcontracting, accepted records, contacts.
 */
package backend;

import java.util.Map;

public class Orders extends BackendStandIn.Area {

    Orders(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        default: return null;
        }
    }
}
