/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the message center, chat, accepting a bid (the order), paying and the shipper's orders.
 */
package backend;

import java.util.Map;

public class Messages extends BackendStandIn.Area {

    Messages(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        default: return null;
        }
    }
}
