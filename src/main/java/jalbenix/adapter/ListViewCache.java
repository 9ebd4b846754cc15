/*
 * App-wide static store of row views and their clear lamp state, with one map for folder rows and
 * one for music rows, each keyed by a string position. Callers put a row's view together with its
 * lamp and difficulty type, then read back single entries or all of them. clear and clearMusic
 * drop entries by swapping in new maps.
 */
package jalbenix.adapter;

import android.view.View;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalbenix.view.dto.ClearLampListViewDto;

/**
 * listView#getView()におけるviewのキャッシュを行うクラス。
 *
 */
public class ListViewCache {

	private static Map<String, ClearLampListViewDto> folderListViewDtoMap =
			new ConcurrentHashMap<String, ClearLampListViewDto>();

	private static Map<String, ClearLampListViewDto> musicListViewDtoMap =
			new ConcurrentHashMap<String, ClearLampListViewDto>();

	/**
	 * 新しく初期化済みのMapをセットする。
	 */
	public static void clear() {
		// Replacing the map rather than emptying it means a Collection obtained earlier from
		// getFolderList still views the old map's entries.
		folderListViewDtoMap = new ConcurrentHashMap<String, ClearLampListViewDto>();
		clearMusic();
	}

	public static void clearMusic() {
		musicListViewDtoMap = new ConcurrentHashMap<String, ClearLampListViewDto>();
	}

	public static Collection<ClearLampListViewDto> getFolderList() {
		return folderListViewDtoMap.values();
	}

	public static Collection<ClearLampListViewDto> getMusicList() {
		return musicListViewDtoMap.values();
	}

	public static ClearLampListViewDto getFolder(String key) {
		return folderListViewDtoMap.get(key);
	}

	public static ClearLampListViewDto getMusic(String key) {
		return musicListViewDtoMap.get(key);
	}

	public static void putFolder(String key, View convertView,
			String clearLamp, String musicDifficultyType) {
		put(key, convertView, clearLamp, musicDifficultyType, folderListViewDtoMap);
	}

	public static void putMusic(String key, View convertView,
			String clearLamp, String musicDifficultyType) {
		put(key, convertView, clearLamp, musicDifficultyType, musicListViewDtoMap);
	}

	private static void put(String key, View convertView,
			String clearLamp, String musicDifficultyType,
			Map<String, ClearLampListViewDto> map) {

		ClearLampListViewDto dto = null;
		// An existing DTO for the key is updated in place, so anyone already holding it sees the
		// new view and lamp values.
		if (map.containsKey(key)) {
			dto = map.get(key);
		} else {
			dto = new ClearLampListViewDto();
		}

		dto.setPosition(key);
		dto.setConvertView(convertView);
		dto.setClearLamp(clearLamp);
		dto.setMusicDifficultyType(musicDifficultyType);
		map.put(key, dto);
	}
}
