// Stand-in of the app's server (not the real one): one area of its methods and admin calls
// (registration, orders, menu screens, money, transfers, push). Each area lives in a class named
// eu.velromex.stubserver.<Area>Module with a constructor taking the Api; Api loads the ones present.
package eu.velromex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

interface Module {
    /** Returned by a module for a method or admin path that is not its own. */
    JsonElement UNHANDLED = new JsonObject();

    /** Answers a request frame's method for the driver of the session (phone, null without one). */
    JsonElement call(String method, JsonObject params, String phone, Api.Peer peer);

    /** Answers an admin/test call (verb "GET"/"POST", path such as "/admin/orders"). */
    default JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        return UNHANDLED;
    }

    /** Back to the seed state. */
    default void reset() {
    }
}
