/*
 * An ArrayList of HttpParam with a shortcut that wraps a name and value into one entry.
 */
package app.net.http;

import java.util.ArrayList;

public class HeaderList extends ArrayList<HttpParam> {

    public HeaderList(int initialCapacity) {
        super(initialCapacity);
    }

    public void addParam(String name, String value) {
        add(new HttpParam(name, value));
    }

}
