/*
 * Lombok supplies the accessors; setTarget maps only the exact string "appVer" to appVer and
 * anything else, null included, to platformVer.
 */
package jp.quatenex.common.android.notice.notification.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A version the app or platform must meet: operator is "le", "eq" or "ge".
 */
@Getter
@Setter
public class NoticeCondition {
    private VersionTarget target;
    private String version;
    private String operator;

    public void setTarget(String name) {
        target = VersionTarget.appVer.name().equals(name) ? VersionTarget.appVer : VersionTarget.platformVer;
    }
}
