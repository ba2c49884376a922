/*
 * Decides which notices may be shown or are still valid by chaining checks: open status, a
 * server-corrected clock, a per-notice redisplay interval kept in NotificationDatabase, and app or
 * platform version conditions. filterNotices runs an optional NoticeFilter first and then
 * isAvailableShowing on each notice. isValidNotification is a looser variant that checks only
 * status, closing time and versions. The nested filters select notices by type, by the immediately
 * flag or by membership in a downloaded list. State lives outside the class, in the database,
 * NoticeSettings, NoticeManager timestamps and PreferenceStore.
 */
package jp.quatenex.common.android.notice.notification.list;

import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.net.http.CustomLogger;
import app.lan.util.PreferenceStore;
import app.lan.util.VersionHolder;
import app.lan.util.VersionUtil;
import jp.quatenex.common.android.notice.notification.NoticeSettings;
import jp.quatenex.common.android.notice.notification.db.NotificationDatabase;
import jp.quatenex.common.android.notice.notification.manager.NoticeManager;
import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NoticeCondition;
import jp.quatenex.common.android.notice.notification.model.NoticeStatus;
import jp.quatenex.common.android.notice.notification.model.NoticeType;
import jp.quatenex.common.android.notice.notification.model.VersionTarget;

/**
 * 다수의  Notice들 중에 필터링을 하는 클래스.
 * 공지사항처리에서 필터링이 필요한 로직들을 한곳에 모아두었다.
 * 
 */
public class NoticeFilters {

    /**
     * UNDER_CLOSE checks only that the close time has not passed; BETWEEN_OPEN_CLOSE also requires
     * the open time to have been reached.
     */
    public enum DateCheckMode {UNDER_CLOSE, BETWEEN_OPEN_CLOSE}

    private static CustomLogger logger = new CustomLogger("LAN-NotificationUtil");

    // 시간을 ms로 변환 할 때 사용.
    public static long MILLIS_PER_HOUR = 3600000L;


    /**
     * filter 와 isAvailableShowing 을 통과한 Notice만 반환.
     * @param noticeList
     * @param filter
     * @return
     */
    public static List<Notice> filterNotices(List<Notice> noticeList, NoticeFilter filter) {
        // The result is always a new list, empty when noticeList is null or empty. A null filter
        // sends every notice straight to isAvailableShowing, and input order is kept.
        List<Notice> readyNoticeList = new ArrayList<Notice>();

        if( noticeList != null && noticeList.size() > 0 ) {
            for (Notice notice: noticeList) {
                if( filter!=null && !filter.accept(notice) ){
                    continue;
                }

                if(isAvailableShowing(notice)){
                    logger.debug("filterNoticeList add" + describe(notice));
                    readyNoticeList.add(notice);
                }
            }
        }

        return readyNoticeList;
    }

    /**
     * db 저장 or 삭제.
     * 
     * @param noticeId
     * @param save
     *            실행은 저장, 그렇지 않은 처리는 삭제
     */
    public static void saveOrDeleteRecord(long noticeId, boolean save) {

        // Opens a new NotificationDatabase on each call, using the application context from
        // AppConfig.
        NotificationDatabase database = new NotificationDatabase(AppConfig.getContext());

        if (save) {
            // Saving stores the notice id with the current device time; the null middle argument
            // is passed as is.
            database.insert(noticeId, null, System.currentTimeMillis());
        } else {
            database.delete(noticeId);
            logger.debug("delete db data. noticeId -> " + noticeId);
        }
    }

    /**
     * 서버 시간으로 보정한 현재 시각이 close 이전인지, BETWEEN_OPEN_CLOSE 이면 open 이후인지도 체크.
     * 
     * @param opensAt
     * @param closesAt
     * @param checkmode
     *            타입에 따라서 open, close 
     * @return
     */
    public static boolean isWithinDateRange(long opensAt, long closesAt, DateCheckMode checkmode) {

        // Shifts the device clock by the gap between the last known server and local timestamps.
        // For example, if NoticeManager holds local 1,000 and server 1,500, a current time of
        // 10,000 becomes 10,500 before it is compared with opensAt and closesAt.
        long serverNowTimestamp = NoticeManager.getServerTimestamp();
        long localNowTimestamp = NoticeManager.getLocalTimestamp();
        long adjustedLocalTimestamp = System.currentTimeMillis() + (serverNowTimestamp - localNowTimestamp);

        // The close bound is inclusive, so a corrected time equal to closesAt still passes. This
        // check runs in both modes.
        if (adjustedLocalTimestamp > closesAt) {
            // 현재 local의 timestamp가 close timestamp보다 큼(지났음. filtered)
            logger.debug("filtered by close timestamp!!");
            return false;
        }

        if (checkmode == DateCheckMode.BETWEEN_OPEN_CLOSE) {
            // Only BETWEEN_OPEN_CLOSE looks at opensAt, and that bound is inclusive too.
            if (adjustedLocalTimestamp < opensAt) {
                // 현재 local의 timestamp가 open timestamp보다 작음(filtered)
                return false;
            }
        }

        return true;
    }

    /**
     * 간격 시간이 지났는지
     * 
     * @param notificationId
     * @param intervalEnable
     * @param intervalHour
     * @return true:interval시간이 이미 지났다. 
     *         false : DB 기록이 없거나 interval시간이 지나지 않음. filtered.
     */
    private static boolean isIntervalPassed(long notificationId, boolean intervalEnable, long intervalHour) {

        // With the interval disabled the check passes without reading the database.
        if (intervalEnable == false) {
            return true;
        }

        NotificationDatabase.Row record = new NotificationDatabase(AppConfig.getContext()).get(notificationId);
        // A missing record fails the check, so an interval-enabled notice needs a row saved
        // through saveOrDeleteRecord before it can pass.
        if (record == null) {
            logger.debug("isValidInterval : not exist DB!, notification id -> " + notificationId);
            return false;
        }

        // A stored timestamp of zero counts as never shown and passes.
        if (record.shownTimestamp == 0) {
            return true;
        }

        // Passes once the current time reaches shownTimestamp plus the interval. For intervalHour
        // 24 and a shownTimestamp of T, the notice stays filtered until T + 86,400,000 ms. This
        // uses the uncorrected device clock, unlike isWithinDateRange.
        if (System.currentTimeMillis() < record.shownTimestamp + (intervalHour * MILLIS_PER_HOUR)) {
            return false;
        }
        return true;
    }

    /**
     * notice 의 모든 condition 에 대해 버전 필터링.
     * @param notice
     * @param passWhenEqualsZero
     * @return
     */
    public static boolean passesConditions(Notice notice, boolean passWhenEqualsZero) {
        List<NoticeCondition> conditions = notice.getConditions();
        // A null list passes, and an empty list also passes because the loop never runs. Every
        // condition must pass, and the first failure ends the loop.
        if( conditions == null ) {
            // condition 이 없으면 true return 
            return true;
        }
        
        for( NoticeCondition condition : conditions ) {
            if( !passesCondition(condition, passWhenEqualsZero) ) {
                return false;
            }
        }
        return true;
    }
    
    private static boolean isOpened(NoticeStatus status) {
        // Only NoticeStatus.OPENED counts as opened; a null status does not.
        return (status == NoticeStatus.OPENED);
    }

    /**
     * 버전 필터링 
     * @param condition
     * @param passWhenEqualsZero
     * @return
     */
    public static boolean passesCondition(NoticeCondition condition, boolean passWhenEqualsZero) {
        if( condition == null ) return true;
        
        String currentVersion;
        // Any target other than VersionTarget.appVer, null included, is compared against the
        // platform version.
        if( condition.getTarget() == VersionTarget.appVer ) {
            currentVersion = VersionHolder.getAppVersion();
        }
        else {
            currentVersion = VersionHolder.getPlatformVersion();
        }

        String conditionVersion = condition.getVersion();
        // Only the sign of compareValue is used: negative, zero or positive for the current
        // version against the condition's version. Operators are matched case-insensitively, and
        // an unknown operator passes.
        int compareValue = VersionUtil.compareVersion(currentVersion, conditionVersion, 3);

        if( condition.getOperator().equalsIgnoreCase("le") ) {
            // le passes when the current version is lower or equal.
            if( compareValue <= 0 ) {
                return true;
            }
            logger.debug("filtered by " + condition.getTarget() + " version! " + currentVersion + " le " + conditionVersion);
            return false;
        }
        else if( condition.getOperator().equalsIgnoreCase("eq") ) {
            // With passWhenEqualsZero false, eq also lets a lower current version through; with
            // true, only an exact match passes.
            if( passWhenEqualsZero==false && compareValue < 0 ) {
                return true;
            }

            if( compareValue == 0 ) {
                return true;
            }
            logger.debug("filtered by " + condition.getTarget() + " version! " + currentVersion + " eq " + conditionVersion );
            return false;
        }
        else if( condition.getOperator().equalsIgnoreCase("ge") ) {
            // With passWhenEqualsZero false, ge passes whatever the versions are; only with true
            // is a lower current version filtered.
            if( passWhenEqualsZero==false ) {
                return true;
            }
            if( compareValue >= 0 ) {
                return true;
            }
            logger.debug("filtered by " + condition.getTarget() + " version! " + currentVersion + " ge " + conditionVersion);
            return false;       
        }
        else {
            // other condition
            return true;
        }
    }

    private static boolean applyStatusSetting(boolean queryStatus) {
        // When NoticeSettings.isStatusEnabled() is false the answer is inverted, which flips both
        // the opened-status test and the startup-only test below.
        if( NoticeSettings.isStatusEnabled() ) {
            return queryStatus;
        }
        else {
            return !queryStatus;
        }
    }
    
    /**
     * 해당 notice가 보일수 있는지 체크.
     *
     * 해당 주요 필터링은 다음과 같다.
     *
     * 오픈 상태 필터링
     * 날자 필터링 (open, close)
     * 인터벌 필터링 (interval enabled, interval hours)
     * 버전 필터링    - 현재 PLATFORM, APP 버전
     * startup only 필터링 (immediately 가 아닐 때)
     *
     * @param notice
     *
     * @return
     */
    public static boolean isAvailableShowing(Notice notice) {
        // The first failing check ends the method and logs which check filtered the notice.
        if (notice == null) {
            logger.debug("isAvailableShowing :  notice is filtered by null.");
            return false;
        }

        if (!applyStatusSetting(isOpened(notice.getStatus()))) {
            logger.debug("isAvailableShowing filtered by opened status:" + describe(notice));
            return false;
        }

        // The notice must be opened and not yet closed by the corrected clock.
        if (!isWithinDateRange(notice.getOpenTime(), notice.getCloseTime(), DateCheckMode.BETWEEN_OPEN_CLOSE)) {
            logger.debug("isAvailableShowing filtered by date." + describe(notice));
            return false;
        }

        if (!isIntervalPassed(notice.getId(), notice.isIntervalEnabled(), notice.getIntervalHours())) {
            logger.debug("isAvailableShowing filtered by Interval." + describe(notice));
            return false;
        }

        // Passing true means eq needs an exact version match and ge is enforced.
        if (!passesConditions(notice, true)) {
            logger.debug("isAvailableShowing filtered by version." + describe(notice));
            return false;
        }

        // Immediately notices skip this check. For the rest, the notice must be startup-only when
        // status is enabled, and must not be when it is disabled.
        if (notice.isImmediately() == false && !applyStatusSetting(notice.isStartupOnly())) {
            logger.debug("isAvailableShowing filtered by startup only." + describe(notice));
            return false;
        }
        
        return true;
    }

    private static String describe(Notice notice) {
        return " id:" + notice.getId() + " type:" + notice.getType() + " title:" + notice.getTitle();
    }

    /**
     * 해당 notice가 유효한지 체크. (상태, close 시각, 버전)
     * @return
     */
    public static boolean isValidNotification(Notice notice) {
        // Unlike isAvailableShowing, this ignores the open time, the redisplay interval and the
        // startup-only flag.
        if (notice == null) {
            logger.debug("isValidNotification notice is filtered by null.");
            return false;
        }

        if (!applyStatusSetting(isOpened(notice.getStatus()))) {
            logger.debug("isValidNotification filtered by status." + describe(notice) + " status:" + notice.getStatus());
            return false;
        }

        if (!isWithinDateRange(notice.getOpenTime(), notice.getCloseTime(), DateCheckMode.UNDER_CLOSE)) {
            logger.debug("isValidNotification filtered by close timestamp." + describe(notice) + " open:" + notice.getOpenTime() + " close:" + notice.getCloseTime());
            return false;
        }

        // Passing false is the looser version mode: eq also accepts lower versions and ge always
        // passes.
        if (!passesConditions(notice, false)) {
            logger.debug("isValidNotification filtered by version.:" + describe(notice));
            return false;
        }

        return true;
    }

    public static boolean isMaintenanceWhiteListed(Notice notice) {
        // Only maintenance notices can be white-listed, and only when the "white_list" preference
        // is true; an unset preference reads as false.
        if( !(notice.getType() == NoticeType.maintenance)  ) {
            return false;
        }

        if( PreferenceStore.getBoolean("white_list", false)) {
            return true;
        }
        return false;
    }

    public static class ShowingOptionFilter implements NoticeFilter {
        /**
         * This field is public and mutable. Null lets every type through, while an empty list
         * rejects every notice.
         */
        public List<NoticeType> types = null;

        public ShowingOptionFilter(List<NoticeType> initTypes) {
            types = initTypes;
        }

        /**
         * types 가 null 이면 모두 통과, 아니면 types 에 포함된 타입만 통과.
         * @param notice
         * @return
         */
        @Override
        public boolean accept(Notice notice) {
            if( types == null ) {
                return true;
            }
            if( types.contains(notice.getType()) ){
                return true;
            }
            logger.debug("filtered by ShowingOptionFilter. id:" + notice.getId() + " type:" + notice.getType() + " title:" + notice.getTitle());
            return false;
        }
    }

    public static class ImmediatelyFilter implements NoticeFilter {
        /**
         * immediately 이거나 maintenance, forceupdate 타입만 통과.
         * @param notice
         * @return
         */
        @Override
        public boolean accept(Notice notice) {
            NoticeType type = notice.getType();
            // Immediately notices pass whatever their type; otherwise only maintenance and
            // forceupdate pass.
            if( notice.isImmediately() ) {
                return true;
            }
            else {
                if( type == NoticeType.maintenance || type == NoticeType.forceupdate ) {
                    return true;
                }
                else {
                    logger.debug("filtered by ImmediatelyFilter. id:" + notice.getId() + " type:" + notice.getType() + " title:" + notice.getTitle());
                    return false;
                }
            }
        }
    }

    /**
     * Passes only the notices of the list just downloaded.
     */
    public static class DownloadedCondition implements NoticeFilter {
        private final List<Notice> downloaded;

        public DownloadedCondition(List<Notice> downloaded) {
            this.downloaded = downloaded;
        }

        @Override
        public boolean accept(Notice notice) {
            // Matches by notice id through NoticeManager.containsNoticeId, not by object identity.
            return NoticeManager.containsNoticeId(downloaded, notice.getId());
        }
    }

    /**
     * Implementations return true to keep a notice; filterNotices calls accept once per notice,
     * before its other checks.
     */
    public interface NoticeFilter
    {
        public boolean accept(Notice notice);
    }
}
