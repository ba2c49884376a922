/*
 * Carries version and store-link fields for an update check, plus a free-form extras map. toString
 * prints extras as, for example, [a:1,b:2] for entries a=1 and b=2, in the map's iteration order;
 * null extras print as an empty string.
 */
package app.settings.info;

import java.util.Map;

/**
 * 공지 업데이트 체크를 위한 정보
 * 
 */
public class AppInfoData {
	/**
	 * 전달 받은 version
	 */
	public String version;
	public String versionCode;
	
	public String marketAppLink;

	public String marketBrowserLink;
	
	public String marketShortUrl;
	
	/**
	 * 앱 마다 다른 추가 정보를 전달하기 위한 확장용 extras
	 */
	public Map<String, String> extras;

	
	public Map<String, String> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}
	
	@Override
	public String toString() {
		StringBuilder extrasStr = new StringBuilder();
		if(extras!=null) {
			extrasStr.append("[");
			for(String key : extras.keySet()) {
				// A length of 1 means only "[" has been written so far, so the first entry gets no
				// leading comma.
				if(extrasStr.length()!=1) {
					extrasStr.append(",");
				}
				extrasStr.append(key+":"+extras.get(key));
			}
			extrasStr.append("]");
		}
		
		return "AppInfoData [version=" + version + ", versionCode=" + versionCode + ", marketAppLink=" + marketAppLink + ", marketBrowserLink=" + marketBrowserLink
				+ ", marketShortUrl=" + marketShortUrl + ", extras=" + extrasStr + "]";
	}


}
