/*
 * Lombok's @Getter and @Setter generate an accessor for every field. Lombok makes no setter where
 * a method of the same name and parameter count exists, so status and type are set only through
 * the string setters below. Both accept the exact enum constant name and turn any other string
 * into the default, UNKNOWN or undefined.
 */
package jp.quatenex.common.android.notice.notification.model;

import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One notice as the server sends it (see NoticeParser for the JSON keys), plus the banner image
 * picked for this device.
 */
@Getter
@Setter
public class Notice {
    private long id;
    private long revision;
    private NoticeStatus status = NoticeStatus.UNKNOWN;
    private String body;
    private String title;
    private String contentUrl;
    private long openTime;
    private long closeTime;
    private boolean immediately;
    private boolean startupOnly;
    private boolean repeat;
    private NoticeType type = NoticeType.undefined;
    private int format;
    private int btnType;
    private String linkUrl;
    private String marketAppLink;
    private int intervalHours;
    private List<NoticeCondition> conditions;
    private String view;
    private int bgColor;
    private String bannerTitle;
    private int bannerTitleColor;
    private String bannerDescription;
    private int bannerDescriptionColor;
    private String bannerBtn1Text;
    private int bannerBtn1Color;
    private String bannerBtn1Url;
    private String bannerBtn2Text;
    private int bannerBtn2Color;
    private String bannerBtn2Url;
    private int bannerBtnType;
    /** Banner image URL by screen density (dpi). */
    private HashMap<String, String> imageTable;
    private String countOnType;
    private int weight;
    private String imageUrl;
    private byte[] image;

    public void setStatus(String name) {
        try {
            // An unmatched name replaces any earlier status with UNKNOWN rather than keeping it.
            status = NoticeStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            status = NoticeStatus.UNKNOWN;
        }
    }

    public void setType(String name) {
        try {
            // Case-sensitive: "forceupdate" gives forceupdate, while "ForceUpdate" gives
            // undefined.
            type = NoticeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            type = NoticeType.undefined;
        }
    }

    /**
     * A notice with an interval is shown again only after that many hours.
     */
    public boolean isIntervalEnabled() {
        // Zero or negative hours mean no interval.
        return intervalHours > 0;
    }
}
