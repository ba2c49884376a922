/*
 * Resolves board settings by category and launches the board screen either as a list or as a
 * single document. Each launch resets the category's stored request timestamp to the current time
 * and its new-document count to zero.
 */
package app.board;

import app.AppConfig;
import app.board.model.BoardInfo;
import app.lan.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class BoardManager {
	private static Map<String, BoardInfo> boardCache;
	
	/**
	 * A missing entry gives a new BoardInfo built from the category; it is not added to the map.
	 */
	public static BoardInfo getBoard(String category) {
		BoardInfo boardInfo = getBoardCache().get(category);
		if (boardInfo == null) {
			boardInfo = new BoardInfo(category);
		}
		return boardInfo;
	}
	
	private static Map<String, BoardInfo> getBoardCache() {
		if (boardCache == null) {
			boardCache = new HashMap<String, BoardInfo>();
		}
		return boardCache;
	}
	
	public static void openDocument(String category, String documentId) {
		BoardDelegate.openBoardByDocument(AppConfig.getContext(),  category, documentId);
		resetTimestamp(category);
	}

	public static void openCategory(String category) {
		// The first open reads 0, so no timestamp is sent; resetTimestamp then stores the current
		// time, and the next open sends that value.
		long timestamp = PreferenceStore.getLong("board_request_timestamp_" + category, 0);
		BoardDelegate.openBoardByTimestamp(AppConfig.getContext(), category, timestamp);

		resetTimestamp(category);
	}

	private static void resetTimestamp(String category) {
		PreferenceStore.putLong("board_request_timestamp_" + category, System.currentTimeMillis());
		PreferenceStore.putInt("new_document_count_" + category, 0);
	}

}
