/*
 * Holds one shared logger, tagged "LAN", for the notice code.
 */
package app.lan;

import app.net.http.CustomLogger;

public final class LanLog {
    public static final CustomLogger logger = new CustomLogger("LAN");
}
