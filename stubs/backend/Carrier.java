/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the carrier's side: finding sources, attachments, quotes (bids), answering and refusing order requests, bid records.
 */
package backend;

import java.util.Map;

public class Carrier extends BackendStandIn.Area {

    Carrier(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        default: return null;
        }
    }
}
