/*
 * Holds a host and a query; toUrl joins them with "?", so the empty defaults give "?".
 */
package app.notice.model;

public class LanSchemePair {

    public String host = "";
    public String query = "";

    public String toUrl() {
        return host + "?" + query;
    }

    @Override
    public String toString() {
        return "LanSchmePair [host=" + host + ", query=" + query + "]";
    }
}
