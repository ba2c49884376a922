/*
 * Bundles five strings fixed at construction. The public final fields are read directly, and the
 * constructor stores each argument unchecked, so any of them may be null.
 */
package sdk.common.android.notice.core.model;

/**
 * Values the contact form receives as hidden fields.
 */
public class CsFormData {
    public final String userId;
    public final String phoneNumber;
    public final String memo;
    public final String userName;
    public final String email;

    public CsFormData(String userId, String phoneNumber, String memo, String userName, String email) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.memo = memo;
        this.userName = userName;
        this.email = email;
    }
}
