/*
 * A mutable holder whose public fields start with fixed defaults: empty category and header title,
 * listSize 20, newMarkTerm 3, both flags false and headerResId 0. Callers read and write the
 * fields directly.
 */
package app.board.model;

public class BoardInfo {
    public String category = "";
    public long listSize = 20;
    public boolean includeBody = false;
    public int newMarkTerm = 3;
    public boolean pcView = false;
    public String headerTitle = "";
    public int headerResId = 0;
    public BoardInfo() {
    }

    /**
     * Sets only category and keeps every other default. A null argument is stored as is.
     */
    public BoardInfo(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // Prints every field, including a category left empty.
        return "BoardInfo ["
                + "category=" + category
                + ", listSize=" + listSize
                + ", includeBody=" + includeBody
                + ", newMarkTerm=" + newMarkTerm
                + ", pcView=" + pcView
                + ", headerTitle=" + headerTitle
                + ", headerResId=" + headerResId
                + "]";
    }
}
